/*
 * Connects Act_WebPay's WebView and two layout fields to their views and routes clicks on
 * R.id.ivBack to onClickBackMain. The back icon's view is kept in a field so unbind can remove its
 * listener. unbind also nulls the three fields, and calling it twice throws IllegalStateException.
 */
package fenix.team.aln.dehkade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Act_WebPay_ViewBinding implements Unbinder {
  private Act_WebPay target;

  /**
   * Holds the back icon view from binding until unbind.
   */
  private View view2131296450;

  @UiThread
  public Act_WebPay_ViewBinding(Act_WebPay target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Act_WebPay_ViewBinding(final Act_WebPay target, View source) {
    this.target = target;

    View view;
    target.web_load = Utils.findRequiredViewAsType(source, R.id.webPayWeb_webview, "field 'web_load'", WebView.class);
    target.rl_main = Utils.findRequiredViewAsType(source, R.id.rlPayWeb_main, "field 'rl_main'", RelativeLayout.class);
    target.rl_loading = Utils.findRequiredViewAsType(source, R.id.rlPayWeb_loading, "field 'rl_loading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClickBackMain'");
    view2131296450 = view;
    // DebouncingOnClickListener passes on one click and ignores rapid repeats, so a quick double
    // tap opens the exit dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBackMain(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Act_WebPay target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_load = null;
    target.rl_main = null;
    target.rl_loading = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    view2131296450.setOnClickListener(null);
    view2131296450 = null;
  }
}
