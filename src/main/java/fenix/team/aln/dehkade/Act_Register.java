/*
 * Checks the two name fields, then, with a network, posts the new user. The request carries the
 * stored phone code, the device's id and name, and the fixed platform word. A success of 1 stores
 * the token, referral code, names, phone and photo in the shared preferences and restarts the task
 * at Act_Main. The indicator replaces the submit text while the call runs. It is swapped back on
 * each answer while the activity is not finishing, and on failure.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.ser.Ser_Create_User;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Registration of a new number after its code was checked: name, last name and an optional
 * referral code. The answer opens the session and goes home.
 */
public class Act_Register extends AppCompatActivity {

    /**
     * ButterKnife.bind in onCreate fills these fields, so they are null before it runs.
     */
    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_lastName)
    EditText edt_lastName;
    @BindView(R.id.edt_codeRef)
    EditText edt_codeRef;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    private Context contInst;
    private ClsSharedPreference sharedper;
    private String type_device = "android";
    private Call<Ser_Create_User> call;

    /**
     * Reads Settings.Secure.ANDROID_ID through contInst, so it needs contInst set in onCreate
     * first.
     */
    private String getDeviceId_2() {
        return Settings.Secure.getString(contInst.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // contInst is set after bind and before the preference helper, which is built from it.
        contInst = this;
        sharedper = new ClsSharedPreference(contInst);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @OnClick(R.id.tv_submit)
    public void onclicksubmit(View view) {
        // Both names are trimmed, so spaces alone count as empty. Only the first empty field gets
        // the error and focus, and nothing is sent.
        String name = edt_name.getText().toString().trim();
        String family = edt_lastName.getText().toString().trim();
        if (name.isEmpty()) {
            edt_name.setError("نام خود را وارد نمایید");
            edt_name.requestFocus();
        } else if (family.isEmpty()) {
            edt_lastName.setError("نام خانوادگی خود را وارد نمایید");
            edt_lastName.requestFocus();
        } else {
            // The referral code is optional and is sent trimmed whether or not it was filled in.
            createUser(name, family, edt_codeRef.getText().toString().trim());
        }
    }

    public void createUser(String name, String family, String codeRef) {
        if (Global.NetworkConnection()) {
            indicator.setVisibility(View.VISIBLE);
            tv_submit.setVisibility(View.INVISIBLE);

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // The phone code is read from the stored preferences, not from this screen, and the
            // device name comes from Act_Activation.
            call = apiService.create_user(sharedper.getCodePhone(), name, family, getDeviceId_2(), Act_Activation.getDeviceName(), codeRef, type_device);
            call.enqueue(new Callback<Ser_Create_User>() {
                @Override
                public void onResponse(Call<Ser_Create_User> call, Response<Ser_Create_User> response) {
                    // Skips all UI work, including restoring the button, when the activity is
                    // already finishing.
                    if (!((Activity) contInst).isFinishing()) {
                        if (response != null && response.body() != null) {
                            if (response.body().getSuccess() == 1) {
                                // getCodeReagents() is turned into a String by concatenation
                                // before it is stored in the session.
                                sharedper.createLoginSession(response.body().getToken(), response.body().getCodeReagents() + "", response.body().getName(), response.body().getFamily(), sharedper.getCodePhone());
                                sharedper.SetPhotProfile(response.body().getImg());
                                Toast.makeText(contInst, response.body().getName() + " عزیز خوش آمدید.", Toast.LENGTH_SHORT).show();

                                Intent intent = new Intent(contInst, Act_Main.class);
                                // NEW_TASK with CLEAR_TASK removes every activity in the task, so
                                // back from Act_Main cannot return to registration.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            } else {
                                Toast.makeText(contInst, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                        }
                        // Runs after every branch above, so the button comes back both after an
                        // error and after a success.
                        indicator.setVisibility(View.GONE);
                        tv_submit.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<Ser_Create_User> call, Throwable t) {
                    indicator.setVisibility(View.GONE);
                    tv_submit.setVisibility(View.VISIBLE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a network, nothing on screen changes apart from the toast.
            Toast.makeText(contInst, getResources().getString(R.string.CheckNet), Toast.LENGTH_SHORT).show();
        }
    }
}
