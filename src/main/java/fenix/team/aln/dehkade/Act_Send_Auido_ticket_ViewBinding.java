/*
 * Connects the views of the audio ticket screen to Act_Send_Auido_ticket. The constructor looks up
 * each bound view by id in the source view tree, stores it in the activity's fields, and attaches
 * click listeners that call the activity's handler methods. Every view that gets a listener is
 * also kept in this class, so unbind can detach all the listeners later. unbind clears every field
 * and listener, and a binding can be unbound only once.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

public class Act_Send_Auido_ticket_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which marks the binding as
   * cleared.
   */
  private Act_Send_Auido_ticket target;

  /**
   * Each view that received a click listener, kept only so unbind can remove that listener.
   */
  private View rlSendVoiceClickView;
  private View rlRepeatClickView;
  private View rlRecordClickView;
  private View rlPauseClickView;
  private View rlBgUploadClickView;
  private View rlPlayClickView;
  private View ivCancelUploadClickView;
  private View ivBackClickView;

  @UiThread
  public Act_Send_Auido_ticket_ViewBinding(Act_Send_Auido_ticket target) {
    // With no explicit source, the search runs over the window's decor view, which holds the
    // activity's whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Send_Auido_ticket_ViewBinding(final Act_Send_Auido_ticket target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    // A view with both a field and a handler is found once, cast for the field, and then given its
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_send_voice, "field 'rl_send_voice' and method 'rl_send_voice'");
    target.rl_send_voice = Utils.castView(view, R.id.rl_send_voice, "field 'rl_send_voice'", RelativeLayout.class);
    rlSendVoiceClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_send_voice();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repeat, "field 'rl_repeat' and method 'rl_repeat'");
    target.rl_repeat = Utils.castView(view, R.id.rl_repeat, "field 'rl_repeat'", RelativeLayout.class);
    rlRepeatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_repeat();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_record, "field 'rl_record' and method 'rl_record'");
    target.rl_record = Utils.castView(view, R.id.rl_record, "field 'rl_record'", RelativeLayout.class);
    rlRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_record();
      }
    });
    target.iv_play = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'iv_play'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_pause, "field 'rl_pause' and method 'rl_pause'");
    target.rl_pause = Utils.castView(view, R.id.rl_pause, "field 'rl_pause'", RelativeLayout.class);
    rlPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_pause();
      }
    });
    target.ll_play = Utils.findRequiredViewAsType(source, R.id.ll_play, "field 'll_play'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rlBgUpload, "field 'rlBgUpload' and method 'rlBgUpload'");
    target.rlBgUpload = Utils.castView(view, R.id.rlBgUpload, "field 'rlBgUpload'", RelativeLayout.class);
    rlBgUploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler receives the clicked view, while rl_send_voice, rl_repeat, rl_record and
        // rl_pause take no argument.
        target.rlBgUpload(p0);
      }
    });
    target.rl_upload = Utils.findRequiredViewAsType(source, R.id.rl_upload, "field 'rl_upload'", RelativeLayout.class);
    target.pv_uploadImage = Utils.findRequiredViewAsType(source, R.id.pv_uploadImage, "field 'pv_uploadImage'", ProgressView.class);
    target.tv_size_voice = Utils.findRequiredViewAsType(source, R.id.tv_size_voice, "field 'tv_size_voice'", TextView.class);
    target.tv_progress_percentage = Utils.findRequiredViewAsType(source, R.id.tv_progress_percentage, "field 'tv_progress_percentage'", TextView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    // rl_play, ivCancel_upload and ivBack have no field in the activity, so they are looked up
    // only to attach their listeners.
    view = Utils.findRequiredView(source, R.id.rl_play, "method 'rl_play'");
    rlPlayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_play();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCancel_upload, "method 'onClickIvCancel_upload'");
    ivCancelUploadClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickIvCancel_upload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_Send_Auido_ticket target = this.target;
    // A second call to unbind throws at once, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.rlNoWifi = null;
    target.rlMain = null;
    target.rlLoading = null;
    target.rlRetry = null;
    target.rl_send_voice = null;
    target.rl_repeat = null;
    target.rl_record = null;
    target.iv_play = null;
    target.rl_pause = null;
    target.ll_play = null;
    target.rlBgUpload = null;
    target.rl_upload = null;
    target.pv_uploadImage = null;
    target.tv_size_voice = null;
    target.tv_progress_percentage = null;
    target.chronometer = null;

    // Each listener is removed before its view reference is dropped, so the views no longer call
    // into the activity.
    rlSendVoiceClickView.setOnClickListener(null);
    rlSendVoiceClickView = null;
    rlRepeatClickView.setOnClickListener(null);
    rlRepeatClickView = null;
    rlRecordClickView.setOnClickListener(null);
    rlRecordClickView = null;
    rlPauseClickView.setOnClickListener(null);
    rlPauseClickView = null;
    rlBgUploadClickView.setOnClickListener(null);
    rlBgUploadClickView = null;
    rlPlayClickView.setOnClickListener(null);
    rlPlayClickView = null;
    ivCancelUploadClickView.setOnClickListener(null);
    ivCancelUploadClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
  }
}
