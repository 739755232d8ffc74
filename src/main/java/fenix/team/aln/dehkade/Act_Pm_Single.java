/*
 * Shows a single message, whose id comes from the launching intent, fetched from the server's
 * DataSingleMessage call with the stored token. getListData runs at creation and again from the
 * retry button, and it switches among the loading, no-network and main panels. A successful answer
 * fills in the title, date and rich-text body, and updates the stored unread count and the
 * launcher badge. A missing body, a non-success answer or a transport failure shows a toast and
 * closes the activity.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.component.RichText;
import fenix.team.aln.dehkade.ser.Ser_Single_Message;

import me.leolin.shortcutbadger.ShortcutBadger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_Pm_Single extends AppCompatActivity {

    private ClsSharedPreference sharedPreference;
    private Context contInst;

    /**
     * Message id taken from the "id_pm" intent extra; 0 if the extra is missing, and that value is
     * still requested.
     */
    private int id;

    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.rtContent)
    RichText rtContent;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvTitle_Message)
    TextView tvTitle_Message;

    private Call<Ser_Single_Message> call;

    @OnClick(R.id.tvAll_tryconnection)
    public void tvAll_tryconnection(View view) {
        // Refetches the message; the transition override has no activity change to animate here.
        getListData();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }


    @OnClick(R.id.back)
    public void onClickBack(View view) {
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    /**
     * Starts the request and hides the main panel until an answer arrives. Every failure path ends
     * the activity instead of showing a retry panel.
     */
    public void getListData() {

        if (Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.GONE);
            rlMain.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);

            //Creating an object of our api interface
            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);

            call = api.DataSingleMessage(id, sharedPreference.getToken());
            call.enqueue(new Callback<Ser_Single_Message>() {
                @Override
                public void onResponse(Call<Ser_Single_Message> call, Response<Ser_Single_Message> response) {

                    // Skips all view and preference updates once the activity is finishing.
                    if (!((Activity) contInst).isFinishing()) {
                        if (response == null || response.body() == null) {
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                            // A missing response body closes the screen after the toast.
                            finish();
                            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                        } else {

                            //lay du lieu thanh cong
                            if (response.body().getSuccess() == 1) {
                                rlMain.setVisibility(View.VISIBLE);
                                tvDate.setText(response.body().getMessage().getCreatedAt2().toString());

                                // The stored count becomes one less than the server's count. For
                                // example, 3 stores 2 and shows 2 on the badge, while 1 or 0
                                // stores 0 and removes the badge.
                                int count_msg = response.body().getCount_msg();
                                if (count_msg == 1 || count_msg == 0) {
                                    sharedPreference.setMessageCount(0);
                                    ShortcutBadger.removeCount(contInst);
                                } else {
                                    sharedPreference.setMessageCount(count_msg - 1);
                                    ShortcutBadger.applyCount(contInst, sharedPreference.getMessageCount());
                                }

                                // Concatenating with an empty string turns the content into a
                                // String before it is passed to setRichText.
                                rtContent.setRichText("" + response.body().getMessage().getContent().toString());
                                tvTitle_Message.setText(response.body().getMessage().getTitle());

                            } else {
                                // A non-success answer shows the server's message and closes the
                                // screen.
                                Toast.makeText(contInst, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                finish();
                                overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                            }
                        }
                        // The loader is hidden in both branches; after finish() this only affects
                        // a screen that is already closing.
                        rlLoading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<Ser_Single_Message> call, Throwable t) {
                    // A transport failure has no finishing check and closes the activity outright.
                    rlLoading.setVisibility(View.GONE);
                    finish();
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // With no connection no request is made; the no-network panel's button calls
            // getListData again.
            rlNoWifi.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.GONE);
            rlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_pm);
        contInst = Act_Pm_Single.this;
        // Views are bound before getListData runs, because it changes their visibility
        // immediately.
        ButterKnife.bind(this);
        sharedPreference = new ClsSharedPreference(contInst);
        // The id must be read before getListData, which sends it in the request.
        id = getIntent().getIntExtra("id_pm", 0);

        getListData();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the same scale animation as the back button.
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

}
