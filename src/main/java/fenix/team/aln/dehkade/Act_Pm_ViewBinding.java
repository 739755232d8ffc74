/*
 * Attaches Act_Pm to its layout. The constructor fills seven view fields and sets three click
 * listeners: two retry views and the back view. unbind() clears the fields and listeners and drops
 * the activity, so it can run only once.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

/**
 * Binds the views and click handlers of Act_Pm and releases them in unbind(). Both retry views
 * call tvAll_tryconnection.
 */
public class Act_Pm_ViewBinding implements Unbinder {
  private Act_Pm target;

  private View tvTry_ConnectionView;
  private View tvAll_tryconnectionView;
  private View backView;

  @UiThread
  public Act_Pm_ViewBinding(Act_Pm target) {
    // Looks views up from the decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Pm_ViewBinding(final Act_Pm target, View source) {
    this.target = target;

    View view;
    // The list's id in the layout is rvList, while the activity's field is rvPm.
    target.rvPm = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvPm'", RecyclerView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNotItem, "field 'tvNotItem'", TextView.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    // ProgressView comes from the rey material library, so the layout must use that class for this
    // id.
    target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
    // tvTry_Connection and tvAll_tryconnection both end in tvAll_tryconnection, so the activity
    // can tell which retry view was tapped only through the View argument.
    view = Utils.findRequiredView(source, R.id.tvTry_Connection, "method 'tvAll_tryconnection'");
    tvTry_ConnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    tvAll_tryconnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClickBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before the views are released, so a
    // second call finds null and throws.
    Act_Pm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPm = null;
    target.rlLoading = null;
    target.rlRetry = null;
    target.tvNotItem = null;
    target.rlNoWifi = null;
    target.rlMain = null;
    target.pv_loadingbt = null;

    // Each listener captures the target, so removing it from its view drops that reference.
    tvTry_ConnectionView.setOnClickListener(null);
    tvTry_ConnectionView = null;
    tvAll_tryconnectionView.setOnClickListener(null);
    tvAll_tryconnectionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
