/*
 * Ties the phone and name text fields of a user-list row holder to views found by id in the row
 * layout. Unbind sets both fields to null and drops the target, and it may run only once.
 */
package fenix.team.aln.dehkade.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenix.team.aln.dehkade.R;

public class Adapter_List_User$ItemViewHolder_ViewBinding implements Unbinder {
  private Adapter_List_User.ItemViewHolder target;

  @UiThread
  public Adapter_List_User$ItemViewHolder_ViewBinding(Adapter_List_User.ItemViewHolder target, View source) {
    this.target = target;

    target.tv_phoneuser = Utils.findRequiredViewAsType(source, R.id.tv_phoneuser, "field 'tv_phoneuser'", TextView.class);
    target.tv_nameuser = Utils.findRequiredViewAsType(source, R.id.tv_nameuser, "field 'tv_nameuser'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_List_User.ItemViewHolder target = this.target;
    // Target is null after the first unbind, so calling unbind twice throws here rather than
    // clearing anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phoneuser = null;
    target.tv_nameuser = null;
  }
}
