/*
 * Binds the error dialog's message view to its tvText field and sends taps on the OK view to its
 * tvOk method, undoing both on unbind. The OK view has no field on the dialog, so the binding
 * keeps it in order to clear its listener later.
 */
package fenix.team.aln.dehkade.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenix.team.aln.dehkade.R;

public class Dialog_Error_998_ViewBinding implements Unbinder {
    private Dialog_Error_998 target;

    /**
     * Held only for unbind, which detaches its listener.
     */
    private View tvOkView;

    @UiThread
    public Dialog_Error_998_ViewBinding(Dialog_Error_998 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Dialog_Error_998_ViewBinding(final Dialog_Error_998 target, View source) {
        this.target = target;

        View view;
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
        // Lookup throws if tvOk is absent; the debouncing listener drops a repeat tap that comes
        // before clicks are re-enabled.
        view = Utils.findRequiredView(source, R.id.tvOk, "method 'tvOk'");
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tvOk(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Dialog_Error_998 target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvText = null;

        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
