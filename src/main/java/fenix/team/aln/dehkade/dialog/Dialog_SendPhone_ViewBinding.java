/*
 * Binds Dialog_SendPhone's annotated fields to views by id and routes clicks to its handler
 * methods, then undoes both in unbind. The constructor finds each id under source, casts the view
 * to the declared type and stores it in the target. For the four clickable views it keeps a local
 * reference and attaches a DebouncingOnClickListener that forwards to tv_question, tvCancle, tvadd
 * or tvAll_tryconnection. unbind nulls the target's fields, detaches those listeners and may
 * succeed only once.
 */
package fenix.team.aln.dehkade.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wang.avi.AVLoadingIndicatorView;

import fenix.team.aln.dehkade.R;

public class Dialog_SendPhone_ViewBinding implements Unbinder {
  private Dialog_SendPhone target;

  /**
   * Kept only so unbind can remove the click listeners; tvAll_tryconnection has no target field at
   * all.
   */
  private View viewTvQuestion;
  private View viewTvCancle;
  private View viewTvAdd;
  private View viewTvAllTryconnection;

  @UiThread
  public Dialog_SendPhone_ViewBinding(Dialog_SendPhone target) {
    // Uses the window's decor view as the search root, so ids anywhere in the activity's window
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Dialog_SendPhone_ViewBinding(final Dialog_SendPhone target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the given description, when the
    // id is absent or the view has another type.
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.llInformation = Utils.findRequiredViewAsType(source, R.id.llInformation, "field 'llInformation'", LinearLayout.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rl_main'", RelativeLayout.class);
    target.edtquestion = Utils.findRequiredViewAsType(source, R.id.edtquestion, "field 'edtquestion'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_question, "field 'tv_question' and method 'tv_question'");
    target.tv_question = Utils.castView(view, R.id.tv_question, "field 'tv_question'", TextView.class);
    viewTvQuestion = view;
    // The debouncing listener drops further clicks until the main thread has run again after one
    // is handled, so a quick double tap forwards a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_question(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancle, "field 'tvCancle' and method 'tvCancle'");
    target.tvCancle = Utils.castView(view, R.id.tvCancle, "field 'tvCancle'", TextView.class);
    viewTvCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCancle();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdd, "field 'tvAdd' and method 'tvadd'");
    target.tvAdd = Utils.castView(view, R.id.tvAdd, "field 'tvAdd'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvadd();
      }
    });
    target.AVLoading = Utils.findRequiredViewAsType(source, R.id.AVLoading, "field 'AVLoading'", AVLoadingIndicatorView.class);
    // Bound only for its click handler; the description names the method because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
    viewTvAllTryconnection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAll_tryconnection(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Dialog_SendPhone target = this.target;
    // target is cleared before the fields, so a second unbind call hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlNoWifi = null;
    target.llInformation = null;
    target.rl_main = null;
    target.edtquestion = null;
    target.tv_question = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvCancle = null;
    target.tvAdd = null;
    target.AVLoading = null;

    // Removing the listeners drops the anonymous classes' references to the old target held by
    // these views.
    viewTvQuestion.setOnClickListener(null);
    viewTvQuestion = null;
    viewTvCancle.setOnClickListener(null);
    viewTvCancle = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvAllTryconnection.setOnClickListener(null);
    viewTvAllTryconnection = null;
  }
}
