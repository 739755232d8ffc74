/*
 * Finds the views of an Act_Review_Single screen inside a root view, assigns them to the
 * activity's fields, and wires debounced click listeners that call the activity's handlers. The
 * one-argument constructor supplies the activity's window decor view as the root. Five views get
 * listeners: try-connection, back, retry, play video and play voice. Each of them is remembered in
 * a private field, so that unbind can detach its listener. unbind clears the activity's fields and
 * listeners and throws if called a second time.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Act_Review_Single_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there guards against a second unbind.
   */
  private Act_Review_Single target;

  /**
   * This field and the four after it hold the clickable views only so that unbind can remove their
   * listeners.
   */
  private View viewTryConnection;

  private View viewBack;

  private View viewRetry;

  private View viewPlayVideo;

  private View viewPlayVoice;

  @UiThread
  public Act_Review_Single_ViewBinding(Act_Review_Single target) {
    // Uses the window's top-level view, so any id from the activity's content layout can be
    // resolved.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Review_Single_ViewBinding(final Act_Review_Single target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has the wrong view type. The quoted text
    // identifies the field in that error.
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // llPlayVideo and llPlayVoice are stored as fields, while taps are caught on the separate ids
    // rlPlayVideo and rlPlayVoice further down.
    target.llPlayVideo = Utils.findRequiredViewAsType(source, R.id.llPlayVideo, "field 'llPlayVideo'", LinearLayout.class);
    target.llPlayVoice = Utils.findRequiredViewAsType(source, R.id.llPlayVoice, "field 'llPlayVoice'", LinearLayout.class);
    // The view is fetched once, because it serves as both the field tvAll_tryconnection and the
    // trigger for the handler method of the same name.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "field 'tvAll_tryconnection' and method 'tvAll_tryconnection'");
    target.tvAll_tryconnection = Utils.castView(view, R.id.tvAll_tryconnection, "field 'tvAll_tryconnection'", TextView.class);
    viewTryConnection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection();
      }
    });
    // The back view is found under the id iv_back and gets no field, only a listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // The retry view shares the try-connection handler, so both paths reload the screen in the
    // same way.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'tvAll_tryconnection'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection();
      }
    });
    // rlPlayVideo and rlPlayVoice are bound for clicks only; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.rlPlayVideo, "method 'clickPlayVideo'");
    viewPlayVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlayVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPlayVoice, "method 'clickPlayVoice'");
    viewPlayVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPlayVoice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_Review_Single target = this.target;
    // Reading the field into a local and then nulling it makes a repeated unbind fail fast instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor filled, so the activity no longer holds the views.
    target.rlNoWifi = null;
    target.llMain = null;
    target.rlLoading = null;
    target.rlRetry = null;
    target.tv_username = null;
    target.tvDate = null;
    target.tvContent = null;
    target.llPlayVideo = null;
    target.llPlayVoice = null;
    target.tvAll_tryconnection = null;

    // Each remembered view loses its listener and is then forgotten, which drops the listeners'
    // captured reference to the activity.
    viewTryConnection.setOnClickListener(null);
    viewTryConnection = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
    viewPlayVideo.setOnClickListener(null);
    viewPlayVideo = null;
    viewPlayVoice.setOnClickListener(null);
    viewPlayVoice = null;
  }
}
