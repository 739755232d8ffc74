/*
 * Finds the list and empty-label views in the inflated layout and stores them in
 * Frg_File_All_Offline's fields. unbind clears both fields and throws if it is called a second
 * time.
 */
package fenix.team.aln.dehkade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fenix.team.aln.dehkade.R;

public class Frg_File_All_Offline_ViewBinding implements Unbinder {
  private Frg_File_All_Offline target;

  @UiThread
  public Frg_File_All_Offline_ViewBinding(Frg_File_All_Offline target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has a different type.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNotItem, "field 'tvNotItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frg_File_All_Offline target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvNotItem = null;
  }
}
