/*
 * Wires one download-row view tree to an Adapter_List_Download.ItemViewHolder. The constructor
 * looks up seven child views by resource id and stores them in the holder's fields, and unbind
 * nulls those same fields so the holder stops referencing the views. Each lookup is required, so a
 * layout lacking an id, or holding a different view type under it, fails during construction
 * rather than on first use.
 */
package fenix.team.aln.dehkade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenix.team.aln.dehkade.R;

public class Adapter_List_Download$ItemViewHolder_ViewBinding implements Unbinder {
  private Adapter_List_Download.ItemViewHolder target;

  @UiThread
  public Adapter_List_Download$ItemViewHolder_ViewBinding(Adapter_List_Download.ItemViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only labels the failure message when the view is missing or has the
    // wrong type.
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view_media, "field 'card_view'", CardView.class);
    target.nameNews = Utils.findRequiredViewAsType(source, R.id.tvItemDl_name, "field 'nameNews'", TextView.class);
    target.descNews = Utils.findRequiredViewAsType(source, R.id.tvItemDl_desc, "field 'descNews'", TextView.class);
    target.sizeNews = Utils.findRequiredViewAsType(source, R.id.tvItemDl_size, "field 'sizeNews'", TextView.class);
    target.statusDl = Utils.findRequiredViewAsType(source, R.id.tvItemDl_status, "field 'statusDl'", TextView.class);
    target.imgtype = Utils.findRequiredViewAsType(source, R.id.imgItemDl_type, "field 'imgtype'", ImageView.class);
    target.status_ll = Utils.findRequiredViewAsType(source, R.id.llItemDl_status, "field 'status_ll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_List_Download.ItemViewHolder target = this.target;
    // Clearing target first makes unbind single-use, so a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_view = null;
    target.nameNews = null;
    target.descNews = null;
    target.sizeNews = null;
    target.statusDl = null;
    target.imgtype = null;
    target.status_ll = null;
  }
}
