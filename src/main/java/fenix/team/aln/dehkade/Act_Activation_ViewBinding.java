/*
 * Connects Act_Activation to its layout. It assigns seven view fields and attaches debounced click
 * listeners that forward to code_resend, code_Activation, tv_change_phone and onClickrldis. The
 * four clickable views are kept in fields so unbind() can detach their listeners after nulling the
 * activity's view fields. unbind() may run only once.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import fenix.team.aln.dehkade.component.PinEntryEditText;

public class Act_Activation_ViewBinding implements Unbinder {
  private Act_Activation target;

  private View view2131296792;

  private View view2131296793;

  private View view2131296897;

  private View view2131296791;

  @UiThread
  public Act_Activation_ViewBinding(Act_Activation target) {
    // Searching from the decor view needs setContentView to have run; otherwise the required-view
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Activation_ViewBinding(final Act_Activation target, View source) {
    this.target = target;

    View view;
    // The resend and submit views serve both as fields and as click targets, so one lookup is cast
    // to TextView and also stored for unbinding.
    view = Utils.findRequiredView(source, R.id.tvAct_resendcode, "field 'tv_resnd' and method 'code_resend'");
    target.tv_resnd = Utils.castView(view, R.id.tvAct_resendcode, "field 'tv_resnd'", TextView.class);
    view2131296792 = view;
    // ButterKnife's debouncing listener drops clicks that arrive before the previous one has been
    // handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code_resend(p0);
      }
    });
    target.tvRl_time = Utils.findRequiredViewAsType(source, R.id.tvRl_time, "field 'tvRl_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvAct_submit, "field 'tvAct_submit' and method 'code_Activation'");
    target.tvAct_submit = Utils.castView(view, R.id.tvAct_submit, "field 'tvAct_submit'", TextView.class);
    view2131296793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.code_Activation(p0);
      }
    });
    target.ll_timer = Utils.findRequiredViewAsType(source, R.id.llAct_time, "field 'll_timer'", LinearLayout.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edtMobileNum, "field 'edtPhone'", EditText.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", AVLoadingIndicatorView.class);
    target.pinEntry = Utils.findRequiredViewAsType(source, R.id.txt_pin_entry, "field 'pinEntry'", PinEntryEditText.class);
    // The change-phone and dissuasion views have no fields in the activity; they are kept here
    // only so their listeners can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_change_phone, "method 'tv_change_phone'");
    view2131296897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_change_phone(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAct_dissuasion, "method 'onClickrldis'");
    view2131296791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickrldis(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_Activation target = this.target;
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops the activity from keeping the views reachable after
    // unbinding.
    target.tv_resnd = null;
    target.tvRl_time = null;
    target.tvAct_submit = null;
    target.ll_timer = null;
    target.edtPhone = null;
    target.indicator = null;
    target.pinEntry = null;

    view2131296792.setOnClickListener(null);
    view2131296792 = null;
    view2131296793.setOnClickListener(null);
    view2131296793 = null;
    view2131296897.setOnClickListener(null);
    view2131296897 = null;
    view2131296791.setOnClickListener(null);
    view2131296791 = null;
  }
}
