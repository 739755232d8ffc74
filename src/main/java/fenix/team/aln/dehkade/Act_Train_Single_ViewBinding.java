/*
 * Fills Act_Train_Single's view fields from its window and wires seven click targets to the
 * activity's handlers, using ButterKnife. Some views are both stored in a field and given a
 * listener, while others only get a listener. Every clickable view is also kept in a private field
 * so unbind can detach its listener. unbind then clears all the activity's bound fields. It may
 * run only once per binding.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import fenix.team.aln.dehkade.component.RichText;

public class Act_Train_Single_ViewBinding implements Unbinder {
  private Act_Train_Single target;

  /**
   * Each of these fields holds one clickable view until unbind removes its listener. The numeric
   * suffixes only tell the fields apart.
   */
  private View view2131296649;

  private View view2131296529;

  private View view2131296506;

  private View view2131296450;

  private View view2131296526;

  private View view2131296872;

  private View view2131296800;

  @UiThread
  public Act_Train_Single_ViewBinding(Act_Train_Single target) {
    // Uses the window's decor view as the search root, so the layout must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_Train_Single_ViewBinding(final Act_Train_Single target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class. The message names the field that failed.
    target.loadingIndicator = Utils.findRequiredViewAsType(source, R.id.loadingIndicator, "field 'loadingIndicator'", AVLoadingIndicatorView.class);
    target.ivFavorit = Utils.findRequiredViewAsType(source, R.id.ivFavorit, "field 'ivFavorit'", ImageView.class);
    target.tvbuy = Utils.findRequiredViewAsType(source, R.id.tvbuy, "field 'tvbuy'", TextView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tvDiscus = Utils.findRequiredViewAsType(source, R.id.tvDiscus, "field 'tvDiscus'", TextView.class);
    // rl_fav is both a field and a click target. It is found once as a plain View, then cast for
    // the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_fav, "field 'rl_fav' and method 'clickFavorit'");
    target.rl_fav = Utils.castView(view, R.id.rl_fav, "field 'rl_fav'", RelativeLayout.class);
    view2131296649 = view;
    // The debouncing listener lets quick repeated taps reach clickFavorit only once before the
    // main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFavorit();
      }
    });
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rlLoading, "field 'rlLoading'", RelativeLayout.class);
    target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
    target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
    target.pv_loadingbt = Utils.findRequiredViewAsType(source, R.id.pv_loadingbt, "field 'pv_loadingbt'", ProgressView.class);
    target.tvNotItem = Utils.findRequiredViewAsType(source, R.id.tvNotItem, "field 'tvNotItem'", TextView.class);
    target.rlRetry = Utils.findRequiredViewAsType(source, R.id.rlRetry, "field 'rlRetry'", RelativeLayout.class);
    // Field names and ids differ here: rv_courselist is bound to rvListFiles, tvbutton_toggle to
    // tvexpandview and button_toggle to llbutton_toggle. Renaming a layout id means changing it
    // here, not just in the field.
    target.rv_courselist = Utils.findRequiredViewAsType(source, R.id.rvListFiles, "field 'rv_courselist'", RecyclerView.class);
    target.rttext = Utils.findRequiredViewAsType(source, R.id.rttext, "field 'rttext'", RichText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvbutton_toggle = Utils.findRequiredViewAsType(source, R.id.tvexpandview, "field 'tvbutton_toggle'", TextView.class);
    target.button_toggle = Utils.findRequiredViewAsType(source, R.id.llbutton_toggle, "field 'button_toggle'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // ll_peyment is cast as a LinearLayout. Changing its layout tag to another type makes castView
    // throw.
    view = Utils.findRequiredView(source, R.id.ll_peyment, "field 'll_peyment' and method 'onClickPayment'");
    target.ll_peyment = Utils.castView(view, R.id.ll_peyment, "field 'll_peyment'", LinearLayout.class);
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPayment();
      }
    });
    // llAdd is looked up only to attach a listener and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.llAdd, "method 'tvAdd'");
    view2131296506 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discus, "method 'rl_question'");
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, rl_question receives the tapped view.
        target.rl_question(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'clickBack'");
    view2131296450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
    // Both tvAll_tryconnection and tvRetry call clicktvAll_tryconnection, so the no-connection and
    // retry screens share one retry path.
    view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'clicktvAll_tryconnection'");
    view2131296800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clicktvAll_tryconnection();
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
    Act_Train_Single target = this.target;
    // target is read and then cleared, so a second unbind fails fast instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingIndicator = null;
    target.ivFavorit = null;
    target.tvbuy = null;
    target.iv_pic = null;
    target.tvDiscus = null;
    target.rl_fav = null;
    target.rlLoading = null;
    target.rlNoWifi = null;
    target.llMain = null;
    target.pv_loadingbt = null;
    target.tvNotItem = null;
    target.rlRetry = null;
    target.rv_courselist = null;
    target.rttext = null;
    target.tvPrice = null;
    target.tvbutton_toggle = null;
    target.button_toggle = null;
    target.tv_name = null;
    target.ll_peyment = null;

    // Removing the listeners stops late taps from calling into an activity whose fields are now
    // null.
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
    view2131296506.setOnClickListener(null);
    view2131296506 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
    view2131296800.setOnClickListener(null);
    view2131296800 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
  }
}
