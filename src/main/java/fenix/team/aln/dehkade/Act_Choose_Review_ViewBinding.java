/*
 * Attaches debounced click listeners for the video, voice and text cards and the back button of
 * Act_Choose_Review, forwarding each to the activity's no-argument handler. No view fields are
 * bound, so unbind() only detaches the four listeners and drops the target; a second call throws.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Act_Choose_Review_ViewBinding implements Unbinder {
  private Act_Choose_Review target;

  private View view2131296356;

  private View view2131296357;

  private View view2131296354;

  private View view2131296450;

  @UiThread
  public Act_Choose_Review_ViewBinding(Act_Choose_Review target) {
    // Using the decor view as the root means the layout must be inflated first, or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Choose_Review_ViewBinding(final Act_Choose_Review target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message built from the description string if the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.cv_video, "method 'cv_video'");
    view2131296356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handlers take no View, so the clicked view p0 is not passed on.
        target.cv_video();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_voice, "method 'cv_voice'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cv_voice();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_text, "method 'cv_text'");
    view2131296354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cv_text();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'back'");
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_Choose_Review target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;



    // The stored views are needed here because the constructor's local variable is gone; each
    // listener is set to null before its reference is dropped.
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
    view2131296354.setOnClickListener(null);
    view2131296354 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
