/*
 * Connects Adapter_File_Fav.ItemViewHolder to the item_file_fav row views. The constructor finds
 * eight views by id in the source view and casts each to its expected class. unbind clears the
 * same eight holder fields. Between the two calls the binding keeps the holder in target.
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

import fenix.team.aln.dehkade.R;

public class Adapter_File_Fav$ItemViewHolder_ViewBinding implements Unbinder {
  private Adapter_File_Fav.ItemViewHolder target;

  @UiThread
  public Adapter_File_Fav$ItemViewHolder_ViewBinding(Adapter_File_Fav.ItemViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or names a view of another
    // class, so the layout and the holder fields must stay in step.
    target.tvshow = Utils.findRequiredViewAsType(source, R.id.tvshow, "field 'tvshow'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvNameFile = Utils.findRequiredViewAsType(source, R.id.tvNameFile, "field 'tvNameFile'", TextView.class);
    target.tv_type_file = Utils.findRequiredViewAsType(source, R.id.tv_type_file, "field 'tv_type_file'", TextView.class);
    target.rl_type_file = Utils.findRequiredViewAsType(source, R.id.rl_type_file, "field 'rl_type_file'", RelativeLayout.class);
    target.iv_type_file = Utils.findRequiredViewAsType(source, R.id.iv_type_file, "field 'iv_type_file'", ImageView.class);
    target.ivFavorit = Utils.findRequiredViewAsType(source, R.id.ivFavorit, "field 'ivFavorit'", ImageView.class);
    target.llItem = Utils.findRequiredViewAsType(source, R.id.llItem, "field 'llItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_File_Fav.ItemViewHolder target = this.target;
    // A second unbind call finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvshow = null;
    target.tvName = null;
    target.tvNameFile = null;
    target.tv_type_file = null;
    target.rl_type_file = null;
    target.iv_type_file = null;
    target.ivFavorit = null;
    target.llItem = null;
  }
}
