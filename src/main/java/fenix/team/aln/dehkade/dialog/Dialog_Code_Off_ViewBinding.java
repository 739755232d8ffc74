/*
 * Binds the views of a Dialog_Code_Off layout into the target's fields and routes taps on five
 * views to the target's handler methods. The constructor looks up each view by id under the source
 * view and casts it to the field's widget type. It also keeps its own reference to each clickable
 * view so that unbind can detach its listener. unbind may run once: it drops the target reference,
 * nulls every bound field and removes all five listeners.
 */
package fenix.team.aln.dehkade.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenix.team.aln.dehkade.R;

public class Dialog_Code_Off_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private Dialog_Code_Off target;

  /**
   * Holds the tvNext view so its listener can be removed in unbind; the four view fields below do
   * the same for tvExit, tvOkOff, tvAll_tryconnection and tvExitOk.
   */
  private View view2131296850;

  private View view2131296824;

  private View view2131296855;

  private View view2131296800;

  private View view2131296825;

  @UiThread
  public Dialog_Code_Off_ViewBinding(Dialog_Code_Off target) {
    // Searches the whole window's decor view, so the target's window must already exist and hold
    // every bound id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dialog_Code_Off_ViewBinding(final Dialog_Code_Off target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is absent or the view is not a TextView; the quoted text
    // names the field in that message.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    // One lookup serves both the field and the click handler, so the error text names both uses.
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'OnClickNext'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    view2131296850 = view;
    // The debouncing listener suppresses repeated rapid clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickNext(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExit, "field 'tvExit' and method 'OnClickExit'");
    target.tvExit = Utils.castView(view, R.id.tvExit, "field 'tvExit'", TextView.class);
    view2131296824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickExit(v);
      }
    });
    target.tvPersentOff = Utils.findRequiredViewAsType(source, R.id.tvPersentOff, "field 'tvPersentOff'", TextView.class);
    target.tvPriceOff = Utils.findRequiredViewAsType(source, R.id.tvPriceOff, "field 'tvPriceOff'", TextView.class);
    target.tvErorr = Utils.findRequiredViewAsType(source, R.id.tvErorr, "field 'tvErorr'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlErorr = Utils.findRequiredViewAsType(source, R.id.rlErorr, "field 'rlErorr'", RelativeLayout.class);
    target.rlOffPrice = Utils.findRequiredViewAsType(source, R.id.rlOffPrice, "field 'rlOffPrice'", RelativeLayout.class);
    target.edtOff = Utils.findRequiredViewAsType(source, R.id.edtOff, "field 'edtOff'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvOkOff, "field 'tvOkOff' and method 'tvOkOff'");
    target.tvOkOff = Utils.castView(view, R.id.tvOkOff, "field 'tvOkOff'", TextView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvOkOff(v);
      }
    });
    target.tvViewPay = Utils.findRequiredViewAsType(source, R.id.tvViewPay, "field 'tvViewPay'", TextView.class);
    // Only a click handler is bound for this id, no field, so the view is kept just in
    // view2131296800 for unbind.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvAll_tryconnection(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExitOk, "method 'tvExitOk'");
    view2131296825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvExitOk(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Dialog_Code_Off target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvNext = null;
    target.tvExit = null;
    target.tvPersentOff = null;
    target.tvPriceOff = null;
    target.tvErorr = null;
    target.llMain = null;
    target.llLoading = null;
    target.rlNoWifi = null;
    target.rlErorr = null;
    target.rlOffPrice = null;
    target.edtOff = null;
    target.tvOkOff = null;
    target.tvViewPay = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // target alive.
    view2131296850.setOnClickListener(null);
    view2131296850 = null;
    view2131296824.setOnClickListener(null);
    view2131296824 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296825.setOnClickListener(null);
    view2131296825 = null;
  }
}
