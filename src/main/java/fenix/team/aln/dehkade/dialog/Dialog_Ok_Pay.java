/*
 * Reads the item id, item kind, training type, payment number and outcome from the intent. It
 * shows the outcome in green or red along with the payment number and keeps the rest for the
 * return step. The return button and the back key both run returnItem. returnItem finishes the
 * payment page, starts the next screen chosen by type_param and then finishes this dialog.
 */
package fenix.team.aln.dehkade.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fenix.team.aln.dehkade.Act_Course_Single;
import fenix.team.aln.dehkade.Act_Main;
import fenix.team.aln.dehkade.Act_Train_Single;
import fenix.team.aln.dehkade.Act_WebPay;
import fenix.team.aln.dehkade.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The outcome of a payment made in Act_WebPay: paid when the extra "type" is 1, otherwise not
 * paid, with the payment number. Returning closes the payment page and opens the item again
 * (training or course, so it reloads its bought state) or, for a wallet charge, the home page.
 */
public class Dialog_Ok_Pay extends AppCompatActivity {

    private Context contInst;
    private int id_value;
    private String type_param;
    private String type_train;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
        setContentView(R.layout.dialog_ok_pay);
        // Outside taps do not close it, so every exit goes through returnItem.
        setFinishOnTouchOutside(false);
        contInst = this;

        Intent intent = getIntent();
        // Defaults to 0 when the caller sent no id.
        id_value = intent.getIntExtra("id_value", 0);
        type_param = intent.getStringExtra("type_param");
        type_train = intent.getStringExtra("type_train");
        String numberpay = intent.getStringExtra("numberpay");

        TextView tvStatus = (TextView) findViewById(R.id.tvStatus);
        TextView tvNumberPay = (TextView) findViewById(R.id.tvNumberPay);

        // Any value other than 1, including a missing extra, shows the not-paid text.
        if (intent.getIntExtra("type", 0) == 1) {
            tvStatus.setText(R.string.pay_ok);
            tvStatus.setTextColor(getResources().getColor(R.color.green_4caf50));
        } else {
            tvStatus.setText(R.string.pay_not_ok);
            tvStatus.setTextColor(getResources().getColor(R.color.red_cf3f37));
        }
        tvNumberPay.setText("شماره پرداخت : " + numberpay);

        findViewById(R.id.tvReturn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnItem();
            }
        });
    }

    @Override
    public void onBackPressed() {
        returnItem();
    }

    private void returnItem() {
        Act_WebPay.getInstance().finish();
        Intent intent;
        // "training" and "course" reopen that item; any other type_param goes to the home page.
        if (type_param.equals("training")) {
            intent = new Intent(contInst, Act_Train_Single.class);
            intent.putExtra("id_training", id_value);
            intent.putExtra("type_train", type_train);
            // With CLEAR_TOP and a standard launch mode, an instance of the item page already in
            // the stack is finished along with everything above it and created anew, so it loads
            // fresh.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else if (type_param.equals("course")) {
            intent = new Intent(contInst, Act_Course_Single.class);
            intent.putExtra("id_course", id_value);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        } else {
            intent = new Intent(contInst, Act_Main.class);
            // NEW_TASK together with CLEAR_TASK empties the task, leaving Act_Main as its only
            // activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }
}
