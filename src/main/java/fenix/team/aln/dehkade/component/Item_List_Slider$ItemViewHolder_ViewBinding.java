/*
 * Binds and releases the two views of an Item_List_Slider.ItemViewHolder. The constructor looks up
 * each id in the source view and stores it in the holder, and fails if a view is missing or has
 * another type. unbind sets both fields back to null.
 */
package fenix.team.aln.dehkade.component;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenix.team.aln.dehkade.R;

public class Item_List_Slider$ItemViewHolder_ViewBinding implements Unbinder {
  private Item_List_Slider.ItemViewHolder target;

  @UiThread
  public Item_List_Slider$ItemViewHolder_ViewBinding(Item_List_Slider.ItemViewHolder target, View source) {
    this.target = target;

    target.ivItemCategory = Utils.findRequiredViewAsType(source, R.id.ivItemCategory, "field 'ivItemCategory'", ImageView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlItem, "field 'rlItem'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Item_List_Slider.ItemViewHolder target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivItemCategory = null;
    target.rlItem = null;
  }
}
