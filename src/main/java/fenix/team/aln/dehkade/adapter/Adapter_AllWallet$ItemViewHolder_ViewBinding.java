/*
 * Connects Adapter_AllWallet.ItemViewHolder to its row views. The constructor finds the date,
 * amount, type and row-container views by id in the source view and stores them in the holder.
 * unbind later clears those same four fields. Each lookup throws if the id is missing or the view
 * has another class.
 */
package fenix.team.aln.dehkade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenix.team.aln.dehkade.R;

public class Adapter_AllWallet$ItemViewHolder_ViewBinding implements Unbinder {
  private Adapter_AllWallet.ItemViewHolder target;

  @UiThread
  public Adapter_AllWallet$ItemViewHolder_ViewBinding(Adapter_AllWallet.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_AllWallet.ItemViewHolder target = this.target;
    // unbind may run only once: target is cleared before the fields, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvValue = null;
    target.tv_type = null;
    target.llMain = null;
  }
}
