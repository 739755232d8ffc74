/*
 * Connects the views of Act_ListDownload's layout to the activity's fields and attaches click
 * handlers to three of them, then undoes both on unbind. The constructor looks up each view under
 * a root view with ButterKnife's Utils. A lookup fails with an exception if the id is absent or
 * the view has another type, so the layout must hold every listed id. The clicked views are also
 * kept in this object's own fields so unbind can detach their listeners after clearing the
 * activity's fields. unbind can run only once; a second call throws.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Act_ListDownload_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, and that null is how a repeated unbind is
   * detected.
   */
  private Act_ListDownload target;

  /**
   * Cancel-button layout, kept here only so unbind can remove its click listener.
   */
  private View view2131296613;

  /**
   * Minimize-button layout, kept for the same reason as the cancel layout.
   */
  private View view2131296614;

  /**
   * Back view, kept only for unbind, because the activity has no field for it.
   */
  private View view2131296494;

  @UiThread
  public Act_ListDownload_ViewBinding(Act_ListDownload target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_ListDownload_ViewBinding(final Act_ListDownload target, View source) {
    this.target = target;

    View view;
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rlListDownload_main, "field 'rl_main'", RelativeLayout.class);
    target.rv_download = Utils.findRequiredViewAsType(source, R.id.rvListDownload_list, "field 'rv_download'", RecyclerView.class);
    target.pb_download = Utils.findRequiredViewAsType(source, R.id.pbListDownload_percntage, "field 'pb_download'", ProgressBar.class);
    target.tv_perncetage = Utils.findRequiredViewAsType(source, R.id.tvListDownload_percenteagepb, "field 'tv_perncetage'", TextView.class);
    target.tv_sizepb = Utils.findRequiredViewAsType(source, R.id.tvListDownload_sizepb, "field 'tv_sizepb'", TextView.class);
    target.tv_namefile = Utils.findRequiredViewAsType(source, R.id.tvListDownload_name, "field 'tv_namefile'", TextView.class);
    target.tv_trainclass = Utils.findRequiredViewAsType(source, R.id.tvListDownload_clsstrain, "field 'tv_trainclass'", TextView.class);
    target.img_btnMini = Utils.findRequiredViewAsType(source, R.id.imgListDownload_min, "field 'img_btnMini'", ImageView.class);
    target.img_btnCancell = Utils.findRequiredViewAsType(source, R.id.imgListDownload_close, "field 'img_btnCancell'", ImageView.class);
    target.rl_percentage = Utils.findRequiredViewAsType(source, R.id.rlListDownload_showPercentage, "field 'rl_percentage'", RelativeLayout.class);
    // Looked up as a plain View first because the same object is both cast into the field and
    // given the listener; the description names the field and the method for the error raised if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.rlListDownload_btncancell, "field 'rl_btncancell' and method 'cancellDialog'");
    target.rl_btncancell = Utils.castView(view, R.id.rlListDownload_btncancell, "field 'rl_btncancell'", RelativeLayout.class);
    view2131296613 = view;
    // DebouncingOnClickListener suppresses clicks that follow one another too quickly, so a fast
    // double tap does not open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancellDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlListDownload_btnminimize, "field 'rl_btnminimize' and method 'stopDownloadDialog'");
    target.rl_btnminimize = Utils.castView(view, R.id.rlListDownload_btnminimize, "field 'rl_btnminimize'", RelativeLayout.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stopDownloadDialog();
      }
    });
    target.tv_btnCancell = Utils.findRequiredViewAsType(source, R.id.tvListDownload_btncancell, "field 'tv_btnCancell'", TextView.class);
    target.tv_btnMini = Utils.findRequiredViewAsType(source, R.id.tvListDownload_btnminimize, "field 'tv_btnMini'", TextView.class);
    target.tv_boxdlnodata = Utils.findRequiredViewAsType(source, R.id.tvListDownload_nodataboxdl, "field 'tv_boxdlnodata'", TextView.class);
    target.tv_noitem = Utils.findRequiredViewAsType(source, R.id.tvListDownload_nomore, "field 'tv_noitem'", TextView.class);
    target.ll_boxdl = Utils.findRequiredViewAsType(source, R.id.llListDownload_boxdl, "field 'll_boxdl'", LinearLayout.class);
    target.ll_boxbtndl = Utils.findRequiredViewAsType(source, R.id.llListDownload_boxbuttondl, "field 'll_boxbtndl'", LinearLayout.class);
    target.tv_Download_complete = Utils.findRequiredViewAsType(source, R.id.tvListDownload_complete, "field 'tv_Download_complete'", TextView.class);
    // Only a listener is bound here, so unbind has no activity field to clear for this view.
    view = Utils.findRequiredView(source, R.id.ivback, "method 'onClickBackMain'");
    view2131296494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBackMain(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_ListDownload target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call stops at the guard above.
    this.target = null;

    target.rl_main = null;
    target.rv_download = null;
    target.pb_download = null;
    target.tv_perncetage = null;
    target.tv_sizepb = null;
    target.tv_namefile = null;
    target.tv_trainclass = null;
    target.img_btnMini = null;
    target.img_btnCancell = null;
    target.rl_percentage = null;
    target.rl_btncancell = null;
    target.rl_btnminimize = null;
    target.tv_btnCancell = null;
    target.tv_btnMini = null;
    target.tv_boxdlnodata = null;
    target.tv_noitem = null;
    target.ll_boxdl = null;
    target.ll_boxbtndl = null;
    target.tv_Download_complete = null;

    // Removing the listeners matters because each anonymous listener holds the activity through
    // the captured target.
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
  }
}
