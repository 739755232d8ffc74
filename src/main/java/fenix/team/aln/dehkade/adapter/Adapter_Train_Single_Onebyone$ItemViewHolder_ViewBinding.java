/*
 * Connects the eight view fields of an Adapter_Train_Single_Onebyone.ItemViewHolder to views in an
 * inflated item layout, and clears them again in unbind. Each view is looked up by id and checked
 * against the expected class. The field name is given for the error raised when a lookup fails.
 * The constructor and unbind cover the same set of fields, so a cleared holder keeps no view.
 */
package fenix.team.aln.dehkade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;

import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.RichText;

public class Adapter_Train_Single_Onebyone$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind.
   */
  private Adapter_Train_Single_Onebyone.ItemViewHolder target;

  @UiThread
  public Adapter_Train_Single_Onebyone$ItemViewHolder_ViewBinding(
      Adapter_Train_Single_Onebyone.ItemViewHolder target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", SelectableRoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", RichText.class);
    target.tvFileCount = Utils.findRequiredViewAsType(source, R.id.tvFileCount, "field 'tvFileCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.rlClick = Utils.findRequiredViewAsType(source, R.id.rlClick, "field 'rlClick'", RelativeLayout.class);
    // The view with id rl_attach_down must be a LinearLayout in the layout, or the typed lookup
    // fails.
    target.rl_attach_down = Utils.findRequiredViewAsType(source, R.id.rl_attach_down, "field 'rl_attach_down'", LinearLayout.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.ivFavorite, "field 'ivFavorite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Train_Single_Onebyone.ItemViewHolder target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvFileCount = null;
    target.tvPrice = null;
    target.rlClick = null;
    target.rl_attach_down = null;
    target.ivFavorite = null;
  }
}
