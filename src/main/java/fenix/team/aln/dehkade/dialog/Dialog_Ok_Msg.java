/*
 * Tells the user that a submission went through, using two fixed string resources, and then
 * returns to the discussion screen for the same course. onCreate reads the course id from the
 * launching intent. The return button and the back key both start Act_Discus with that id and the
 * type "ok", then finish this activity.
 */
package fenix.team.aln.dehkade.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fenix.team.aln.dehkade.Act_Discus;
import fenix.team.aln.dehkade.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Dialog_Ok_Msg extends AppCompatActivity {

    @BindView(R.id.soal)
    TextView soal;
    @BindView(R.id.after)
    TextView after;
    Context context;
    private int id_course;
    private String type_submit;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first, and a new discussion screen is then started
        // instead of only returning to the previous one.
        super.onBackPressed();
        Intent intent = new Intent(context, Act_Discus.class);
        intent.putExtra("type", "ok");
        intent.putExtra("id_course", id_course);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window spans the full width but is only as tall as its content, centred on screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;

        setContentView(R.layout.dialog_ok_msg);
        ButterKnife.bind(this);
        setFinishOnTouchOutside(false);
        context = this;
        // Defaults to 0 when the launcher passed no id_course, and that 0 is what Act_Discus then
        // receives.
        id_course = getIntent().getIntExtra("id_course", 0);

        soal.setText(R.string.send_ok);
        after.setText(R.string.after_ok);
    }


    @OnClick(R.id.tv_return)
    public void tv_return(View view) {

        // Starts a new Act_Discus rather than returning to an earlier one; the "ok" type and
        // id_course match the extras the back key sends.
        Intent intent = new Intent(context, Act_Discus.class);
        intent.putExtra("type", "ok");
        intent.putExtra("id_course", id_course);
        startActivity(intent);
        finish();
    }
}
