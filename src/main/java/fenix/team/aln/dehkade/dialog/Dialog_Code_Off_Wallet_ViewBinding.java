/*
 * Binds the views of the wallet discount-code dialog to its fields and routes taps on five views
 * to its handler methods, then undoes all of it on request. The constructor looks each view up by
 * id under one root view, assigns fourteen fields on the dialog, and keeps its own reference to
 * every clickable view. unbind clears those fields and listeners through the same references. The
 * dialog is the binding's only state, and unbind may run once per binding, after construction.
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

import fenix.team.aln.dehkade.R;

public class Dialog_Code_Off_Wallet_ViewBinding implements Unbinder {
    /**
     * The dialog being bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private Dialog_Code_Off_Wallet target;

    /**
     * Kept only so unbind can detach the click listeners; two of these views, the retry and
     * exit-ok ones, have no field on the dialog at all.
     */
    private View tvNextView;
    private View tvExitView;
    private View tvOkOffView;
    private View tvAllTryconnectionView;
    private View tvExitOkView;

    @UiThread
    public Dialog_Code_Off_Wallet_ViewBinding(Dialog_Code_Off_Wallet target) {
        // Searches the dialog window's decor view, so the dialog's layout must already be set when
        // this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Dialog_Code_Off_Wallet_ViewBinding(final Dialog_Code_Off_Wallet target, View source) {
        this.target = target;

        View view;
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        // A required lookup throws IllegalStateException naming the field or method when the id is
        // absent, and castView does the same when the view is not a TextView, so a mismatched
        // layout fails here at bind time.
        view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'OnClickNext'");
        target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
        tvNextView = view;
        // The debouncing listener drops a repeat tap that arrives before the main thread
        // re-enables clicks, so a quick double tap calls OnClickNext once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickNext(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvExit, "field 'tvExit' and method 'OnClickExit'");
        target.tvExit = Utils.castView(view, R.id.tvExit, "field 'tvExit'", TextView.class);
        tvExitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickExit(p0);
            }
        });
        target.tvPersentOff = Utils.findRequiredViewAsType(source, R.id.tvPersentOff, "field 'tvPersentOff'", TextView.class);
        target.tvPriceOff = Utils.findRequiredViewAsType(source, R.id.tvPriceOff, "field 'tvPriceOff'", TextView.class);
        target.tvErorr = Utils.findRequiredViewAsType(source, R.id.tvErorr, "field 'tvErorr'", TextView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.llMain, "field 'llMain'", LinearLayout.class);
        target.llLoading = Utils.findRequiredViewAsType(source, R.id.llLoading, "field 'llLoading'", LinearLayout.class);
        target.rlNoWifi = Utils.findRequiredViewAsType(source, R.id.rlNoWifi, "field 'rlNoWifi'", RelativeLayout.class);
        target.rlErorr = Utils.findRequiredViewAsType(source, R.id.rlErorr, "field 'rlErorr'", RelativeLayout.class);
        target.rlOffPrice = Utils.findRequiredViewAsType(source, R.id.rlOffPrice, "field 'rlOffPrice'", RelativeLayout.class);
        target.edtOff = Utils.findRequiredViewAsType(source, R.id.edtOff, "field 'edtOff'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tvOkOff, "field 'tvOkOff' and method 'tvOkOff'");
        target.tvOkOff = Utils.castView(view, R.id.tvOkOff, "field 'tvOkOff'", TextView.class);
        tvOkOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvOkOff(p0);
            }
        });
        target.tvViewPay = Utils.findRequiredViewAsType(source, R.id.tvViewPay, "field 'tvViewPay'", TextView.class);
        // Bound for its click only: the dialog has no field for this view, so only the listener is
        // set here and later cleared.
        view = Utils.findRequiredView(source, R.id.tvAll_tryconnection, "method 'tvAll_tryconnection'");
        tvAllTryconnectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvAll_tryconnection(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvExitOk, "method 'tvExitOk'");
        tvExitOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvExitOk(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Dialog_Code_Off_Wallet target = this.target;
        // Fails fast on a second unbind instead of reaching the already nulled view references
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so the binding counts as unbound even if a later step
        // throws.
        this.target = null;

        target.tvPrice = null;
        target.tvNext = null;
        target.tvExit = null;
        target.tvPersentOff = null;
        target.tvPriceOff = null;
        target.tvErorr = null;
        target.llMain = null;
        target.llLoading = null;
        target.rlNoWifi = null;
        target.rlErorr = null;
        target.rlOffPrice = null;
        target.edtOff = null;
        target.tvOkOff = null;
        target.tvViewPay = null;

        // The anonymous listeners hold the dialog, so each one is removed before its view
        // reference is nulled, leaving the binding holding no views.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvExitView.setOnClickListener(null);
        tvExitView = null;
        tvOkOffView.setOnClickListener(null);
        tvOkOffView = null;
        tvAllTryconnectionView.setOnClickListener(null);
        tvAllTryconnectionView = null;
        tvExitOkView.setOnClickListener(null);
        tvExitOkView = null;
    }
}
