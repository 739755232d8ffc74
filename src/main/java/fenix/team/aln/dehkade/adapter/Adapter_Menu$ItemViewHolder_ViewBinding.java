/*
 * Ties the image, name and click-area fields of a menu row holder to views in the row layout, and
 * nulls them on unbind. The ivPic field is filled from the view with id iv_pic. The other two
 * fields share their names with their ids.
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

public class Adapter_Menu$ItemViewHolder_ViewBinding implements Unbinder {
  private Adapter_Menu.ItemViewHolder target;

  @UiThread
  public Adapter_Menu$ItemViewHolder_ViewBinding(Adapter_Menu.ItemViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.rlcontactClick = Utils.findRequiredViewAsType(source, R.id.rlcontactClick, "field 'rlcontactClick'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Menu.ItemViewHolder target = this.target;
    // Guards against clearing twice: once target is null, any further unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.rlcontactClick = null;
  }
}
