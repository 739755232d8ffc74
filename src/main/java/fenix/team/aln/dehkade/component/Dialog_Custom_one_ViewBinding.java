/*
 * Binds the four views of a Dialog_Custom_one dialog to its fields by resource id, and clears them
 * again on unbind. The constructor that takes only the dialog searches the dialog window's decor
 * view, so the dialog's content must be set before it is built. unbind can run once only, because
 * the first call nulls the target reference.
 */
package fenix.team.aln.dehkade.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenix.team.aln.dehkade.R;

public class Dialog_Custom_one_ViewBinding implements Unbinder {
  private Dialog_Custom_one target;

  @UiThread
  public Dialog_Custom_one_ViewBinding(Dialog_Custom_one target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dialog_Custom_one_ViewBinding(Dialog_Custom_one target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_dialog_ok, "field 'btnOk'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_dialog_cancel, "field 'btnCancel'", Button.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvDialogc_desc, "field 'tvMessage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogc_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Dialog_Custom_one target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;
    target.btnCancel = null;
    target.tvMessage = null;
    target.tvTitle = null;
  }
}
