/*
 * Wires Act_About_Us to its layout. The constructor finds the about-us text view and the back
 * button, and routes back-button clicks to back(). unbind() releases both, so the activity holds
 * no view references afterwards.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Act_About_Us_ViewBinding implements Unbinder {
  private Act_About_Us target;

  private View view2131296450;

  @UiThread
  public Act_About_Us_ViewBinding(Act_About_Us target) {
    // Uses the window decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_About_Us_ViewBinding(final Act_About_Us target, View source) {
    this.target = target;

    View view;
    target.tv_about_us = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'tv_about_us'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    view2131296450 = view;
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
    Act_About_Us target = this.target;
    // A second unbind() call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_about_us = null;

    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
