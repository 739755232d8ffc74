/*
 * Shows a title and a rich-text description from the launching intent in a full-window activity
 * styled as a dialog, and closes it with scale animations. onCreate sizes the window, binds the
 * views, fills them from the "title" and "description" extras, and makes the main panel as tall as
 * the screen is wide. The OK button and the back key both end the activity through the same
 * finish-then-animate step.
 */
package fenix.team.aln.dehkade.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.RichText;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Dialog_Description extends AppCompatActivity {

    private ClsSharedPreference sharedPreference;
    private Context contInst;

    @BindView(R.id.rl_base)
    RelativeLayout rl_base;
    @BindView(R.id.rtDescription)
    RichText rtDescription;
    @BindView(R.id.tvtitle)
    TextView tvtitle;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Returns the display width in pixels, not the height; onCreate uses it as the main panel's
     * height.
     */
    public int getSizeScreen() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = (displayMetrics.heightPixels);
        int width = (displayMetrics.widthPixels);

        return width;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Replaces the default closing transition with the scale animations; the call must come
        // right after finish to take effect.
        overridePendingTransition(R.anim.anim_scale_in,
                R.anim.anim_scale_out);
    }

    @OnClick(R.id.tv_ok)
    public void onClickBack(View view) {
        finish();
        overridePendingTransition(R.anim.anim_scale_in,
                R.anim.anim_scale_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_description);
        // A touch outside the window does not close it; only tv_ok or the back key does.
        setFinishOnTouchOutside(false);

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        // Binding must follow setContentView, because the views are looked up in the window's
        // inflated content.
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);

        // getStringExtra returns null when an extra is missing, and that null is passed to these
        // setters as is.
        tvtitle.setText(getIntent().getStringExtra("title"));
        rtDescription.setRichText(getIntent().getStringExtra("description"));

        // Reuses the panel's existing layout params so only the height changes; on a 1080x1920
        // screen rlMain becomes 1080 pixels tall.
        ViewGroup.LayoutParams layoutParams = rlMain.getLayoutParams();
        layoutParams.height = getSizeScreen();
        rlMain.setLayoutParams(layoutParams);
    }
}
