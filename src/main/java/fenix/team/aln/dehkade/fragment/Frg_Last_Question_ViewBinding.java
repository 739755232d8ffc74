/*
 * Wires the layout's views and click handlers into Frg_Last_Question, and releases them again. The
 * constructor looks up each bound view by id and assigns it to the matching fragment field. It
 * then attaches click listeners that forward to the fragment's tvAll_tryconnection and ivSearch
 * methods. unbind clears those fields and listeners, and may run only once per binding.
 */
package fenix.team.aln.dehkade.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

import fenix.team.aln.dehkade.R;

public class Frg_Last_Question_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as released.
   */
  private Frg_Last_Question target;

  /**
   * Clicked views are kept so that unbind can detach their listeners.
   */
  private View tvAllTryConnectionView;
  private View tvRetryView;
  private View ivSearchView;

  /**
   * Each lookup fails at bind time if the id is missing from the layout or has a different type,
   * so a layout change shows up here rather than as a null field later.
   */
  @UiThread
  public Frg_Last_Question_ViewBinding(final Frg_Last_Question target, View source) {
    this.target = target;

    View view;
    target.rlSend = Utils.findRequiredViewAsType(source, R.id.rlSend, "field 'rlSend'", RelativeLayout.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'rlLoading'", LinearLayout.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.rvListItem = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvListItem'", RecyclerView.class);
    target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
    target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNotItem, "field 'tvNotItem'", TextView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // Two separate views share the one retry handler, each through its own listener.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    tvAllTryConnectionView = view;
    // The debouncing listener ignores a repeat click that arrives before the first one has been
    // handled, so a double tap does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvAll_tryconnection(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'tvAll_tryconnection'");
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tvAll_tryconnection(clicked);
      }
    });
    // The search icon calls ivSearch without passing the clicked view.
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'ivSearch'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ivSearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Frg_Last_Question target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSend = null;
    target.rlLoading = null;
    target.rlNoWifi = null;
    target.rlRetry = null;
    target.rvListItem = null;
    target.pv_loadingbt = null;
    target.tvNotItem = null;
    target.rl_main = null;
    target.etSearch = null;

    // Listeners are removed so the views no longer hold the fragment through the anonymous
    // handlers.
    tvAllTryConnectionView.setOnClickListener(null);
    tvAllTryConnectionView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
