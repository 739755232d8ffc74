/*
 * Ties Act_Profile to its layout. The constructor fills nineteen view fields and sets eleven click
 * listeners, each calling one activity method. unbind() drops the activity and undoes both in the
 * same groups. Several ids lead to one method: iv_profile and rladd_pic both run photo_profile,
 * and tvAll_tryconnection and TvTryConnection both run tvAll_tryconnection.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Binds the views and click handlers of Act_Profile and releases them in unbind(). iv_profile,
 * rladd_pic, rldel_pic and tvSubmit are both fields and click targets; the others are one or the
 * other.
 */
public class Act_Profile_ViewBinding implements Unbinder {
  private Act_Profile target;

  private View iv_profileView;
  private View rladd_picView;
  private View rldel_picView;
  private View tvSubmitView;
  private View tvExitView;
  private View llNumberPayView;
  private View tvHistoryView;
  private View backView;
  private View iv_cancel_uploadView;
  private View tvAll_tryconnectionView;
  private View TvTryConnectionView;

  @UiThread
  public Act_Profile_ViewBinding(Act_Profile target) {
    // Starts from the decor view, so the layout must be in place before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Profile_ViewBinding(final Act_Profile target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is missing or has another view
    // class, so a layout edit that drops one of these ids fails here rather than later.
    target.rl_upload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rl_upload'", RelativeLayout.class);
    target.rlBgUpload = Utils.findRequiredViewAsType(source, R.id.rlBgUpload, "field 'rlBgUpload'", RelativeLayout.class);
    target.pv_uploadImage = Utils.findRequiredViewAsType(source, R.id.pv_uploadImage, "field 'pv_uploadImage'", ProgressView.class);
    target.tv_progress_percentage = Utils.findRequiredViewAsType(source, R.id.tv_progress_percentage, "field 'tv_progress_percentage'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    target.AVLoading = Utils.findRequiredViewAsType(source, R.id.AVLoading, "field 'AVLoading'", AVLoadingIndicatorView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.edtLastName = Utils.findRequiredViewAsType(source, R.id.edtLastName, "field 'edtLastName'", EditText.class);
    // The id tvSubmit feeds the field tvsubmit. A view that is both a field and a click target is
    // found once with findRequiredView and then cast with castView, which checks the class.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "field 'tvsubmit' and method 'tvsubmit'");
    target.tvsubmit = Utils.castView(view, R.id.tvSubmit, "field 'tvsubmit'", TextView.class);
    tvSubmitView = view;
    // The debouncing listener ignores further clicks until the next frame, so a quick double tap
    // on submit calls tvsubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvsubmit(p0);
      }
    });
    // The layout id iv_profile lands in the field ivUser. Because the two names differ, a rename
    // must change both places.
    view = Utils.findRequiredView(source, R.id.iv_profile, "field 'ivUser' and method 'photo_profile'");
    target.ivUser = Utils.castView(view, R.id.iv_profile, "field 'ivUser'", ImageView.class);
    iv_profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_profile(p0);
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    // The delete view runs delete_photo, while the add view, like the profile picture itself, runs
    // photo_profile.
    view = Utils.findRequiredView(source, R.id.rldel_pic, "field 'rldel_pic' and method 'delete_photo'");
    target.rldel_pic = Utils.castView(view, R.id.rldel_pic, "field 'rldel_pic'", RelativeLayout.class);
    rldel_picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete_photo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rladd_pic, "field 'rladd_pic' and method 'photo_profile'");
    target.rladd_pic = Utils.castView(view, R.id.rladd_pic, "field 'rladd_pic'", RelativeLayout.class);
    rladd_picView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.photo_profile(p0);
      }
    });
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tvDel, "field 'tvDel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvExit, "method 'tvExit'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvExit(p0);
      }
    });
    // onClickNumberPay takes no View, so the clicked view is not passed on.
    view = Utils.findRequiredView(source, R.id.llNumberPay, "method 'onClickNumberPay'");
    llNumberPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNumberPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvHistory, "method 'tvHistory'");
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvHistory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    // The cancel icon's id is iv_cancel_upload, while the activity method is
    // onClickIvCancel_upload.
    view = Utils.findRequiredView(source, R.id.iv_cancel_upload, "method 'onClickIvCancel_upload'");
    iv_cancel_uploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvCancel_upload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    tvAll_tryconnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection(p0);
      }
    });
    // TvTryConnection, with a capital T, is a separate id from tvAll_tryconnection. Both retry
    // views call the same method, so the activity learns which one was tapped only through the
    // View argument.
    view = Utils.findRequiredView(source, R.id.TvTryConnection, "method 'tvAll_tryconnection'");
    TvTryConnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_Profile target = this.target;
    // The target is cleared before the fields, so a second unbind() throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is set back to null here, so a new field needs a line in
    // both places.
    target.rl_upload = null;
    target.rlBgUpload = null;
    target.pv_uploadImage = null;
    target.tv_progress_percentage = null;
    target.tvCode = null;
    target.edtPhone = null;
    target.AVLoading = null;
    target.edtName = null;
    target.edtLastName = null;
    target.tvsubmit = null;
    target.ivUser = null;
    target.rlLoading = null;
    target.rlNoWifi = null;
    target.rlRetry = null;
    target.llMain = null;
    target.rldel_pic = null;
    target.rladd_pic = null;
    target.iv_head = null;
    target.tvDel = null;

    // Listeners are removed in the order they were set. Each one captured the target, so removing
    // it ends that reference.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    iv_profileView.setOnClickListener(null);
    iv_profileView = null;
    rldel_picView.setOnClickListener(null);
    rldel_picView = null;
    rladd_picView.setOnClickListener(null);
    rladd_picView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    llNumberPayView.setOnClickListener(null);
    llNumberPayView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    backView.setOnClickListener(null);
    backView = null;
    iv_cancel_uploadView.setOnClickListener(null);
    iv_cancel_uploadView = null;
    tvAll_tryconnectionView.setOnClickListener(null);
    tvAll_tryconnectionView = null;
    TvTryConnectionView.setOnClickListener(null);
    TvTryConnectionView = null;
  }
}
