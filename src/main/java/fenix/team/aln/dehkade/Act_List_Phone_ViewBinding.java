/*
 * Connects Act_List_Phone's views to its fields and sends clicks on four views to its handlers,
 * then undoes both on unbind. Each lookup goes through ButterKnife's Utils and throws if an id is
 * absent or the view has another type. The try-connection text and the retry view both call
 * clicktvAll_tryconnection, so either one restarts loading from the first page. The clicked views
 * are kept here so unbind can detach their listeners. unbind clears everything and refuses a
 * second call.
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

public class Act_List_Phone_ViewBinding implements Unbinder {
  /**
   * Activity being bound; null after unbind, which is how a second unbind is detected.
   */
  private Act_List_Phone target;

  /**
   * This field and the three below keep the try-connection, add, back and retry views only so
   * unbind can remove their listeners.
   */
  private View view2131296800;

  private View view2131296411;

  private View view2131296475;

  private View view2131296872;

  @UiThread
  public Act_List_Phone_ViewBinding(Act_List_Phone target) {
    // Searches the whole decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_List_Phone_ViewBinding(final Act_List_Phone target, View source) {
    this.target = target;

    View view;
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    target.rv_traininglist = Utils.findRequiredViewAsType(source, R.id.rv_traininglist, "field 'rv_traininglist'", RecyclerView.class);
    // The field llLoading takes the RelativeLayout with id rlLoading.
    target.llLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'llLoading'", RelativeLayout.class);
    target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
    target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNotItem, "field 'tvNotItem'", TextView.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    // This view is both stored in a field and given a listener, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "field 'tvAll_tryconnection' and method 'clicktvAll_tryconnection'");
    target.tvAll_tryconnection = Utils.castView(view, R.id.tvAll_tryconnection, "field 'tvAll_tryconnection'", TextView.class);
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
      }
    });
    // The add button passes the clicked view to fab_add.
    view = Utils.findRequiredView(source, R.id.fab_add, "field 'fab_add' and method 'fab_add'");
    target.fab_add = Utils.castView(view, R.id.fab_add, "field 'fab_add'", FloatingActionButton.class);
    view2131296411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fab_add(p0);
      }
    });
    // Back and retry get listeners but no activity field, so unbind only detaches them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'clickBack'");
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRetry, "method 'clicktvAll_tryconnection'");
    view2131296872 = view;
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
    Act_List_Phone target = this.target;
    // Throws if unbind already ran, because target is null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoWifi = null;
    target.rlMain = null;
    target.rv_traininglist = null;
    target.llLoading = null;
    target.pv_loadingbt = null;
    target.tvNotItem = null;
    target.rlRetry = null;
    target.tvAll_tryconnection = null;
    target.fab_add = null;

    // Detaching matters because each anonymous listener keeps the activity through the captured
    // target.
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296411.setOnClickListener(null);
    view2131296411 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
  }
}
