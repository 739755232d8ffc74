/*
 * Connects Dialog_Clickdl's annotated fields and click handlers to the views of the inflated
 * layout. The constructor looks up each required view by id, casts it into the matching field of
 * the target, and attaches a debouncing click listener that calls the matching handler. It keeps
 * its own reference to each clickable view so that unbind can remove the listeners later. unbind
 * nulls the target's view fields and listeners, and it may run only once per binding.
 */
package fenix.team.aln.dehkade.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenix.team.aln.dehkade.R;

public class Dialog_Clickdl_ViewBinding implements Unbinder {
  /**
   * The target is null after unbind, and that is how a second unbind is detected.
   */
  private Dialog_Clickdl target;

  private View viewStartDl;

  private View viewSafeDl;

  private View viewDelete;

  private View viewDeleteComplete;

  private View viewExit;

  @UiThread
  public Dialog_Clickdl_ViewBinding(Dialog_Clickdl target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dialog_Clickdl_ViewBinding(final Dialog_Clickdl target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is absent, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tvDialogclickDl_startdl, "field 'tv_start' and method 'onClickStartDl'");
    target.tv_start = Utils.castView(view, R.id.tvDialogclickDl_startdl, "field 'tv_start'", TextView.class);
    viewStartDl = view;
    // DebouncingOnClickListener drops a click that arrives right after another one has been
    // handled, so a double tap cannot send two results.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStartDl(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDialogclickDl_safedl, "field 'tv_safedl' and method 'onClickSafeDl'");
    target.tv_safedl = Utils.castView(view, R.id.tvDialogclickDl_safedl, "field 'tv_safedl'", TextView.class);
    viewSafeDl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSafeDl(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDialogclickDl_delete, "field 'tv_delete' and method 'onClickDelete'");
    target.tv_delete = Utils.castView(view, R.id.tvDialogclickDl_delete, "field 'tv_delete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDelete(v);
      }
    });
    // The name view and the main layout have no click handler, so they are found and cast in one
    // step and no listener is stored.
    target.tv_namefile = Utils.findRequiredViewAsType(source, R.id.tvDialogclickDl_name, "field 'tv_namefile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvDialogclickDl_deletecomplete, "field 'tvDialogclickDl_deletecomplete' and method 'onClickDeletedownComplete'");
    target.tvDialogclickDl_deletecomplete = Utils.castView(view, R.id.tvDialogclickDl_deletecomplete, "field 'tvDialogclickDl_deletecomplete'", TextView.class);
    viewDeleteComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDeletedownComplete(v);
      }
    });
    target.llDialogclickMain = Utils.findRequiredViewAsType(source, R.id.llDialogclickMain, "field 'llDialogclickMain'", LinearLayout.class);
    // The exit view is bound only to a handler and has no field, so only viewExit keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tvDialogclickDl_exit, "method 'onClickfinsih'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickfinsih(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Dialog_Clickdl target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields drops the view references the activity held.
    target.tv_start = null;
    target.tv_safedl = null;
    target.tv_delete = null;
    target.tv_namefile = null;
    target.tvDialogclickDl_deletecomplete = null;
    target.llDialogclickMain = null;

    // Removing each listener stops the views from calling back into the activity after unbind.
    viewStartDl.setOnClickListener(null);
    viewStartDl = null;
    viewSafeDl.setOnClickListener(null);
    viewSafeDl = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewDeleteComplete.setOnClickListener(null);
    viewDeleteComplete = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
  }
}
