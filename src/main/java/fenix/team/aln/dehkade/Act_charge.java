/*
 * Shows the stored wallet balance, reads an amount and asks the server to start a wallet charge
 * for it. A submit tap with a non-empty amount calls walletCharge, which sends the amount and the
 * stored session token through ApiInterface.WalletCharge. While the request runs, the loading
 * indicator takes the place of the submit button, and the callback swaps them back. On success the
 * response token is handed to Act_WebPay and this screen closes; on any other outcome a toast
 * explains why and the form stays open.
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

import com.wang.avi.AVLoadingIndicatorView;

import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.component.Number_Formater_Aln;
import fenix.team.aln.dehkade.ser.Ser_Submit_WalletCharge;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Wallet charge: the amount goes to the server, and the payment token it answers opens the
 * payment page in Act_WebPay. The wallet grows only when that payment is paid.
 */
public class Act_charge extends AppCompatActivity {

    private EditText edtPrice;
    private TextView tvWallet;
    private TextView tvSubmit;
    private AVLoadingIndicatorView indicator;

    private Context contInst;
    private ClsSharedPreference sharedPreference;
    private Number_Formater_Aln number_aln;
    /**
     * Holds the most recent request; each walletCharge call replaces it.
     */
    private Call<Ser_Submit_WalletCharge> call;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its fonts to every view this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        number_aln = new Number_Formater_Aln();

        edtPrice = (EditText) findViewById(R.id.edtPrice);
        tvWallet = (TextView) findViewById(R.id.tvWallet);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        indicator = (AVLoadingIndicatorView) findViewById(R.id.indicator);

        // The balance is read once, when the screen is created, formatted by GetMoneyFormat with
        // the currency word appended; it is not refreshed while the screen stays open.
        tvWallet.setText(number_aln.GetMoneyFormat(sharedPreference.getwallet()) + " تومان");

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes an amount of only spaces count as empty, so it shows the prompt
                // toast and never reaches the server.
                String price = edtPrice.getText().toString().trim();
                if (price.isEmpty()) {
                    Toast.makeText(contInst, "ابتدا مبلغ مورد نظر را وارد نمایید", Toast.LENGTH_SHORT).show();
                } else {
                    walletCharge(price);
                }
            }
        });
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The same scale animation is used for every way out of this screen, including the
                // system back button in onBackPressed.
                overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    public void walletCharge(String price) {
        // Without a connection no request is made: only a toast is shown, and the submit button
        // stays visible.
        if (Global.NetworkConnection()) {
            indicator.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift,
            // and the user cannot tap it again while the request runs.
            tvSubmit.setVisibility(View.INVISIBLE);

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // The amount goes to the server as the text the user typed, together with the session
            // token from shared preferences.
            call = apiService.WalletCharge(sharedPreference.getToken(), price);
            call.enqueue(new Callback<Ser_Submit_WalletCharge>() {
                @Override
                public void onResponse(Call<Ser_Submit_WalletCharge> call, Response<Ser_Submit_WalletCharge> response) {
                    // The answer can arrive after the user has left this screen, so nothing is
                    // shown and nothing is started once the activity is finishing.
                    if (!((Activity) contInst).isFinishing()) {
                        if (response != null && response.body() != null) {
                            // Only a success value of 1 leads to payment; any other value shows
                            // the server's own message.
                            if (response.body().getSuccess() == 1) {
                                Intent intent = new Intent(contInst, Act_WebPay.class);
                                intent.putExtra("url_pay", response.body().getToken());
                                // The "wallet" value tells Act_WebPay what kind of payment this
                                // is, and the token goes under the key "url_pay".
                                intent.putExtra("type_param", "wallet");
                                startActivity(intent);
                                // This form is closed, so going back from the payment page does
                                // not return to it.
                                finish();
                            } else {
                                Toast.makeText(contInst, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                        }
                        // Both error branches end here and get the submit button back, so the user
                        // can correct the amount and try again.
                        indicator.setVisibility(View.GONE);
                        tvSubmit.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<Ser_Submit_WalletCharge> call, Throwable t) {
                    // Network errors and timeouts end here; the button is restored so the user can
                    // retry.
                    indicator.setVisibility(View.GONE);
                    tvSubmit.setVisibility(View.VISIBLE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(contInst, getResources().getString(R.string.CheckNet), Toast.LENGTH_SHORT).show();
        }
    }
}
