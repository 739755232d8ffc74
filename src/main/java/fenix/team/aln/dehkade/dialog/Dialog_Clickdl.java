/*
 * Shows one download item as a dialog-style activity and sends the user's chosen action back to
 * the calling screen. onCreate reads the status, file id and file name from the launching intent,
 * then picks the labels and visible rows from the status. Each action button builds a result
 * intent with an action code in "type_do" (1 to 4) and the file id, sets it with RESULT_OK and
 * then finishes. The safe-download button also flips the status between 0 and 1 and returns it.
 * The exit and back paths close the dialog without setting a result.
 */
package fenix.team.aln.dehkade.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ClsSharedPreference;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Dialog_Clickdl extends AppCompatActivity {


    public Dialog_Clickdl() {
    }

    /**
     * Used only to build the shared-preference helper in onCreate.
     */
    private Context contInst;
    @BindView(R.id.tvDialogclickDl_startdl)
    TextView tv_start;
    @BindView(R.id.tvDialogclickDl_safedl)
    TextView tv_safedl;
    @BindView(R.id.tvDialogclickDl_delete)
    TextView tv_delete;
    @BindView(R.id.tvDialogclickDl_name)
    TextView tv_namefile;
    @BindView(R.id.tvDialogclickDl_deletecomplete)
    TextView tvDialogclickDl_deletecomplete;

    @BindView(R.id.llDialogclickMain)
    LinearLayout llDialogclickMain;

    private ClsSharedPreference sharedpref;
    /**
     * Read from the "statu_dl" extra and defaults to 0. Values 0 and 1 select the safe-download
     * label, 3 switches to the completed layout, and onClickSafeDl flips 0 and 1.
     */
    private int status_dl;
    /**
     * Defaults to 0 when the extra is missing and is copied into every result intent.
     */
    private int file_id;
    private String nameFile;

    @OnClick(R.id.tvDialogclickDl_startdl)
    public void onClickStartDl(View view) {
        Intent intent = new Intent();
        intent.putExtra("type_do", 1);
        intent.putExtra("id_file", file_id);
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @OnClick(R.id.tvDialogclickDl_safedl)
    public void onClickSafeDl(View view) {
        // Only 0 and 1 are swapped. Any other value, such as 3, is returned unchanged as
        // status_file.
        if (status_dl == 0) {
            status_dl = 1;
        } else if (status_dl == 1) {
            status_dl = 0;
        }

        Intent intent = new Intent();
        intent.putExtra("type_do", 2);
        intent.putExtra("id_file", file_id);
        intent.putExtra("status_file", status_dl);
        setResult(Activity.RESULT_OK, intent);

        // setResult has to come before finish, or the caller does not receive this intent.
        Dialog_Clickdl.this.finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @OnClick(R.id.tvDialogclickDl_delete)
    public void onClickDelete(View view) {

        Intent intent = new Intent();
        intent.putExtra("type_do", 3);
        intent.putExtra("id_file", file_id);
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @OnClick(R.id.tvDialogclickDl_deletecomplete)
    public void onClickDeletedownComplete(View view) {
        Intent intent = new Intent();
        intent.putExtra("type_do", 4);
        intent.putExtra("id_file", file_id);
        setResult(Activity.RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);

    }

    /**
     * No setResult here, so the caller gets RESULT_CANCELED and no action code.
     */
    @OnClick(R.id.tvDialogclickDl_exit)
    public void onClickfinsih(View view) {
        this.finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context so that Calligraphy's font settings apply to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        setContentView(R.layout.dialog_clickdl);
        // Makes the dialog window full width and only as tall as its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside the window do not close it, so it closes only through a button or back.
        setFinishOnTouchOutside(false);
        // Binding must happen before the field use below, because tv_namefile and the other views
        // are null until then.
        ButterKnife.bind(this);
        contInst = this;
        sharedpref = new ClsSharedPreference(contInst);

        Intent intent = getIntent();
        status_dl = intent.getIntExtra("statu_dl", 0);
        file_id = intent.getIntExtra("id_file", 0);
        nameFile = intent.getStringExtra("name_file");

        tv_namefile.setText(nameFile);

        // Any status other than 0, 1 or 3 leaves the layout as it was inflated.
        switch (status_dl) {
            case 0:
                tv_safedl.setText(getResources().getString(R.string.stop_and_clear));
                break;
            case 1:
                tv_safedl.setText(getResources().getString(R.string.retrun_safe_downlaod));
                break;
            case 3:
                // finished download: only offer deleting it
                tvDialogclickDl_deletecomplete.setVisibility(View.VISIBLE);
                llDialogclickMain.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Like exit, this returns RESULT_CANCELED with no action data.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }


}
