/*
 * Shows the message from the intent in a centred, full-width window that an outside tap cannot
 * close; both the back key and the button call finishAffinity.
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

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The server's blocking message for error 999 (extra "msg"). It cannot be passed: confirming it,
 * or going back, closes the app.
 */
public class Dialog_Error_999 extends AppCompatActivity {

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
        setContentView(R.layout.dialog_error_999);
        ButterKnife.bind(this);
        setFinishOnTouchOutside(false);
        tvText.setText(getIntent().getStringExtra("msg"));
    }

    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and the ones below it in the task that share its
        // affinity, instead of going back to the screen beneath.
        finishAffinity();
    }

    @OnClick(R.id.tvOk)
    public void tvOk(View view) {
        finishAffinity();
    }
}
