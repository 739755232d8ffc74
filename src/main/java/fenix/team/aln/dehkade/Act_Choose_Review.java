/*
 * Lets the user pick a text, video or voice review for one training item. Each choice opens
 * Act_UploadComment with the matching type_review and the id_train read from the launching intent.
 * A static field exposes the latest instance through getInstance().
 */
package fenix.team.aln.dehkade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_Choose_Review extends AppCompatActivity {

    /**
     * Set in each onCreate, so it points at the most recently created instance; it is null before
     * the first one.
     */
    public static Act_Choose_Review act_choose_review;
    private Context contInst;
    private int id_train;

    public static Act_Choose_Review getInstance() {
        return act_choose_review;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.ivBack)
    public void back() {
        finish();
    }

    @OnClick(R.id.cv_text)
    public void cv_text() {
        Intent intent = new Intent(contInst, Act_UploadComment.class);
        intent.putExtra("type_review", "txt");
        intent.putExtra("id_train", id_train);

        startActivity(intent);
    }

    @OnClick(R.id.cv_video)
    public void cv_video() {
        Intent intent = new Intent(contInst, Act_UploadComment.class);
        intent.putExtra("type_review", "video");
        intent.putExtra("id_train", id_train);

        startActivity(intent);
    }

    @OnClick(R.id.cv_voice)
    public void cv_voice() {
        Intent intent = new Intent(contInst, Act_UploadComment.class);
        intent.putExtra("type_review", "voice");
        intent.putExtra("id_train", id_train);

        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_review);
        ButterKnife.bind(this);
        contInst = this;
        act_choose_review = this;
        // A missing extra yields 0, which is forwarded unchanged to the upload screen.
        id_train = getIntent().getIntExtra("id_train", 0);
    }
}
