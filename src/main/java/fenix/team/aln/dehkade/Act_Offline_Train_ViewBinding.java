/*
 * Connects the Act_Offline_Train layout to its fields: it finds the list, the empty-list label and
 * the title by id and routes iv_back clicks to onClickBack. unbind nulls the fields, removes the
 * listener and throws on a second call.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Act_Offline_Train_ViewBinding implements Unbinder {
  private Act_Offline_Train target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View ivBackView;

  @UiThread
  public Act_Offline_Train_ViewBinding(Act_Offline_Train target) {
    // Searches from the window's decor view, so setContentView has to run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Offline_Train_ViewBinding(final Act_Offline_Train target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.tvListClass_nomore = Utils.findRequiredViewAsType(source, R.id.tvListClass_nomore, "field 'tvListClass_nomore'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // The id is iv_back, matching the shared offline-data layout that this screen uses.
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_Offline_Train target = this.target;
    // Nulling target before the fields makes a repeated unbind fail here rather than dereference
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvListClass_nomore = null;
    target.tvName = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
