/*
 * Connects Act_login to its layout: the constructor finds each required view, casts it into the
 * activity's fields and attaches click listeners that call tvSendCode and ivBack. unbind undoes
 * all of this once, nulling the fields and removing the listeners; a second call throws.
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

/**
 * Butter Knife binding for Act_login: the phone field, the send button (also its click) and the
 * loading indicator, and the back button's click.
 */
public class Act_login_ViewBinding implements Unbinder {
  private Act_login target;

  private View sendCodeView;

  private View backView;

  @UiThread
  public Act_login_ViewBinding(Act_login target) {
    // This constructor searches the decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_login_ViewBinding(final Act_login target, View source) {
    this.target = target;

    View view;
    // If the id is missing from the layout or the view has another type, this throws, and the
    // message names the field.
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtPhone, "field 'edtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvSendCode, "field 'tvSendCode' and method 'tvSendCode'");
    target.tvSendCode = Utils.castView(view, R.id.tvSendCode, "field 'tvSendCode'", TextView.class);
    sendCodeView = view;
    // The debouncing listener ignores a click that follows another too quickly, so one tap cannot
    // send two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvSendCode(p0);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_login target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtPhone = null;
    target.tvSendCode = null;
    target.indicator = null;

    // Removing the listeners keeps the views from holding on to the activity after unbinding.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
