/*
 * Connects the eight views of an Adapter_Review row to the views with matching ids in the inflated
 * layout. Each lookup needs the id to exist and to have the stated class, or it throws at
 * construction. unbind reverses this by nulling every field and the holder reference, and it can
 * succeed only once per binding. rl_typefile and rv_itemreview are both looked up as
 * RelativeLayout, so the layout must declare them with that type.
 */
package fenix.team.aln.dehkade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenix.team.aln.dehkade.R;

public class Adapter_Review$ItemViewHolder_ViewBinding implements Unbinder {
  private Adapter_Review.ItemViewHolder target;

  @UiThread
  public Adapter_Review$ItemViewHolder_ViewBinding(Adapter_Review.ItemViewHolder target,
      View source) {
    this.target = target;

    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.rl_typefile = Utils.findRequiredViewAsType(source, R.id.rl_typefile, "field 'rl_typefile'", RelativeLayout.class);
    target.iv_typefile = Utils.findRequiredViewAsType(source, R.id.iv_typefile, "field 'iv_typefile'", ImageView.class);
    target.tv_typefile = Utils.findRequiredViewAsType(source, R.id.tv_typefile, "field 'tv_typefile'", TextView.class);
    target.rv_itemreview = Utils.findRequiredViewAsType(source, R.id.rv_itemreview, "field 'rv_itemreview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Review.ItemViewHolder target = this.target;
    // The null check makes a second unbind throw IllegalStateException, since the first call
    // already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_username = null;
    target.tvDate = null;
    target.tvType = null;
    target.tvContent = null;
    target.rl_typefile = null;
    target.iv_typefile = null;
    target.tv_typefile = null;
    target.rv_itemreview = null;
  }
}
