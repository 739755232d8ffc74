/*
 * Lets the user pick a payment route for one item, then either hands the choice to a follow-up
 * dialog or pays from the wallet in place. onCreate reads the extras into fields, fills the two
 * price labels and wires the three buttons; the listeners reuse those fields, so they rely on
 * onCreate having run first. Both hand-off routes finish this dialog right after starting the next
 * one, so only one payment dialog stays on the stack. walletUse is the only network call here, and
 * it swaps the wallet button for a spinner while the call runs.
 */
package fenix.team.aln.dehkade.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.wang.avi.AVLoadingIndicatorView;

import fenix.team.aln.dehkade.Act_Course_Single;
import fenix.team.aln.dehkade.Act_Train_Single;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.component.Number_Formater_Aln;
import fenix.team.aln.dehkade.ser.Ser_Submit_Walletuse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * How to pay for a training or course (extras id_value, price, type_param, type_train and at
 * times code_off). Online goes on to Dialog_Code_Off, which opens the payment page. From the
 * wallet with a discount code goes on to Dialog_Code_Off_Wallet; without one the price is taken
 * from the wallet at once with submitwalletuse.
 */
public class Dialog_Peyment extends AppCompatActivity {

    private TextView tvPrice;
    private TextView tvWallet;
    private CheckBox cbCodeOff;
    private TextView tvOnline;
    private TextView tvPayWallet;
    /**
     * Shown in place of tvPayWallet while the wallet request runs; an invisible view takes no
     * touches, so the button cannot start a second request meanwhile.
     */
    private AVLoadingIndicatorView AVLoading;

    private Context contInst;
    private ClsSharedPreference sharedPreference;
    private Number_Formater_Aln number_aln;
    /**
     * Falls back to 0 when the extra is missing; the value goes unchanged to the server and to the
     * next screens as the item id.
     */
    private int id_value;
    private String price;
    private String type_param;
    private String type_train;
    /**
     * May be null; here it only sets the starting state of cbCodeOff and is passed on along the
     * online route.
     */
    private String code_off;
    private Call<Ser_Submit_Walletuse> call;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so the views inflated later get its font
        // handling.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, content height and centred, so the activity looks like a dialog over the
        // previous screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        setContentView(R.layout.dialog_peyment);
        // Touching outside does not close it; the exit button or back is needed to leave.
        setFinishOnTouchOutside(false);

        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        number_aln = new Number_Formater_Aln();

        Intent intent = getIntent();
        id_value = intent.getIntExtra("id_value", 0);
        price = intent.getStringExtra("price");
        type_param = intent.getStringExtra("type_param");
        type_train = intent.getStringExtra("type_train");
        code_off = intent.getStringExtra("code_off");

        tvPrice = (TextView) findViewById(R.id.tvPrice);
        tvWallet = (TextView) findViewById(R.id.tvWallet);
        cbCodeOff = (CheckBox) findViewById(R.id.cbCodeOff);
        tvOnline = (TextView) findViewById(R.id.tvOnline);
        tvPayWallet = (TextView) findViewById(R.id.tvPayWallet);
        AVLoading = (AVLoadingIndicatorView) findViewById(R.id.AVLoading);

        // Only the displayed text is formatted; the raw price string is what gets forwarded.
        tvPrice.setText(number_aln.GetMoneyFormat(price) + " تومان");
        tvWallet.setText(number_aln.GetMoneyFormat(sharedPreference.getwallet()) + " تومان");
        // Ticked only for a non-null, non-empty code: a missing extra or "" leaves it clear, while
        // "ABC" ticks it. The user can still change it before paying.
        cbCodeOff.setChecked(code_off != null && !code_off.equals(""));

        tvOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The online route forwards all five values, including a null code_off when none
                // came in.
                Intent intent = new Intent(contInst, Dialog_Code_Off.class);
                intent.putExtra("id_value", id_value);
                intent.putExtra("price", price);
                intent.putExtra("type_param", type_param);
                intent.putExtra("type_train", type_train);
                intent.putExtra("code_off", code_off);
                startActivity(intent);
                finish();
            }
        });

        tvPayWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box state at click time picks the wallet route; the discount route sends
                // only the id, type_param and type_train, not price or code_off.
                if (cbCodeOff.isChecked()) {
                    Intent intent = new Intent(contInst, Dialog_Code_Off_Wallet.class);
                    intent.putExtra("id_value", id_value);
                    intent.putExtra("type_param", type_param);
                    intent.putExtra("type_train", type_train);
                    startActivity(intent);
                    finish();
                } else {
                    walletUse();
                }
            }
        });

        findViewById(R.id.tvExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Set after finish so that closing plays the same scale animation as opening.
                overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    /**
     * Pays the whole price from the wallet. On success the new balance is stored and the item's
     * screen is opened again so it shows as bought, as Dialog_Code_Off_Wallet does.
     */
    public void walletUse() {
        // With no connection only a toast is shown and nothing is sent.
        if (Global.NetworkConnection()) {
            AVLoading.setVisibility(View.VISIBLE);
            tvPayWallet.setVisibility(View.INVISIBLE);

            // The request carries the stored token, the item id and type_param; the price is not
            // sent, so the amount charged is settled on the server's side.
            call = ApiClient.getClient().create(ApiInterface.class).Submit_WalletUse(sharedPreference.getToken(), id_value, type_param);
            call.enqueue(new Callback<Ser_Submit_Walletuse>() {
                @Override
                public void onResponse(Call<Ser_Submit_Walletuse> call, Response<Ser_Submit_Walletuse> response) {
                    // The reply may arrive after the dialog has begun finishing; in that case all
                    // of the UI handling below is skipped.
                    if (!((Activity) contInst).isFinishing()) {
                        if (response != null && response.body() != null) {
                            // Only success equal to 1 counts as paid; any other value shows the
                            // server's msg, and the "" + prefix turns a missing msg into the text
                            // null.
                            if (response.body().getSuccess() == 1) {
                                // The stored balance is replaced with the server's figure rather
                                // than computed here.
                                sharedPreference.setWallet(response.body().getWallet());
                                Toast.makeText(contInst, "پرداخت انجام گردید", Toast.LENGTH_SHORT).show();
                                // type_param picks the screen to reopen: "course" sends id_course,
                                // and "training" sends id_training and type_train. Any other value
                                // reopens nothing, but the balance is still saved and the dialog
                                // still finishes.
                                if (type_param.equals("course")) {
                                    // The running instance is finished before a fresh one starts,
                                    // so the stack keeps a single copy of the item screen.
                                    Act_Course_Single.getInstance().finish();
                                    Intent intent = new Intent(contInst, Act_Course_Single.class);
                                    intent.putExtra("id_course", id_value);
                                    startActivity(intent);
                                    sharedPreference.setBuycourse(true);
                                } else if (type_param.equals("training")) {
                                    Act_Train_Single.getInstance().finish();
                                    Intent intent = new Intent(contInst, Act_Train_Single.class);
                                    intent.putExtra("id_training", id_value);
                                    intent.putExtra("type_train", type_train);
                                    startActivity(intent);
                                    sharedPreference.setBuytrain(true);
                                }
                                finish();
                            } else {
                                Toast.makeText(contInst, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                        }
                        AVLoading.setVisibility(View.GONE);
                        tvPayWallet.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<Ser_Submit_Walletuse> call, Throwable t) {
                    // A failure resets the button and reports the error; the request is not
                    // retried, so the user must tap again.
                    AVLoading.setVisibility(View.GONE);
                    tvPayWallet.setVisibility(View.VISIBLE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(contInst, getResources().getString(R.string.CheckNet), Toast.LENGTH_SHORT).show();
        }
    }
}
