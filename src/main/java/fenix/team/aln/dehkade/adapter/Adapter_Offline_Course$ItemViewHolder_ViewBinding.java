/*
 * Ties the eight view fields of a course row holder to views found in the item_course layout, and
 * nulls them on unbind. Several field names differ from their ids: tvName comes from tvNameCourse
 * and rlItem from rlClick. The image field uses SelectableRoundedImageView and the description
 * uses RichText.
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

public class Adapter_Offline_Course$ItemViewHolder_ViewBinding implements Unbinder {
  private Adapter_Offline_Course.ItemViewHolder target;

  @UiThread
  public Adapter_Offline_Course$ItemViewHolder_ViewBinding(Adapter_Offline_Course.ItemViewHolder target,
      View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", SelectableRoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvNameCourse, "field 'tvName'", TextView.class);
    // The description is looked up as the RichText component, so the layout's tvDescription view
    // must be of that class.
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", RichText.class);
    target.tvFileCount = Utils.findRequiredViewAsType(source, R.id.tvFileCount, "field 'tvFileCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.rlItem = Utils.findRequiredViewAsType(source, R.id.rlClick, "field 'rlItem'", RelativeLayout.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.ivFavorite = Utils.findRequiredViewAsType(source, R.id.ivFavorite, "field 'ivFavorite'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Offline_Course.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail the null check above.
    this.target = null;

    target.ivPic = null;
    target.tvName = null;
    target.tvDescription = null;
    target.tvFileCount = null;
    target.tvPrice = null;
    target.rlItem = null;
    target.rl_main = null;
    target.ivFavorite = null;
  }
}
