/*
 * Connects the eight view fields of an Adapter_Train_Single_All.ItemViewHolder to views in an
 * inflated item layout, and clears them in unbind. Each lookup names the field in its description
 * string, so a missing or wrongly typed view is reported by field name. Two field names differ
 * from their view ids: tvName is read from tvNameCourse and rlItem from rlClick.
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

import com.joooonho.SelectableRoundedImageView;

import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.RichText;

public class Adapter_Train_Single_All$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, so a second unbind call fails.
   */
  private Adapter_Train_Single_All.ItemViewHolder target;

  @UiThread
  public Adapter_Train_Single_All$ItemViewHolder_ViewBinding(Adapter_Train_Single_All.ItemViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", SelectableRoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvNameCourse, "field 'tvName'", TextView.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", RichText.class);
    target.tvFileCount = Utils.findRequiredViewAsType(source, R.id.tvFileCount, "field 'tvFileCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlClick, "field 'rlItem'", RelativeLayout.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.ivFavorite, "field 'ivFavorite'", ImageView.class);
    // rl_main is bound alongside rlItem, and the adapter attaches the same click action to both.
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Train_Single_All.ItemViewHolder target = this.target;
    // Throws if the bindings were already cleared, so each instance unbinds only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvFileCount = null;
    target.tvPrice = null;
    target.rlItem = null;
    target.ivFavorite = null;
    target.rl_main = null;
  }
}
