/*
 * Shows the message from the intent in a centred, full-width window, and on confirmation records
 * through ClsSharedPreference that it was seen before closing.
 */
package fenix.team.aln.dehkade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ClsSharedPreference;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The server's notice for error 998 (extra "msg"). Confirming it stores that it was seen, and
 * Act_Main does not open it again.
 */
public class Dialog_Error_998 extends AppCompatActivity {

    @BindView(R.id.tvText)
    TextView tvText;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setContentView(R.layout.dialog_error_998);
        ButterKnife.bind(this);
        // Outside taps do not close it, so it closes only through the button or the back key; back
        // is not overridden here and does not store the flag.
        setFinishOnTouchOutside(false);
        tvText.setText(getIntent().getStringExtra("msg"));
    }

    @OnClick(R.id.tvOk)
    public void tvOk(View view) {
        // The seen flag is stored only on this button, before the activity finishes.
        new ClsSharedPreference(this).set_show_msgerror(true);
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }
}
