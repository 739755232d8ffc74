/*
 * Fills Act_UploadComment's view fields from its window and wires five click handlers, using
 * ButterKnife. ivCancel_upload is both stored and clickable. The back, add-video, add-voice and
 * submit views get only listeners, but are still kept in private fields so unbind can detach them.
 * unbind clears all eleven bound fields, then removes the five listeners. It throws if called a
 * second time.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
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
import com.rey.material.widget.Switch;

public class Act_UploadComment_ViewBinding implements Unbinder {
  private Act_UploadComment target;

  /**
   * Each view field is kept only so unbind can detach its click listener. The numeric suffixes
   * just distinguish them.
   */
  private View view2131296451;

  private View view2131296796;

  private View view2131296795;

  private View view2131296494;

  private View view2131296877;

  @UiThread
  public Act_UploadComment_ViewBinding(Act_UploadComment target) {
    // Binds from the window's decor view, so setContentView must have run before this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_UploadComment_ViewBinding(final Act_UploadComment target, View source) {
    this.target = target;

    View view;
    // A missing id or mismatched class makes this throw IllegalStateException naming the field,
    // which stops any later bindings.
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.swTypeComment = Utils.findRequiredViewAsType(source, R.id.swTypeComment, "field 'swTypeComment'", Switch.class);
    target.llVoice = Utils.findRequiredViewAsType(source, R.id.llVoice, "field 'llVoice'", LinearLayout.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.llVideo, "field 'llVideo'", LinearLayout.class);
    // Looked up once as a View, then cast to ImageView for the field. The same view receives the
    // listener, and its handler is passed the tapped view.
    view = Utils.findRequiredView(source, R.id.ivCancel_upload, "field 'ivCancel_upload' and method 'onClickIvCancel_upload'");
    target.ivCancel_upload = Utils.castView(view, R.id.ivCancel_upload, "field 'ivCancel_upload'", ImageView.class);
    view2131296451 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvCancel_upload(p0);
      }
    });
    target.tv_progress_percentage = Utils.findRequiredViewAsType(source, R.id.tv_progress_percentage, "field 'tv_progress_percentage'", TextView.class);
    target.pv_uploadImage = Utils.findRequiredViewAsType(source, R.id.pv_uploadImage, "field 'pv_uploadImage'", ProgressView.class);
    target.rl_upload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rl_upload'", RelativeLayout.class);
    target.edtComment = Utils.findRequiredViewAsType(source, R.id.edtComment, "field 'edtComment'", EditText.class);
    target.tvDesFile = Utils.findRequiredViewAsType(source, R.id.tvDesFile, "field 'tvDesFile'", TextView.class);
    target.cv_top = Utils.findRequiredViewAsType(source, R.id.cv_top, "field 'cv_top'", CardView.class);
    // Only the listener is bound here. onClickBack receives the tapped view, while the add and
    // submit handlers take no arguments.
    view = Utils.findRequiredView(source, R.id.ivback, "method 'onClickBack'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddVideo, "method 'tvAddVideo'");
    view2131296795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAddVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAddVoice, "method 'tvAddVoice'");
    view2131296796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAddVoice();
      }
    });
    // Debouncing means a quick double tap on tvSubmit reaches submitComment once before clicks are
    // re-enabled.
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'submitComment'");
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitComment();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_UploadComment target = this.target;
    // The first unbind clears target, so any later call throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLoading = null;
    target.swTypeComment = null;
    target.llVoice = null;
    target.llVideo = null;
    target.ivCancel_upload = null;
    target.tv_progress_percentage = null;
    target.pv_uploadImage = null;
    target.rl_upload = null;
    target.edtComment = null;
    target.tvDesFile = null;
    target.cv_top = null;

    // Listeners are removed after the fields are cleared, so no tap can reach the activity once
    // its views are gone.
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296795.setOnClickListener(null);
    view2131296795 = null;
    view2131296796.setOnClickListener(null);
    view2131296796 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
  }
}
