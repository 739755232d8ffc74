/*
 * Looks up the views of an Act_Review_Single_Train screen inside a root view, stores them in the
 * activity's fields, and attaches debounced click listeners that forward taps to the activity's
 * handler methods. The one-argument constructor uses the activity's window decor view as that root
 * and passes it to the two-argument constructor, which does all the lookups. Each view that gets a
 * listener is also kept in a private field, so that unbind can later remove the listener. unbind
 * nulls the activity's fields and may run only once per binding, because a second call throws.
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

import com.melnykov.fab.FloatingActionButton;
import com.rey.material.widget.ProgressView;

public class Act_Review_Single_Train_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private Act_Review_Single_Train target;

  /**
   * Kept only so that unbind can detach the click listener. The other three View fields serve the
   * same purpose for their views.
   */
  private View viewTryConnection;

  private View viewSubmit;

  private View viewBack;

  private View viewRetry;

  @UiThread
  public Act_Review_Single_Train_ViewBinding(Act_Review_Single_Train target) {
    // The decor view is the window's top-level view, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Review_Single_Train_ViewBinding(final Act_Review_Single_Train target, View source) {
    this.target = target;

    View view;
    // Butter Knife throws if the id is missing or the view has another type. The description
    // string names the field in that error message.
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.rvReviewSingle = Utils.findRequiredViewAsType(source, R.id.rvReviewSingle, "field 'rvReviewSingle'", RecyclerView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
    target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNotItem, "field 'tvNotItem'", TextView.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    // This view is both a field and a click target, so it is looked up once, cast for the field,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "field 'tvAll_tryconnection' and method 'clicktvAll_tryconnection'");
    target.tvAll_tryconnection = Utils.castView(view, R.id.tvAll_tryconnection, "field 'tvAll_tryconnection'", TextView.class);
    viewTryConnection = view;
    // The debouncing listener ignores further clicks on any debounced view until the current click
    // has been handled and the main thread has run again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
    view = Utils.findRequiredView(source, R.id.fabsubmit, "field 'fabsubmit' and method 'fabsubmit_question'");
    target.fabsubmit = Utils.castView(view, R.id.fabsubmit, "field 'fabsubmit'", FloatingActionButton.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler here that receives the clicked view. The others take no
        // argument.
        target.fabsubmit_question(p0);
      }
    });
    // ivBack has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // tvRetry calls the same handler as tvAll_tryconnection, so both the no-network panel and the
    // retry panel retry in the same way.
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clicktvAll_tryconnection'");
    viewRetry = view;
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
    Act_Review_Single_Train target = this.target;
    // target is copied into a local first so the activity's fields can still be cleared after
    // this.target is nulled. A second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields drops the activity's references to the layout's views.
    target.rlNoWifi = null;
    target.rlMain = null;
    target.rvReviewSingle = null;
    target.rlLoading = null;
    target.pv_loadingbt = null;
    target.tvNotItem = null;
    target.rlRetry = null;
    target.tvAll_tryconnection = null;
    target.fabsubmit = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity.
    viewTryConnection.setOnClickListener(null);
    viewTryConnection = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
