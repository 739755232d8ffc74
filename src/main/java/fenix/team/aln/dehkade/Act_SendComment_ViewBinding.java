/*
 * Connects Act_SendComment to its layout. The constructor finds each required view, stores it in
 * the activity's matching field and installs click listeners that forward to the activity's
 * handlers; unbind undoes both, and only once. The submit text is both a field and a click target,
 * while the cancel, back, retry and add views are only click targets, kept in private fields for
 * later detaching. A lookup fails when a view is absent or of another type.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

public class Act_SendComment_ViewBinding implements Unbinder {
  private Act_SendComment target;

  /**
   * Click-target views, kept so unbind can remove their listeners.
   */
  private View view2131296926;

  private View view2131296451;

  private View view2131296450;

  private View view2131296800;

  private View view2131296642;

  @UiThread
  public Act_SendComment_ViewBinding(Act_SendComment target) {
    // Binds against the window's decor view, so the whole window is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_SendComment_ViewBinding(final Act_SendComment target, View source) {
    this.target = target;

    View view;
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlErorr = Utils.findRequiredViewAsType(source, R.id.rlErorr, "field 'rlErorr'", RelativeLayout.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.rl_base = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'rl_base'", RelativeLayout.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edtComment, "field 'edtComment'", EditText.class);
    // The submit view is looked up once as a plain view and then cast, so the same instance serves
    // as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.tvsubmitComment, "field 'tvsubmitComment' and method 'tvsubmitComment'");
    target.tvsubmitComment = Utils.castView(view, R.id.tvsubmitComment, "field 'tvsubmitComment'", TextView.class);
    view2131296926 = view;
    // Debouncing drops a repeat tap that arrives before the earlier one has been handled, so a
    // quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvsubmitComment(p0);
      }
    });
    target.pv_uploadImage = Utils.findRequiredViewAsType(source, R.id.pv_uploadImage, "field 'pv_uploadImage'", ProgressView.class);
    // ivmainSearch is typed as a TextView; a view of any other type makes the lookup fail.
    target.ivmainSearch = Utils.findRequiredViewAsType(source, R.id.ivmainSearch, "field 'ivmainSearch'", TextView.class);
    // The AVLoading field is filled from the view with id indicator, so field and id names differ
    // here.
    target.AVLoading = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'AVLoading'", AVLoadingIndicatorView.class);
    target.rl_upload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rl_upload'", RelativeLayout.class);
    target.rlBgUpload = Utils.findRequiredViewAsType(source, R.id.rlBgUpload, "field 'rlBgUpload'", RelativeLayout.class);
    target.tv_progress_percentage = Utils.findRequiredViewAsType(source, R.id.tv_progress_percentage, "field 'tv_progress_percentage'", TextView.class);
    target.tv_public = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tv_public'", TextView.class);
    // The switch is typed as SwitchCompat, so the layout needs that class or a subclass at this
    // id.
    target.swType_public = Utils.findRequiredViewAsType(source, R.id.swType_public, "field 'swType_public'", SwitchCompat.class);
    // The cancel-upload view only gets a handler and no field on the activity.
    view = Utils.findRequiredView(source, R.id.ivCancel_upload, "method 'onClickIvCancel_upload'");
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvCancel_upload(p0);
      }
    });
    // This screen's back view has id ivBack, with a capital B, unlike the ivback id the search
    // screens bind.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection(p0);
      }
    });
    // The rl_add handler takes no view argument.
    view = Utils.findRequiredView(source, R.id.rl_add, "method 'rl_add'");
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_add();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_SendComment target = this.target;
    // A second unbind throws instead of reaching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared so the activity stops holding the views.
    target.rv_list = null;
    target.rlLoading = null;
    target.rlNoWifi = null;
    target.rlErorr = null;
    target.rl_main = null;
    target.rl_base = null;
    target.edtComment = null;
    target.tvsubmitComment = null;
    target.pv_uploadImage = null;
    target.ivmainSearch = null;
    target.AVLoading = null;
    target.rl_upload = null;
    target.rlBgUpload = null;
    target.tv_progress_percentage = null;
    target.tv_public = null;
    target.swType_public = null;

    // Each listener is removed before its view reference is dropped, so the views no longer point
    // back to the activity.
    view2131296926.setOnClickListener(null);
    view2131296926 = null;
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
  }
}
