/*
 * Assigns the fragment's two view fields from the inflated layout and nulls them on unbind. Both
 * lookups are required, so a missing id or a view of the wrong type makes construction fail. After
 * one unbind the target is null, and calling unbind again throws IllegalStateException.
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

public class Frg_File_Video_Offline_ViewBinding implements Unbinder {
  private Frg_File_Video_Offline target;

  @UiThread
  public Frg_File_Video_Offline_ViewBinding(Frg_File_Video_Offline target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNotItem, "field 'tvNotItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Frg_File_Video_Offline target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvNotItem = null;
  }
}
