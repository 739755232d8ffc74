/*
 * A dialog built from the comp_dialog_custom layout, with a title, a message and OK and cancel
 * buttons whose views ButterKnife binds in each constructor. The field dialog holds this instance
 * so the shared dismissClickListener can close it; either constructor installs that listener
 * wherever the caller passes no handler. Text is changed afterwards through setTitle, setMessag,
 * setOkText and setCancelText.
 */
package fenix.team.aln.dehkade.component;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import fenix.team.aln.dehkade.R;

public class Dialog_Custom extends Dialog {

    public Dialog dialog;
    public static final int ICON_WARNING = 1;
    public static final int ICON_WARNING_RED = 2;
    public static final int ICON_QUESTION = 3;
    public static final int ICON_INFO = 4;
    int icon;
    @BindView(R.id.btn_dialog_ok)
    Button btnOk;
    @BindView(R.id.btn_dialog_cancel)
    Button btnCancel;
    @BindView(R.id.tvDialogc_desc)
    TextView tvMessage;
    @BindView(R.id.tvDialogc_title)
    TextView tvTitle;

    /**
     * Dismisses this dialog; it depends on dialog having been set in the constructor before any
     * click.
     */
    View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dialog.dismiss();
        }
    };

    public Dialog_Custom(Context context, View.OnClickListener ok, int _icon) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comp_dialog_custom);
        ButterKnife.bind(this);
        dialog = this;
        // The cast needs btnOk's parent in the layout to be a LinearLayout, or it throws
        // ClassCastException; weight 1 stretches OK across the row, anchored to the bottom.
        LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) btnOk.getLayoutParams();
        btnParams.weight = 1;
        btnParams.gravity = Gravity.BOTTOM;
        btnOk.setLayoutParams(btnParams);
        tvMessage.setText(getMessage());
        // A null ok handler falls back to dismissing; in this constructor cancel always just
        // dismisses.
        if (ok == null) {
            btnOk.setOnClickListener(dismissClickListener);
        } else {
            btnOk.setOnClickListener(ok);
        }
        btnCancel.setOnClickListener(dismissClickListener);
    }

    public Dialog_Custom(Context context, View.OnClickListener ok, View.OnClickListener cancel) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.comp_dialog_custom);
        ButterKnife.bind(this);
        dialog = this;
        tvMessage.setText(getMessage());
        tvTitle.setText(getTitle());
        // Here ok is installed as given, with no dismiss fallback, while a null cancel handler
        // falls back to dismissing.
        btnOk.setOnClickListener(ok);
        if (cancel == null) {
            btnCancel.setOnClickListener(dismissClickListener);
        } else {
            btnCancel.setOnClickListener(cancel);
        }
    }

    public void init() {

    }

    public void setIcon(int _icon) {
        icon = _icon;
    }

    /**
     * Takes a String, so it overloads Dialog.setTitle(CharSequence) rather than overriding it; a
     * String argument picks this method, which fills the layout's title view instead of the window
     * title.
     */
    public void setTitle(String _title) {
        tvTitle.setText(_title);
    }

    public void setMessag(String _msg) {
        tvMessage.setText(_msg);
    }

    public void setOkText(String _okTxt) {
        btnOk.setText(_okTxt);
    }

    public void setCancelText(String _cancel) {
        btnCancel.setText(_cancel);
    }

    public String getMessage() {
        return tvMessage.getText().toString();
    }

    public String getTitle() {
        return tvTitle.getText().toString();
    }
}
