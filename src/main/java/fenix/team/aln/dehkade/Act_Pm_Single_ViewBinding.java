/*
 * Connects Act_Pm_Single to its layout. The constructor looks up six views into the activity's
 * fields and wires the retry text and the back view to the activity's handlers. unbind() undoes
 * both, so the binding no longer holds the activity or its views.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenix.team.aln.dehkade.component.RichText;

/**
 * Binds the views and click handlers of Act_Pm_Single and releases them in unbind().
 */
public class Act_Pm_Single_ViewBinding implements Unbinder {
  private Act_Pm_Single target;

  private View tvAll_tryconnectionView;
  private View backView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set.
   */
  @UiThread
  public Act_Pm_Single_ViewBinding(Act_Pm_Single target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Pm_Single_ViewBinding(final Act_Pm_Single target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with an error naming the field if the id is missing or is of
    // another class, so a layout change shows up at bind time.
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rtContent = Utils.findRequiredViewAsType(source, R.id.rtContent, "field 'rtContent'", RichText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvTitle_Message = Utils.findRequiredViewAsType(source, R.id.tvTitle_Message, "field 'tvTitle_Message'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    tvAll_tryconnectionView = view;
    // DebouncingOnClickListener drops further clicks until the next frame, so a quick double tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_Pm_Single target = this.target;
    // A second unbind() throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlMain = null;
    target.rlNoWifi = null;
    target.rlLoading = null;
    target.rtContent = null;
    target.tvDate = null;
    target.tvTitle_Message = null;

    tvAll_tryconnectionView.setOnClickListener(null);
    tvAll_tryconnectionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
