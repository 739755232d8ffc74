/*
 * Connects the six views of an Adapter_PM message row to the views with matching ids inside the
 * inflated layout, and releases them on unbind. Each lookup fails fast if an id is absent or has
 * the wrong view class. After the constructor has filled the holder's fields, unbind sets them
 * back to null and drops the holder reference.
 */
package fenix.team.aln.dehkade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.RichText;

public class Adapter_PM$ItemViewHolder_ViewBinding implements Unbinder {
  private Adapter_PM.ItemViewHolder target;

  @UiThread
  public Adapter_PM$ItemViewHolder_ViewBinding(Adapter_PM.ItemViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.rtContent = Utils.findRequiredViewAsType(source, R.id.rtContent, "field 'rtContent'", RichText.class);
    target.tvCountProduct = Utils.findRequiredViewAsType(source, R.id.tvCountProduct, "field 'tvCountProduct'", TextView.class);
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_PM.ItemViewHolder target = this.target;
    // A repeated unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvDate = null;
    target.rtContent = null;
    target.tvCountProduct = null;
    target.rlClick = null;
  }
}
