/*
 * Binds four layout views of the description dialog to its fields, wires the OK button to
 * onClickBack, and can undo that wiring once. The constructor looks each view up under a root view
 * and keeps the OK button itself, since the dialog has no field for it. unbind nulls the dialog's
 * fields and then detaches that button's listener.
 */
package fenix.team.aln.dehkade.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.RichText;

public class Dialog_Description_ViewBinding implements Unbinder {
    /**
     * Null after unbind; that null makes a second unbind call throw.
     */
    private Dialog_Description target;

    private View tvOkView;

    @UiThread
    public Dialog_Description_ViewBinding(Dialog_Description target) {
        // Uses the window's decor view as the search root, so the layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Dialog_Description_ViewBinding(final Dialog_Description target, View source) {
        this.target = target;

        View view;
        target.rl_base = Utils.findRequiredViewAsType(source, R.id.rl_base, "field 'rl_base'", RelativeLayout.class);
        target.rtDescription = Utils.findRequiredViewAsType(source, R.id.rtDescription, "field 'rtDescription'", RichText.class);
        target.tvtitle = Utils.findRequiredViewAsType(source, R.id.tvtitle, "field 'tvtitle'", TextView.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
        // Throws if tv_ok is missing from the layout; its listener ignores a repeat tap that comes
        // before clicks are re-enabled.
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickBack'");
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Dialog_Description target = this.target;
        // Fails fast when called twice, before touching the fields or the nulled tvOkView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_base = null;
        target.rtDescription = null;
        target.tvtitle = null;
        target.rlMain = null;

        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
