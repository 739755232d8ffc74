/*
 * Connects Act_Search_Discus to its layout. The constructor looks up each required view, stores it
 * in the activity's matching field and attaches click listeners that call the activity's handlers;
 * unbind reverses both steps. ButterKnife.bind(this) in the activity's onCreate reaches this
 * class, so the fields are set before initListQuestionSearch first runs. A lookup fails when a
 * required view is missing or has the wrong type.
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

public class Act_Search_Discus_ViewBinding implements Unbinder {
  private Act_Search_Discus target;

  /**
   * Views that carry click listeners are kept here so unbind can detach them.
   */
  private View view2131296470;

  private View view2131296800;

  private View view2131296872;

  private View view2131296494;

  @UiThread
  public Act_Search_Discus_ViewBinding(Act_Search_Discus target) {
    // Uses the window's decor view as the root, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Search_Discus_ViewBinding(final Act_Search_Discus target, View source) {
    this.target = target;

    View view;
    // Each assignment writes a package-private field of the activity directly.
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.rvListItem = Utils.findRequiredViewAsType(source, R.id.rvListItem, "field 'rvListItem'", RecyclerView.class);
    target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
    target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNotItem, "field 'tvNotItem'", TextView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'ivSearch'");
    view2131296470 = view;
    // Debouncing drops a second click that arrives before the first has been handled, so a quick
    // double tap does not start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection(p0);
      }
    });
    // tvRetry goes to the same handler as tvAll_tryconnection, so either view restarts the search.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'tvAll_tryconnection'");
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivback, "method 'ivback'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivback(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_Search_Discus target = this.target;
    // A second call throws instead of working on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding the views after unbinding.
    target.rlLoading = null;
    target.rlNoWifi = null;
    target.rlRetry = null;
    target.rvListItem = null;
    target.pv_loadingbt = null;
    target.tvNotItem = null;
    target.rl_main = null;
    target.etSearch = null;

    // Removing each listener drops the reference to the activity that the view tree held through
    // it.
    view2131296470.setOnClickListener(null);
    view2131296470 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
  }
}
