/*
 * Connects Act_Search to its layout. The constructor finds each required view, assigns it to the
 * matching activity field and installs click listeners that forward to the activity's handlers;
 * unbind clears the fields and listeners and may run only once. A lookup fails when a view is
 * absent or of another type.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

public class Act_Search_ViewBinding implements Unbinder {
  private Act_Search target;

  /**
   * Held so unbind can remove the listener from the view found for ivSearch; the other view fields
   * serve the same purpose for their clicks.
   */
  private View view2131296470;

  private View view2131296494;

  private View view2131296800;

  private View view2131296872;

  @UiThread
  public Act_Search_ViewBinding(Act_Search target) {
    // Uses the window's decor view as the root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Search_ViewBinding(final Act_Search target, View source) {
    this.target = target;

    View view;
    target.rv_searchlist = Utils.findRequiredViewAsType(source, R.id.rv_searchlist, "field 'rv_searchlist'", RecyclerView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
    target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNotItem, "field 'tvNotItem'", TextView.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    // The search icon calls iv_search, which is not given the clicked view.
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'iv_search'");
    view2131296470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_search();
      }
    });
    // The back icon calls clickBack, which also takes no argument.
    view = Utils.findRequiredView(source, R.id.ivback, "method 'clickBack'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // tvAll_tryconnection and tvRetry share one handler below, so both views trigger the same
    // action.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    view2131296800 = view;
    // Debouncing ignores a further click that arrives before the previous one has been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'tvAll_tryconnection'");
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_Search target = this.target;
    // Guards against a second unbind, which would otherwise call methods on views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity outlive its views without holding them.
    target.rv_searchlist = null;
    target.rlLoading = null;
    target.rlNoWifi = null;
    target.rlRetry = null;
    target.rlMain = null;
    target.pv_loadingbt = null;
    target.tvNotItem = null;
    target.edt_search = null;

    // Detaching the listeners stops the views from keeping a reference to the activity.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
  }
}
