/*
 * Collects a mobile number and asks the server, through ApiInterface.send_code, to send a code to
 * it. Butter Knife binds the views in onCreate and calls tvSendCode and ivBack when their views
 * are clicked. tvSendCode builds the number in its stored form and hands it to sendCode. While the
 * request runs, the loading indicator takes the place of the send button. On success the login
 * state is saved in ClsSharedPreference, and this screen is replaced by Act_Activation.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import fenix.team.aln.dehkade.ser.Ser_SendCode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Phone number screen. The number is stored as country code, "*", then the number without its
 * leading zero (for example 98*9121234567), the form Act_Activation shows and sends back with the
 * code.
 */
public class Act_login extends AppCompatActivity {

    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.tvSendCode)
    TextView tvSendCode;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;

    /**
     * The prefix put in front of every number, joined to it with "*".
     */
    private static final String CODE_COUNTRY = "98";
    private Context contInst;
    private ClsSharedPreference sharedper;
    /**
     * Holds the most recent request; each sendCode call replaces it.
     */
    private Call<Ser_SendCode> call;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the binder looks the views up in the
        // window's decor view; until then the bound fields are null.
        ButterKnife.bind(this);
        contInst = this;
        sharedper = new ClsSharedPreference(contInst);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @OnClick(R.id.ivBack)
    public void ivBack(View view) {
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @OnClick(R.id.tvSendCode)
    public void tvSendCode(View view) {
        String phone = edtPhone.getText().toString().trim();
        // Trimming makes a field of only spaces count as empty, so it shows the prompt toast
        // instead of sending.
        if (phone.isEmpty()) {
            Toast.makeText(contInst, "ابتدا شماره موبایل خود را وارد نمایید", Toast.LENGTH_SHORT).show();
        } else {
            // Only one leading zero is removed. For example, 09121234567 becomes 9121234567, and
            // then 98*9121234567; typing 9121234567 gives the same result.
            if (phone.startsWith("0")) {
                phone = phone.substring(1);
            }
            sendCode(CODE_COUNTRY + "*" + phone);
        }
    }

    /**
     * On success the number, the "code sent" flag (Act_Main reopens the code screen while it is
     * set) and the send time (the resend countdown) are stored before Act_Activation opens.
     */
    public void sendCode(final String phoneNumber) {
        // Without a connection no request is made: only a toast is shown, and the send button
        // stays visible.
        if (Global.NetworkConnection()) {
            indicator.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the button's space in the layout and stops repeated sends while a
            // request is in flight.
            tvSendCode.setVisibility(View.INVISIBLE);

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            call = apiService.send_code(phoneNumber);
            call.enqueue(new Callback<Ser_SendCode>() {
                @Override
                public void onResponse(Call<Ser_SendCode> call, Response<Ser_SendCode> response) {
                    // The answer can arrive after the user has left this screen, so the state is
                    // saved and the next screen opened only while the activity is still alive.
                    if (!((Activity) contInst).isFinishing()) {
                        if (response != null && response.body() != null) {
                            if (response.body().getSuccess() == 1) {
                                // phoneNumber is final so the callback can read it; it is the
                                // already joined form, such as 98*9121234567.
                                sharedper.submitCodePhone(phoneNumber);
                                sharedper.submitCodeChecked(true);
                                // The time is in milliseconds since the epoch, taken when the
                                // server accepted the request.
                                sharedper.submitTimerCode(System.currentTimeMillis());
                                startActivity(new Intent(contInst, Act_Activation.class));
                                // This screen is closed, so going back from Act_Activation does
                                // not return to the phone form.
                                finish();
                                overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                            } else {
                                Toast.makeText(contInst, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                        }
                        // Both failure branches end here and get the send button back, so the user
                        // can edit the number and retry.
                        indicator.setVisibility(View.GONE);
                        tvSendCode.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<Ser_SendCode> call, Throwable t) {
                    // Network errors and timeouts end here; the button is restored so the user can
                    // try again.
                    indicator.setVisibility(View.GONE);
                    tvSendCode.setVisibility(View.VISIBLE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(contInst, getResources().getString(R.string.CheckNet), Toast.LENGTH_SHORT).show();
        }
    }
}
