/*
 * Runs a payment dialog for one item, with optional discount codes. onCreate reads the item id,
 * type, preset code and training type from the intent and calls getDataPayMent. That call asks the
 * server for a payment token and price. When it succeeds, checkDiscountPm sends any preset code
 * through submitDiscount, which needs the token returned by the first call, so the two requests
 * must run in that order. An accepted discount locks the code field, shows the old and new prices
 * and sets SubmitOff. OnClickNext then opens the payment page for the token in an external viewer
 * and closes this dialog and the item screen.
 */
package fenix.team.aln.dehkade.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import fenix.team.aln.dehkade.ser.Ser_Submit_Discount;
import fenix.team.aln.dehkade.ser.Ser_Submit_Payment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import static android.graphics.Paint.STRIKE_THRU_TEXT_FLAG;

public class Dialog_Code_Off extends AppCompatActivity {
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlErorr)
    RelativeLayout rlErorr;
    @BindView(R.id.rlOffPrice)
    RelativeLayout rlOffPrice;
    @BindView(R.id.llLoading)
    LinearLayout llLoading;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.tvErorr)
    TextView tvErorr;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvPersentOff)
    TextView tvPersentOff;
    @BindView(R.id.tvPriceOff)
    TextView tvPriceOff;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvOkOff)
    TextView tvOkOff;
    @BindView(R.id.edtOff)
    EditText edtOff;
    @BindView(R.id.tvExit)
    TextView tvExit;
    @BindView(R.id.tvViewPay)
    TextView tvViewPay;
    /**
     * Sent to the server and compared with "training" or "course" in OnClickNext to choose which
     * single-item screen to close.
     */
    String typeParam;
    private Context contInst;
    /**
     * Null until getDataPayMent succeeds. Both the discount request and the payment page URL
     * depend on it.
     */
    private String TokenPayment;
    int idValue;
    private ClsSharedPreference sharedPreference;
    private Number_Formater_Aln number_aln;
    /**
     * Starts as the intent's "price" extra and is replaced by the server price on success.
     */
    String price;
    private Call<Ser_Submit_Payment> call;
    private Call<Ser_Submit_Discount> discount;
    /**
     * A preset discount code. When it is neither null nor empty, it is submitted automatically
     * once the payment data has loaded.
     */
    private String code_off;
    /**
     * True only after the server accepts a discount. OnClickNext uses it to decide whether a
     * non-empty code field goes to payment or is submitted first.
     */
    private boolean SubmitOff = false;
    private String type_train;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centres the full-width, content-high window on the screen.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        setContentView(R.layout.dialog_code_off);

        ButterKnife.bind(this);

        contInst = this;
        number_aln = new Number_Formater_Aln();
        sharedPreference = new ClsSharedPreference(contInst);

        Intent intent = getIntent();
        idValue = intent.getIntExtra("id_value", 0);
        price = intent.getStringExtra("price");
        code_off = intent.getStringExtra("code_off");
        typeParam = intent.getStringExtra("type_param");
        type_train = intent.getStringExtra("type_train");


        // Fills the field in early so the user sees the preset code while the first request loads.
        edtOff.setText(code_off);

        getDataPayMent(idValue, typeParam);


    }


    /**
     * The retry button on the no-network view repeats the whole payment request with the same id
     * and type.
     */
    @OnClick(R.id.tvAll_tryconnection)
    public void tvAll_tryconnection(View view) {
        getDataPayMent(idValue, typeParam);
    }

    /**
     * get data payment
     */
    public void getDataPayMent(int id, String typeParam) {
        // With no connection, only the no-network view is shown and no request is sent, so
        // TokenPayment stays as it was.
        if (Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.GONE);
            // INVISIBLE keeps llMain's space in the layout while the loading view is shown.
            llMain.setVisibility(View.INVISIBLE);
            llLoading.setVisibility(View.VISIBLE);

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            call = apiInterface.submit_payment(sharedPreference.getToken(), id, typeParam);
            call.enqueue(new Callback<Ser_Submit_Payment>() {


                @Override
                public void onFailure(Call<Ser_Submit_Payment> call, Throwable t) {
                    // A transport failure closes the whole dialog instead of offering a retry.
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                    llLoading.setVisibility(View.GONE);
                    finish();
                    overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                }

                @Override
                public void onResponse(Call<Ser_Submit_Payment> call, Response<Ser_Submit_Payment> response) {

                    // The response can arrive after the dialog has started finishing, and then no
                    // views are updated.
                    if (!((Activity) contInst).isFinishing()) {
                        if (response != null && response.body() != null) {

                            if (response.body().getSuccess() == 1) {


                                // The token is stored before checkDiscountPm runs, because
                                // submitDiscount sends it with the code.
                                TokenPayment = response.body().getToken();
                                price = response.body().getPrice();
                                tvPrice.setText(response.body().getPrice_view() + " تومان");


                                //check discount
                                checkDiscountPm();
                                llMain.setVisibility(View.VISIBLE);

                            } else {
                                // The server rejected the request, so its message is shown in the
                                // error view instead of the main content.
                                llMain.setVisibility(View.INVISIBLE);
                                rlErorr.setVisibility(View.VISIBLE);
                                tvErorr.setText("" + response.body().getMsg());
                            }

                        } else {
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                            // finish only marks the activity as finishing; the line below
                            // still runs afterwards.
                            finish();
                            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                        }

                        // The loading view is hidden whether the request succeeded or not.
                        llLoading.setVisibility(View.GONE);
                    }

                }
            });

        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.INVISIBLE);
        }
    }

    private void checkDiscountPm() {

        // Both null and the empty string skip the automatic submit, so the user can still type a
        // code by hand.
        if (code_off != null && !code_off.equals("")) {
            edtOff.setText(code_off);
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Hides the soft keyboard, since the code is sent without the user pressing the
            // button.
            imm.hideSoftInputFromWindow(edtOff.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
            submitDiscount();
        }


    }

    private void submitDiscount() {

        if (Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.GONE);
            llMain.setVisibility(View.INVISIBLE);
            llLoading.setVisibility(View.VISIBLE);

            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            // Sends the field's current text, not code_off. On the automatic path the field was
            // just set to code_off, so the two match.
            discount = apiInterface.submit_discount(sharedPreference.getToken(), TokenPayment, edtOff.getText().toString());

            discount.enqueue(new Callback<Ser_Submit_Discount>() {


                @Override
                public void onFailure(Call<Ser_Submit_Discount> call, Throwable t) {
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                    llLoading.setVisibility(View.GONE);
                    finish();
                    overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                }

                @Override
                public void onResponse(Call<Ser_Submit_Discount> call, Response<Ser_Submit_Discount> response) {

                    // Same guard as above: if the dialog is finishing, the late response is
                    // ignored.
                    if (!((Activity) contInst).isFinishing()) {
                        if (response != null && response.body() != null) {

                            if (response.body().getSuccess() == 1) {

                                // Disabling the field and the button keeps an accepted code from
                                // being changed or sent again.
                                edtOff.setEnabled(false);
                                tvOkOff.setClickable(false);
                                rlOffPrice.setVisibility(View.VISIBLE);


                                // A discount type of "1" labels the value as a percentage. Any
                                // other type labels it as an amount in toman.
                                if (response.body().getTypeDiscount().equals("1")) {
                                    tvPersentOff.setText(response.body().getValueDiscount() + " درصد تخفیف " + "");

                                } else {
                                    tvPersentOff.setText(response.body().getValueDiscount() + " تومان تخفیف " + "");
                                }
                                // Adds strike-through to the old price and keeps its other paint
                                // flags. The old price is then shown in red, and the new price is
                                // shown separately.
                                tvPrice.setPaintFlags(tvPrice.getPaintFlags() | STRIKE_THRU_TEXT_FLAG);

                                tvViewPay.setText("مبلغ : ");
                                tvPrice.setTextColor(getResources().getColor(R.color.red_cf3f37));
                                tvPrice.setText(response.body().getPrice_old_view() + "تومان ");


                                SubmitOff = true;


                                // A new price of 0 shows the free label instead of an amount.
                                if (Integer.parseInt(response.body().getPriceNew()) == 0) {
                                    tvPriceOff.setText("رایگان");
                                } else {
                                    tvPriceOff.setText(response.body().getPrice_new_view() + " " + "تومان");
                                }

                            } else {
                                Toast.makeText(contInst, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                // Clearing a rejected code leaves the field empty, so OnClickNext
                                // then opens payment at the full price.
                                edtOff.setText("");
                            }


                        } else {
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                            finish();
                            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                        }


                        // Shown again on every response path, including after finish was called.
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

    @OnClick(R.id.tvExitOk)
    public void tvExitOk(View view) {
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @OnClick(R.id.tvOkOff)
    public void tvOkOff(View view) {

        // A manual submit. It needs TokenPayment from an earlier successful getDataPayMent.
        submitDiscount();


    }

    @OnClick(R.id.tvExit)
    public void OnClickExit(View v) {
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    /**
     * There are three cases: code text with an accepted discount opens payment; code text with no
     * accepted discount submits the code and stays open; an empty field opens payment with no
     * discount.
     */
    @OnClick(R.id.tvNext)
    public void OnClickNext(View v) {


        if (edtOff.getText().length() != 0) {

            if (SubmitOff) {
                // The payment page is identified only by the token that the server returned.
                String url = "https://pay.example/api/v1/payment/" + TokenPayment;

                if (!url.startsWith("www.") && !url.startsWith("http://") && !url.startsWith("https://"))
                    url = "www." + url;

                if (!url.startsWith("http://") && !url.startsWith("https://"))
                    url = "https://" + url;

                // ACTION_VIEW hands the URL to whatever app handles it, normally a browser.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
                finish();

                // typeParam must not be null here, because equals is called on it. Other values
                // close only this dialog.
                if (typeParam.equals("training")) {
                    Act_Train_Single.getInstance().finish();
                } else if (typeParam.equals("course")) {
                    Act_Course_Single.getInstance().finish();
                }


            } else {
                submitDiscount();
            }

        } else {

            // With an empty field, payment opens with no discount step, even if a code was
            // rejected earlier.
            String url = "https://pay.example/api/v1/payment/" + TokenPayment;

            if (!url.startsWith("www.") && !url.startsWith("http://") && !url.startsWith("https://"))
                url = "www." + url;

            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "https://" + url;

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
            finish();

            if (typeParam.equals("training")) {
                Act_Train_Single.getInstance().finish();
            } else if (typeParam.equals("course")) {
                Act_Course_Single.getInstance().finish();
            }

        }


    }

    @Override
    public void onBackPressed() {
        // Going back closes the dialog without opening payment or closing the item screen.
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }
}
