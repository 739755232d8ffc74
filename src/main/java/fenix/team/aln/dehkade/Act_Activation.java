/*
 * Verifies the four-digit code sent to the stored phone number. The pin field and the submit
 * button both pass the code to onCodeActivation, which sends it with device details through
 * Retrofit. On success it opens registration, or saves a login session and opens the main screen.
 * A resend countdown runs from a timestamp kept in shared preferences: onResume restarts it from
 * the time already elapsed and onPause cancels it, so leaving and returning keeps the count. The
 * resend, dissuasion and change-phone links all return to Act_login.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wang.avi.AVLoadingIndicatorView;

import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.component.PinEntryEditText;
import fenix.team.aln.dehkade.ser.Ser_Check_Code;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_Activation extends AppCompatActivity {

    @BindView(R.id.edtMobileNum)
    EditText edtPhone;
    @BindView(R.id.txt_pin_entry)
    PinEntryEditText pinEntry;
    @BindView(R.id.indicator)
    AVLoadingIndicatorView indicator;
    @BindView(R.id.tvAct_submit)
    TextView tvAct_submit;
    @BindView(R.id.tvAct_resendcode)
    TextView tv_resnd;
    @BindView(R.id.tvRl_time)
    TextView tvRl_time;
    @BindView(R.id.llAct_time)
    LinearLayout ll_timer;
    /**
     * Read from shared preferences in onCreate and sent with every check request.
     */
    private String phoneNumber;
    /**
     * Holds the last parsed code; written by both the pin-entered listener and sendCode.
     */
    private int code = 0;
    private ClsSharedPreference sharedper;
    private Context contInst;
    /**
     * Resend wait in milliseconds; 180000 ms is three minutes.
     */
    private long timeResendCode = 180000;
    /**
     * Kept so onPause can cancel it; null until onResume starts the first countdown.
     */
    private CountDownTimer timershow;
    private long resultTimer;
    /**
     * Sent as the device type of every check request.
     */
    private String type_device = "android";
    /**
     * Holds the latest check request; each submit replaces it.
     */
    private Call<Ser_Check_Code> call;
    private Dialog_Custom Dialog_CustomeInst;

    /**
     * Upper-cases only the first character. Null or empty gives "", "samsung" becomes "Samsung",
     * and "Samsung" is returned as is.
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Reads the ANDROID_ID secure setting through contInst's content resolver, so onCreate must
     * have set contInst first.
     */
    private String getDeviceId_2() {
        String android_id = Settings.Secure.getString(contInst.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        return android_id;
    }

    /**
     * Builds a red-warning dialog whose button only dismisses it; setCancelable(false) means back
     * or outside taps do not close it. The dialog is stored in a field so the click listener can
     * reach it.
     */
    private void showdialogSError(String msg) {
        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        }, Dialog_Custom.ICON_WARNING_RED);

        Dialog_CustomeInst.setMessag(msg);
        Dialog_CustomeInst.setOkText("\u062e\u064c\u0628");
        Dialog_CustomeInst.setTitle("خطا در ورود");
        Dialog_CustomeInst.setCancelable(false);
        Dialog_CustomeInst.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.tvAct_submit)
    public void code_Activation(View view) {
        sendCode();
    }

    @OnClick(R.id.tvAct_resendcode)
    public void code_resend(View view) {
        // Clears the code-checked flag before returning to login, as onClickrldis also does;
        // tv_change_phone returns without clearing it.
        sharedper.submitCodeChecked(false);
        startActivity(new Intent(contInst, Act_login.class));
        finish();

    }

    /**
     * Avoids repeating the maker. Manufacturer "HTC" with model "HTC One" gives "HTC One", while
     * "google" with "Pixel 3" gives "Google Pixel 3"; the prefix test is case-sensitive.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Returns the display width in pixels; the height read alongside it is not returned.
     */
    public int getSizeScreen() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        return displayMetrics.widthPixels;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed() has finished the activity, so the scale animations
        // replace the default exit transition.
        this.overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @OnClick(R.id.tvAct_dissuasion)
    public void onClickrldis(View view) {
        sharedper.submitCodeChecked(false);
        startActivity(new Intent(contInst, Act_login.class));
        finish();
    }

    /**
     * Sends the code with the phone number, device type, ANDROID_ID and device name. Submit is
     * hidden behind the spinner while the request runs, and every outcome path, including no
     * network, restores submit and hides the spinner.
     */
    public void onCodeActivation(int value) {
        if (Global.NetworkConnection()) {

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            call = apiService.check_code(phoneNumber, value, type_device, getDeviceId_2(), getDeviceName());
            indicator.setVisibility(View.VISIBLE);
            tvAct_submit.setVisibility(View.INVISIBLE);
            call.enqueue(new Callback<Ser_Check_Code>() {
                @Override
                public void onResponse(Call<Ser_Check_Code> call, Response<Ser_Check_Code> response) {
                    // Skips all UI work if the activity is already finishing, for example after
                    // the user left while the request ran.
                    if (!((Activity) contInst).isFinishing()) {
                        if (response != null && response.body() != null) {
                            // success == 1 means the code was accepted; successCode then picks
                            // registration (1) or the main screen (2).
                            if (response.body().getSuccess() == 1) {
                                sharedper.submitCodeChecked(false);
                                Intent intent = null;

                                if (response.body().getSuccessCode() == 1) {
                                    intent = new Intent(contInst, Act_Register.class);
                                    finish();
                                } else if (response.body().getSuccessCode() == 2) {
                                    intent = new Intent(contInst, Act_Main.class);

                                    // Only the main-screen branch stores a session: the token,
                                    // codeReagents as a string, name, family and the stored phone.
                                    // The profile image is saved next.
                                    sharedper.createLoginSession(response.body().getToken(), response.body().getCodeReagents() + "", response.body().getName(), response.body().getFamily(), sharedper.getCodePhone());
                                    sharedper.SetPhotProfile(response.body().getImg());
                                    Toast.makeText(Act_Activation.this, response.body().getName() + " عزیز خوش آمدید.", Toast.LENGTH_SHORT).show();

                                    // Clears the task so going back from the main screen does not
                                    // return to activation or login.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                }
                                startActivity(intent);
                                finish();
                            } else {
                                // error == 1 shows the server message as a toast; otherwise
                                // errorCode 3 shows it in the blocking dialog, and any other code
                                // shows nothing.
                                if (response.body().getError() == 1) {
                                    Toast.makeText(Act_Activation.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                } else if (response.body().getErrorCode() == 3) {
                                    showdialogSError(response.body().getMsg());
                                }

                            }
                        } else {
                            // A null response or body falls back to the generic server error
                            // string.
                            Toast.makeText(Act_Activation.this, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                        }
                        indicator.setVisibility(View.GONE);
                        tvAct_submit.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onFailure(Call<Ser_Check_Code> call, Throwable t) {
                    indicator.setVisibility(View.GONE);
                    tvAct_submit.setVisibility(View.VISIBLE);
                    // A transport failure, where no response arrived at all, uses a separate
                    // failure message.
                    Toast.makeText(Act_Activation.this, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a connection no request is made, but the button state is still reset.
            indicator.setVisibility(View.GONE);
            tvAct_submit.setVisibility(View.VISIBLE);
            Toast.makeText(contInst, "اینترنت خود را بررسی نمایید.", Toast.LENGTH_SHORT).show();


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activation);
        ButterKnife.bind(this);
        contInst = this;
        sharedper = new ClsSharedPreference(contInst);

        phoneNumber = sharedper.getCodePhone();

        // Shows the stored number with a leading plus, replacing each asterisk with two spaces.
        edtPhone.setText("+" + phoneNumber.replace("*", "  "));

        final ViewGroup.LayoutParams layoutParams = pinEntry.getLayoutParams();
        // The pin field takes two fifths of the screen width. For example, 1080 px gives (1080 *
        // 2) / 5 = 432 px, with integer division dropping any remainder.
        layoutParams.width = (getSizeScreen() * 2) / 5;
        pinEntry.setLayoutParams(layoutParams);


        if (pinEntry != null) {
            pinEntry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
                @Override
                public void onPinEntered(CharSequence str) {
                    // Submits automatically once four characters are entered; any other length
                    // shows a snackbar on the root view. parseInt drops leading zeros, so 0042 is
                    // sent as 42.
                    if (str.length() == 4) {
                        code = Integer.parseInt(str.toString());
                        // Hides the keyboard before the request so the spinner and any error stay
                        // visible.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(pinEntry.getWindowToken(), 0);
                        onCodeActivation(code);
                    } else {
                        Snackbar.make(findViewById(R.id.root), "مقدار ورودی اشتباه است", Snackbar.LENGTH_SHORT).show();
                    }

                }
            });
        }

    }

    @Override
    protected void onPause() {
        // Cancelling here stops ticks from updating views while paused; onResume builds a fresh
        // timer from the stored timestamp.
        if (timershow != null) {
            timershow.cancel();
        }

        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Treats getTimerCode() as the epoch-millisecond time the code was sent. If it was sent
        // 30000 ms ago, resultTimer is 30000, below 180000, so the countdown runs for the
        // remaining 150000 ms. At 180000 or more the resend link shows at once.
        resultTimer = System.currentTimeMillis() - sharedper.getTimerCode();
        if (resultTimer < timeResendCode) {
            timer(resultTimer, timeResendCode);
        } else {
            ll_timer.setVisibility(View.GONE);
            tv_resnd.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Reads the pin field directly for the submit button, with the same four-character rule and
     * keyboard hiding as the pin-entered listener.
     */
    public void sendCode() {
        String value = pinEntry.getText().toString();

        if (value.length() == 4) {
            code = Integer.parseInt(value);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(pinEntry.getWindowToken(), 0);
            onCodeActivation(code);

        } else {
            Snackbar.make(findViewById(R.id.root), "مقدار ورودی اشتباه است", Snackbar.LENGTH_SHORT).show();

        }
    }

    public void timer(long elapsed, long total) {
        // Counts down total minus elapsed milliseconds, ticking once per second. Each tick shows
        // whole seconds left, so 150000 ms shows 150; onFinish swaps the timer row for the resend
        // link.
        timershow = new CountDownTimer(total - elapsed, 1000) {

            public void onTick(long millisUntilFinished) {

                tvRl_time.setText(millisUntilFinished / 1000 + "");

            }

            public void onFinish() {

                ll_timer.setVisibility(View.GONE);
                tv_resnd.setVisibility(View.VISIBLE);

            }
        }.start();

    }

    @OnClick(R.id.tv_change_phone)
    public void tv_change_phone(View view) {
        // Returns to login without clearing the code-checked flag, unlike the resend and
        // dissuasion handlers.
        startActivity(new Intent(contInst, Act_login.class));
        finish();

    }
}
