/*
 * Binds the success dialog's two message views and routes taps on the return button to tv_return;
 * unbind clears both fields and the listener. The binding keeps only the return button's view,
 * because the dialog holds no field for it.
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

public class Dialog_Ok_Msg_ViewBinding implements Unbinder {
    private Dialog_Ok_Msg target;

    /**
     * Held so unbind can detach the listener from the return button.
     */
    private View tvReturnView;

    @UiThread
    public Dialog_Ok_Msg_ViewBinding(Dialog_Ok_Msg target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Dialog_Ok_Msg_ViewBinding(final Dialog_Ok_Msg target, View source) {
        this.target = target;

        View view;
        target.soal = Utils.findRequiredViewAsType(source, R.id.soal, "field 'soal'", TextView.class);
        target.after = Utils.findRequiredViewAsType(source, R.id.after, "field 'after'", TextView.class);
        // Lookup throws when tv_return is not in the layout; the debouncing listener keeps a quick
        // double tap from starting Act_Discus twice.
        view = Utils.findRequiredView(source, R.id.tv_return, "method 'tv_return'");
        tvReturnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_return(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Dialog_Ok_Msg target = this.target;
        // A second unbind throws here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.soal = null;
        target.after = null;

        tvReturnView.setOnClickListener(null);
        tvReturnView = null;
    }
}
