/*
 * Binds the register screen's views and its submit click to an Act_Register instance, and unbind
 * clears those references again; the constructor must run on the UI thread after the target's
 * layout is set, because each required lookup fails when its view is missing.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

public class Act_Register_ViewBinding implements Unbinder {
  private Act_Register target;

  private View submitView;

  @UiThread
  public Act_Register_ViewBinding(Act_Register target) {
    // With no source view given, the lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Register_ViewBinding(final Act_Register target, View source) {
    this.target = target;

    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_lastName = Utils.findRequiredViewAsType(source, R.id.edt_lastName, "field 'edt_lastName'", EditText.class);
    target.edt_codeRef = Utils.findRequiredViewAsType(source, R.id.edt_codeRef, "field 'edt_codeRef'", EditText.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", AVLoadingIndicatorView.class);
    View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onclicksubmit'");
    target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
    // The submit view is kept in a field so unbind can detach its click listener later.
    submitView = view;
    // The debouncing listener ignores further clicks that arrive right after one is handled, then
    // forwards the click to onclicksubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclicksubmit(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_Register target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.edt_lastName = null;
    target.edt_codeRef = null;
    target.indicator = null;
    target.tv_submit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
