/*
 * Connects the five row views of an Adapter_Offline_Train item holder to the views with matching
 * resource ids inside the inflated row, and clears them again on unbind. The constructor fills the
 * holder's fields; unbind nulls them and may run once per binding.
 */
package fenix.team.aln.dehkade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.joooonho.SelectableRoundedImageView;

import fenix.team.aln.dehkade.R;

public class Adapter_Offline_Train$ItemViewHolder_ViewBinding implements Unbinder {
  private Adapter_Offline_Train.ItemViewHolder target;

  @UiThread
  public Adapter_Offline_Train$ItemViewHolder_ViewBinding(Adapter_Offline_Train.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the found view is not of the given
    // class, so the row layout must contain all five ids with these view types.
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", SelectableRoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.cvItem = Utils.findRequiredViewAsType(source, R.id.cvItem, "field 'cvItem'", CardView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.ivFavorite, "field 'ivFavorite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Offline_Train.ItemViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.cvItem = null;
    target.tvPrice = null;
    target.ivFavorite = null;
  }
}
