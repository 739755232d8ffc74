/*
 * Binds an Act_MoreTrain's views and click handlers from a view tree, and releases them again. The
 * constructor looks up each id as a required view and stores a typed reference in the target's
 * field. For five clickable views it also keeps the view privately and attaches a debouncing
 * listener that forwards to a target method. unbind() reverses this once: it nulls the target's
 * fields, detaches every listener, and throws IllegalStateException if called again. The
 * tvAll_tryconnection and tvRetry views both call the same target method.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;

public class Act_MoreTrain_ViewBinding implements Unbinder {
  private Act_MoreTrain target;

  private View ivSearchView;

  private View iv_CloseSearchView;

  private View ivBackView;

  private View tvAllTryconnectionView;

  private View tvRetryView;

  @UiThread
  public Act_MoreTrain_ViewBinding(Act_MoreTrain target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout; the content view must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_MoreTrain_ViewBinding(final Act_MoreTrain target, View source) {
    this.target = target;

    View view;
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    // The field name differs from its id: rv_train_more_list is bound to R.id.rvListsearch.
    target.rv_train_more_list = Utils.findRequiredViewAsType(source, R.id.rvListsearch, "field 'rv_train_more_list'", RecyclerView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
    target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNotItem, "field 'tvNotItem'", TextView.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "field 'ivSearch' and method 'ivSearch'");
    target.ivSearch = Utils.castView(view, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
    // The clickable view is also kept here so unbind() can detach its listener after the target's
    // field has been cleared.
    ivSearchView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so ivSearch() is not started
    // twice by one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivSearch();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_CloseSearch, "field 'iv_CloseSearch' and method 'iv_CloseSearch'");
    target.iv_CloseSearch = Utils.castView(view, R.id.iv_CloseSearch, "field 'iv_CloseSearch'", ImageView.class);
    iv_CloseSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_CloseSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'back'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, back receives the clicked view itself.
        target.back(p0);
      }
    });
    // The target has no field for this view; it is looked up only to attach the retry handler.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
    tvAllTryconnectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
    // tvRetry shares the handler with tvAll_tryconnection, so both buttons trigger the same
    // reload.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clicktvAll_tryconnection'");
    tvRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_MoreTrain target = this.target;
    // A second unbind() finds target already null and fails here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoWifi = null;
    target.ll_main = null;
    target.rv_train_more_list = null;
    target.rlLoading = null;
    target.pv_loadingbt = null;
    target.tvNotItem = null;
    target.rlRetry = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.iv_CloseSearch = null;
    target.ivBack = null;

    // Removing the listeners drops the anonymous classes' references to the target, so these views
    // no longer keep the activity reachable.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    iv_CloseSearchView.setOnClickListener(null);
    iv_CloseSearchView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAllTryconnectionView.setOnClickListener(null);
    tvAllTryconnectionView = null;
    tvRetryView.setOnClickListener(null);
    tvRetryView = null;
  }
}
