/*
 * A dialog-styled activity lets a logged-in user look up a friend's phone number for the training
 * given by the "id_training" extra, and then confirm adding it. In tv_question, or
 * tvAll_tryconnection after an offline notice, the input is read into textPhone and passed to
 * submitPhone. On success, rl_main is hidden and llInformation shows the found user's name and
 * phone. tvAdd then sends the same textPhone through addPhone. Both requests carry the stored
 * token and trainingId, swap tv_question for the AVLoading spinner while running, and show
 * rlNoWifi instead when Global reports no connection.
 */
package fenix.team.aln.dehkade.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import fenix.team.aln.dehkade.Act_login;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.ser.Ser_Store_Introducing;
import fenix.team.aln.dehkade.ser.Ser_Success_Introduce;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Dialog_SendPhone extends AppCompatActivity {

    /**
     * Offline notice: made visible only when Global.NetworkConnection() is false, and hidden again
     * at the start of each request.
     */
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    /**
     * Result panel: INVISIBLE from onCreate until submitPhone succeeds, then filled from the
     * server reply.
     */
    @BindView(R.id.llInformation)
    LinearLayout llInformation;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.edtquestion)
    EditText edtquestion;
    @BindView(R.id.tv_question)
    TextView tv_question;
    private View root;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvCancle)
    TextView tvCancle;
    @BindView(R.id.tvAdd)
    TextView tvAdd;
    @BindView(R.id.AVLoading)
    AVLoadingIndicatorView AVLoading;




    private ClsSharedPreference sharedPreference;
    private Context contInst;
    /**
     * Training the number is attached to; sent unchanged with both the lookup and the add request.
     */
    int trainingId ;
    private Call<Ser_Store_Introducing> call;
    private Call<Ser_Success_Introduce> add;
    /**
     * Last text read from edtquestion by tv_question or tvAll_tryconnection. addPhone sends this
     * value, so it stays null until one of those handlers has run.
     */
    private String textPhone;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Reads the default display's metrics into a fresh DisplayMetrics and returns the width in
     * pixels.
     */
    public int getSizeScreen() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        return width;
    }

    /**
     * Closes with the same scale animation that most error paths use.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, the window spans the screen width at its content height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the dialog window vertically and horizontally.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setContentView(R.layout.dialog_send_phone);
        // A tap outside the window does not close it. It ends only through Cancel, back, the login
        // redirect or a request outcome.
        setFinishOnTouchOutside(false);
        ButterKnife.bind(this);
        // anchor view for the Snackbar in tv_question
        root = findViewById(android.R.id.content);
        contInst = this;
        sharedPreference=new ClsSharedPreference(contInst);
        // Falls back to 0 when the starting intent carries no "id_training" extra.
        trainingId  = getIntent().getIntExtra("id_training",0);
        // Always start on the input step, with the result panel hidden.
        rl_main.setVisibility(View.VISIBLE);
        llInformation.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.tvCancle)
    public void tvCancle() {
        finish();
    }

    /**
     * Adds the number as read at the last lookup, not the field's current text. Editing
     * edtquestion after a successful lookup does not change what is sent.
     */
    @OnClick(R.id.tvAdd)
    public void tvadd() {
        addPhone(textPhone);
    }

    /**
     * Empty input only shows a toast. A logged-out user is sent to Act_login and this dialog
     * closes. Otherwise the trimmed-free raw text is looked up.
     */
    @OnClick(R.id.tv_question)
    public void tv_question(View v){
        textPhone=edtquestion.getText().toString();
        if (!textPhone.isEmpty()){
            if (sharedPreference.isLoggedIn()) {
                submitPhone(textPhone);
            }else {
                Snackbar.make(root ,  "ابتدا وارد حساب خود شوید" , Snackbar.LENGTH_SHORT).show();
                Intent intent=new Intent(contInst,Act_login.class);
                startActivity(intent);
                finish();
            }
        }else {
            Toast.makeText(contInst, "ابتدا شماره دوستتان را وارد نمایید", Toast.LENGTH_SHORT).show();
        }
    }

    public void submitPhone(String text){
        // When offline no request is made; rlNoWifi appears, and its retry control leads to
        // tvAll_tryconnection.
        if (Global.NetworkConnection()){
            AVLoading.setVisibility(View.VISIBLE);
            // An INVISIBLE view takes no clicks, so tv_question cannot fire a second lookup until
            // the callback restores it.
            tv_question.setVisibility(View.INVISIBLE);
            rlNoWifi.setVisibility(View.GONE);
        call= ApiClient.getClient().create(ApiInterface.class).SubmitPhone(
                sharedPreference.getToken(),
                text,
                trainingId
        );
        call.enqueue(new Callback<Ser_Store_Introducing>() {
            @Override
            public void onFailure(Call<Ser_Store_Introducing> call, Throwable t) {
                Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                AVLoading.setVisibility(View.INVISIBLE);
                tv_question.setVisibility(View.VISIBLE);
                finish();
                overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
            }

            @Override
            public void onResponse(Call<Ser_Store_Introducing> call, Response<Ser_Store_Introducing> response) {
                // contInst is this activity. If it is already finishing, for example after Cancel
                // during the request, the reply is ignored and no views are touched.
                Activity activity = (Activity) contInst;
                if (!activity.isFinishing()) {
                    if (response != null && response.body() != null) {
                        // On success 1 the name line is name, a space, then family. For example
                        // "Ali" and "Rezaei" give "Ali Rezaei".
                        if (response.body().getSuccess() == 1) {
                            rl_main.setVisibility(View.INVISIBLE);
                            llInformation.setVisibility(View.VISIBLE);
                            tvName.setText(response.body().getUserIntroducing().getName()+" "+response.body().getUserIntroducing().getFamily());
                            tvPhone.setText(response.body().getUserIntroducing().getNumberPhone());
                        } else {
                            // Error code 2 shows the server's own message and closes without the
                            // scale animation. Any other code shows the generic errorserver text
                            // and closes with it.
                            if (response.body().getErrorCode() == 2) {
                                Toast.makeText(contInst, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                finish();
                            }else {
                                Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                                finish();
                                overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                            }
                        }
                    } else {
                        Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                        finish();
                        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                    }
                    // Runs after every branch above, including those that already called finish(),
                    // so the spinner is always swapped back.
                    AVLoading.setVisibility(View.INVISIBLE);
                    tv_question.setVisibility(View.VISIBLE);
                }
            }
        });
        }else {
            rlNoWifi.setVisibility(View.VISIBLE);
            AVLoading.setVisibility(View.INVISIBLE);
            tv_question.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the same loading and offline pattern as submitPhone but calls sabtPhone, passing a
     * constant 1 after trainingId.
     */
    public void addPhone(String text){
        if (Global.NetworkConnection()){
            AVLoading.setVisibility(View.VISIBLE);
            tv_question.setVisibility(View.INVISIBLE);
            rlNoWifi.setVisibility(View.GONE);
            add= ApiClient.getClient().create(ApiInterface.class).sabtPhone
                    (
                     sharedPreference.getToken(),
                     text ,
                     trainingId
                       ,1
                    );
            add.enqueue(new Callback<Ser_Success_Introduce>() {
                @Override
                public void onFailure(Call<Ser_Success_Introduce> call, Throwable t) {
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                    AVLoading.setVisibility(View.INVISIBLE);
                    tv_question.setVisibility(View.VISIBLE);
                    finish();
                    overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                }

                @Override
                public void onResponse(Call<Ser_Success_Introduce> call, Response<Ser_Success_Introduce> response) {
                    Activity activity =(Activity) contInst;
                    if (!activity.isFinishing()){
                        if (response!=null && response.body()!=null){
                            if (response.body()!=null){
                                if (response.body().getSuccess() == 1) {
                                    Toast.makeText(activity, "شماره مورد نظر شما ثبت شد.", Toast.LENGTH_SHORT).show();
                                    // Static shared flag set only on success. It stays set after
                                    // this activity closes.
                                    Global.add_user = true;
                                    finish();
                                } else {
                                    if (response.body().getErrorCode() == 2) {
                                        Toast.makeText(contInst, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                        finish();
                                        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                                    } else {
                                        Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                                        finish();
                                        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                                    }
                                }
                            } else {
                                Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                                finish();
                                overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                            }
                        }else {
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                            finish();
                            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                        }
                        // As in submitPhone, this is reached after every branch while the activity
                        // was not yet finishing.
                        AVLoading.setVisibility(View.INVISIBLE);
                        tv_question.setVisibility(View.VISIBLE);
                    }
                }
            });
        }else {
            rlNoWifi.setVisibility(View.VISIBLE);
            AVLoading.setVisibility(View.INVISIBLE);
            tv_question.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Retry from the offline notice repeats tv_question's checks on freshly read text. It always
     * retries the lookup via submitPhone, even if the offline notice came from addPhone, and uses
     * a Toast rather than a Snackbar for the login prompt.
     */
    @OnClick(R.id.tvAll_tryconnection)
    public void tvAll_tryconnection(View view){
        textPhone=edtquestion.getText().toString();
        if (!textPhone.isEmpty()){
            if (sharedPreference.isLoggedIn()) {
                submitPhone(textPhone);
            }else {
                 Toast.makeText(contInst, "ابتدا وارد حساب خود شوید", Toast.LENGTH_SHORT).show();
                Intent intent=new Intent(contInst,Act_login.class);
                startActivity(intent);
                finish();
            }
        }else {
            Toast.makeText(contInst, "ابتدا شماره کاربر را وارد نمایید", Toast.LENGTH_SHORT).show();
        }

    }

}
