/*
 * Runs a dialog-styled screen that pays for a course or training item from the wallet, with an
 * optional discount code. onCreate reads the item id, type and training type from the intent and
 * calls getDataPayMent, which fetches the payable price into price. A code not yet applied is sent
 * through submitDiscount; on success that locks the code field, stores the reduced price in
 * price_new and sets SubmitOff. Next then calls submitFinal with price_new, or with price when the
 * code field is empty. A successful final payment saves the new wallet balance, reopens the item's
 * detail screen and closes this one. Each request hides llMain behind llLoading, or shows rlNoWifi
 * when there is no connection.
 */
package fenix.team.aln.dehkade.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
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

import fenix.team.aln.dehkade.Act_Course_Single;
import fenix.team.aln.dehkade.Act_Train_Single;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.component.Number_Formater_Aln;
import fenix.team.aln.dehkade.ser.Ser_Wallet_Discuss;
import fenix.team.aln.dehkade.ser.Ser_Wallet_Submit_Discuss;
import fenix.team.aln.dehkade.ser.Ser_Wallet_Submit_Final;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Dialog_Code_Off_Wallet extends AppCompatActivity {
    private ClsSharedPreference sharedPreference;
    private Number_Formater_Aln number_aln;
    private Context contInst;
    /**
     * Item id from the intent extra "id_value", 0 when absent; sent with every request together
     * with itemType.
     */
    int itemId;
    String itemType;
    private String type_train;
    private String TokenPayment;
    /**
     * Set to true only after a discount request succeeds; tells OnClickNext to pay rather than
     * apply the code.
     */
    private boolean SubmitOff = false;
    /**
     * Raw price from getDataPayMent; stays empty until that request succeeds and is sent by both
     * discount and full-price payment.
     */
    private String price = "";
    private String code_off;
    /**
     * Discounted price from a successful discount response, used only once SubmitOff is true.
     */
    private String price_new = "";
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvExit)
    TextView tvExit;
    @BindView(R.id.tvPersentOff)
    TextView tvPersentOff;
    @BindView(R.id.tvPriceOff)
    TextView tvPriceOff;
    @BindView(R.id.tvErorr)
    TextView tvErorr;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlErorr)
    RelativeLayout rlErorr;
    @BindView(R.id.rlOffPrice)
    RelativeLayout rlOffPrice;
    @BindView(R.id.edtOff)
    EditText edtOff;
    @BindView(R.id.tvOkOff)
    TextView tvOkOff;
    @BindView(R.id.tvViewPay)
    TextView tvViewPay;
    private Call<Ser_Wallet_Discuss> call;
    private Call<Ser_Wallet_Submit_Final> submit_wallet;
    private Call<Ser_Wallet_Submit_Discuss> discount;


    /**
     * Example: with price "50000" and a code typed, the first tap applies the code and the server
     * returns price_new "40000"; the second tap calls submitFinal("40000"). With an empty field
     * the first tap pays price directly.
     */
    @OnClick(R.id.tvNext)
    public void OnClickNext(View view) {
        if (edtOff.getText().length() != 0) {
            if (SubmitOff) {
                submitFinal(price_new);
            } else {
                submitDiscount();
            }
        } else {
            submitFinal(price);
        }

    }

    @OnClick(R.id.tvExit)
    public void OnClickExit(View view) {
        // The animation call comes right after finish so the close uses the scale animation
        // instead of the default.
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);


    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so Calligraphy can apply its fonts to this screen's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Uses its parameters, while submitDiscount and submitFinal read the itemId and itemType
     * fields; both callers pass those fields, so the values match.
     */
    public void getDataPayMent(int itemid, String itemtype) {
        if (Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps llMain's space in the layout while loading shows.
            llMain.setVisibility(View.INVISIBLE);
            llLoading.setVisibility(View.VISIBLE);
            call = ApiClient.getClient().create(ApiInterface.class).Wallet_Discuss(sharedPreference.getToken(), itemid, itemtype);
            call.enqueue(new Callback<Ser_Wallet_Discuss>() {
                @Override
                public void onFailure(Call<Ser_Wallet_Discuss> call, Throwable t) {
                    // Without a price nothing can be paid, so a failed request closes the screen.
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                    llLoading.setVisibility(View.GONE);
                    finish();
                    overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                }

                @Override
                public void onResponse(Call<Ser_Wallet_Discuss> call, Response<Ser_Wallet_Discuss> response) {
                    // Skips all view updates when the activity is already finishing, for example
                    // when the user closed it while the request ran.
                    if (!((Activity) contInst).isFinishing()) {
                        if (response != null && response.body() != null) {
                            if (response.body().getSuccess() == 1) {
                                // price keeps the raw value for later requests; getPrice_view is
                                // only the display form, shown with a fixed suffix.
                                price = response.body().getPrice();
                                tvPrice.setText(response.body().getPrice_view() + " تومان");
                                llMain.setVisibility(View.VISIBLE);

                            } else {
                                // Any success value other than 1 shows the server message in
                                // rlErorr and leaves llMain hidden.
                                llMain.setVisibility(View.INVISIBLE);
                                rlErorr.setVisibility(View.VISIBLE);
                                tvErorr.setText(response.body().getMsg() + "" );
                            }
                        } else {
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                            finish();
                            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);

                        }

                        // Runs on every non-finishing path, including the one that has just called
                        // finish for a null body.
                        llLoading.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Sends the typed code with the full price, so it depends on getDataPayMent having filled
     * price first.
     */
    private void submitDiscount() {
        if (Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.GONE);
            llMain.setVisibility(View.INVISIBLE);
            llLoading.setVisibility(View.VISIBLE);
            discount = ApiClient.getClient().create(ApiInterface.class).Wallet_Submit_Discuss(sharedPreference.getToken(), itemId, itemType, edtOff.getText().toString(), price);
            discount.enqueue(new Callback<Ser_Wallet_Submit_Discuss>() {
                @Override
                public void onFailure(Call<Ser_Wallet_Submit_Discuss> call, Throwable t) {
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                    llLoading.setVisibility(View.GONE);
                    finish();
                    overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                }

                @Override
                public void onResponse(Call<Ser_Wallet_Submit_Discuss> call, Response<Ser_Wallet_Submit_Discuss> response) {
                    if (!((Activity) contInst).isFinishing()) {
                        if (response != null && response.body() != null) {
                            if (response.body().getSuccess() == 1) {
                                // Locking the field and the OK button keeps the applied code
                                // fixed, because submitFinal sends edtOff's text again.
                                edtOff.setEnabled(false);
                                tvOkOff.setClickable(false);
                                rlOffPrice.setVisibility(View.VISIBLE);
                                // Type "1" labels value_discount as a percentage; any other type
                                // labels it as a fixed amount.
                                if (response.body().getType_discount().equals("1"))
                                    tvPersentOff.setText(response.body().getValue_discount() + " درصد تخفیف ");
                                else
                                    tvPersentOff.setText(response.body().getValue_discount() + " تومان تخفیف ");
                                // OR-ing keeps the existing paint flags while adding
                                // strike-through, so the old price appears crossed out in red.
                                tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                tvViewPay.setText("مبلغ : ");
                                tvPrice.setTextColor(getResources().getColor(R.color.red_cf3f37));
                                tvPrice.setText(response.body().getPrice_old_view() + "تومان ");
                                SubmitOff = true;
                                // A new price of zero shows a fixed label instead of an amount;
                                // the value is parsed as an int for this check.
                                if (Integer.parseInt(response.body().getPrice_new()) != 0)
                                    tvPriceOff.setText(response.body().getPrice_new_view() + " تومان");
                                else
                                    tvPriceOff.setText("رایگان");
                                // Stored unchanged as a string, so submitFinal sends exactly what
                                // the server returned.
                                price_new = response.body().getPrice_new();
                            } else {
                                // A rejected code shows the server message and clears the field,
                                // leaving SubmitOff false.
                                Toast.makeText(contInst, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                edtOff.setText("");
                            }
                        } else {
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                            finish();
                            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);

                        }

                        // llMain returns on every non-finishing path so the user can retry or
                        // continue.
                        llMain.setVisibility(View.VISIBLE);
                        llLoading.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * pricef is price or price_new, chosen by OnClickNext; the current code text is sent with it
     * and is empty when no code was used.
     */
    private void submitFinal(String pricef) {
        if (Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.GONE);
            llMain.setVisibility(View.INVISIBLE);
            llLoading.setVisibility(View.VISIBLE);
            submit_wallet = ApiClient.getClient().create(ApiInterface.class).submit_wallet_final(sharedPreference.getToken(), itemId, itemType, edtOff.getText().toString(), pricef);
            submit_wallet.enqueue(new Callback<Ser_Wallet_Submit_Final>() {
                @Override
                public void onFailure(Call<Ser_Wallet_Submit_Final> call, Throwable t) {
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                    llLoading.setVisibility(View.GONE);
                    finish();
                    overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                }

                @Override
                public void onResponse(Call<Ser_Wallet_Submit_Final> call, Response<Ser_Wallet_Submit_Final> response) {
                    // contInst is this activity, set in onCreate.
                    Activity act = (Activity) contInst;
                    if (!act.isFinishing()) {
                        if (response != null && response.body() != null) {
                            if (response.body().getSuccess() == 1) {
                                // The server returns the updated balance, which is cached locally.
                                sharedPreference.setWallet(response.body().getWallet());
                                Toast.makeText(act, "پرداخت انجام گردید", Toast.LENGTH_SHORT).show();
                                // The detail screen is closed through its static getInstance and
                                // started again with the same id, so it reloads as bought; the
                                // matching buy flag is set as well. Other item types only update
                                // the wallet and close.
                                if (itemType.equals("course")) {
                                    Act_Course_Single.getInstance().finish();
                                    Intent intent = new Intent(contInst, Act_Course_Single.class);
                                    intent.putExtra("id_course", itemId);
                                    Dialog_Code_Off_Wallet.this.startActivity(intent);
                                    sharedPreference.setBuycourse(true);
                                } else if (itemType.equals("training")) {
                                    Act_Train_Single.getInstance().finish();
                                    Intent intent = new Intent(contInst, Act_Train_Single.class);
                                    intent.putExtra("id_training", itemId);
                                    intent.putExtra("type_train", type_train);
                                    Dialog_Code_Off_Wallet.this.startActivity(intent);
                                    sharedPreference.setBuytrain(true);
                                }
                                finish();
                            } else {
                                // A rejected payment shows the server message and clears the code
                                // field.
                                Toast.makeText(contInst, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                edtOff.setText("");
                            }

                        } else {
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                            finish();
                            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);

                        }
                        // Also reached after a successful payment has called finish, so the view
                        // resets run on a closing screen.
                        llMain.setVisibility(View.VISIBLE);
                        llLoading.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.INVISIBLE);

        }
    }

    @Override
    public void onBackPressed() {
        // super closes the activity; the scale animation then replaces the default exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full width, content height and centered gravity make the activity look like a dialog
        // box.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);

        setContentView(R.layout.dialog_code_off_wallet);
        // Binding must follow setContentView so the views exist before any request touches them.
        ButterKnife.bind(this);
        contInst = this;
        number_aln = new Number_Formater_Aln();

        sharedPreference = new ClsSharedPreference(contInst);
        // type_train is used only when reopening a training screen after payment.
        itemId = getIntent().getIntExtra("id_value", 0);
        itemType = getIntent().getStringExtra("type_param");
        type_train = getIntent().getStringExtra("type_train");

        // The price request starts at once; llMain stays hidden until it succeeds.
        getDataPayMent(itemId, itemType);

    }

    @OnClick(R.id.tvAll_tryconnection)
    public void tvAll_tryconnection(View view) {
        // Retry from the no-network view reuses the ids read from the intent.
        getDataPayMent(itemId, itemType);

    }

    @OnClick(R.id.tvOkOff)
    public void tvOkOff(View view) {
        // Applies the code without paying, the same step Next takes when SubmitOff is false.
        submitDiscount();
    }

    @OnClick(R.id.tvExitOk)
    public void tvExitOk(View view) {
        // Closes from the error view with the same scale animation as the other exits.
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);

    }
}
