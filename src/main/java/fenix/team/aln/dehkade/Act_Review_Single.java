/*
 * Shows one review, fetched by the id passed in the intent, and lets the user play its attached
 * voice or video. onCreate binds the views and calls get_dataReview, which switches between the
 * loading, main, retry and no-connection panels and fills the text fields from the server reply;
 * the retry labels run the same method again. The link and name_train values saved from the reply
 * are read later by the play handlers, so those handlers only have data after a successful load.
 * Playing voice opens Dialog_Player, but if PlayerService is already running it first asks the
 * user to stop it.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.playercomment.Dialog_Player;
import fenix.team.aln.dehkade.ser.Ser_Review_Single;
import fenix.team.aln.dehkade.service.PlayerService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_Review_Single extends AppCompatActivity {

    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.tvAll_tryconnection)
    TextView tvAll_tryconnection;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.llPlayVoice)
    LinearLayout llPlayVoice;
    @BindView(R.id.llPlayVideo)
    LinearLayout llPlayVideo;
    int reviewId;
    private Context contInst;
    private Call<Ser_Review_Single> call;
    private ClsSharedPreference sharedPreference;
    private Dialog_Custom Dialog_CustomeInst;
    String link;
    private String name_train;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets Calligraphy apply its custom fonts to the views this
        // activity inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // overridePendingTransition is called right after finish so that the scale animations
        // apply to this exit.
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_single);
        contInst=this;
        ButterKnife.bind(this);
        // A missing extra yields id 0, and that id is still sent to the server.
        reviewId=getIntent().getIntExtra("id_review", 0);
        sharedPreference=new ClsSharedPreference(contInst);
        get_dataReview();

    }
    private void get_dataReview(){

        // Each request starts from the loading panel alone; the callbacks then reveal either the
        // main content or the retry panel.
        if(Global.NetworkConnection())
        {
            rlNoWifi.setVisibility(View.GONE);
            llMain.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);

            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);

            // The call is kept in a field, and each retry overwrites it with a new request.
            call = apiService.get_reviewsingle(reviewId);

            call.enqueue(new Callback<Ser_Review_Single>() {
                @Override
                public void onResponse(Call<Ser_Review_Single> call, Response<Ser_Review_Single> response) {
                    // The reply can arrive after the user has left; a finishing activity skips
                    // every view update.
                    Activity activity = (Activity) contInst;
                    if (activity.isFinishing()) {
                        return;
                    }

                    // A success value of 1 means the review was returned; any other value shows
                    // the server's message as a toast and offers retry.
                    if (response != null && response.body() != null) {
                            if (response.body().getSuccess() == 1) {
                                llMain.setVisibility(View.VISIBLE);
                                // First name and family name are joined with one space, so "A" and
                                // "B" give "A B".
                                tv_username.setText(response.body().getReview().getUsername()+" "+response.body().getReview().getUserfamily());
                                tvContent.setText(response.body().getReview().getContent());
                                tvDate.setText(response.body().getReview().getCreatedAt2());
                                // link and name_train outlive this callback, because
                                // clickPlayVideo and clickPlayVoice read them later.
                                link=response.body().getReview().getLink();
                                name_train=response.body().getReview().getTrainname();
                                // The type picks the player row: voice shows the voice row, video
                                // shows the video row, and txt shows neither; any other type
                                // leaves both rows as the layout set them.
                                if(response.body().getReview().getType().equals("voice"))
                                {
                                    llPlayVideo.setVisibility(View.GONE);
                                    llPlayVoice.setVisibility(View.VISIBLE);
                                    // For voice, the full URL (a fixed media-server prefix plus
                                    // link) is saved in shared preferences, while clickPlayVoice
                                    // itself passes only the name and training values in the
                                    // intent.
                                    sharedPreference.setLinkVoiceComment("https://media-server.example/panel/public/"+link);


                                }
                                else if(response.body().getReview().getType().equals("video"))
                                {
                                    llPlayVideo.setVisibility(View.VISIBLE);
                                    llPlayVoice.setVisibility(View.GONE);
                                }else if(response.body().getReview().getType().equals("txt"))
                                {
                                    llPlayVideo.setVisibility(View.GONE);
                                    llPlayVoice.setVisibility(View.GONE);
                                }

                            }
                            else{

                                Toast.makeText(activity, ""+response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                llMain.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.VISIBLE);
                            }


                    }
                    else
                    {
                        Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                        rlNoWifi.setVisibility(View.GONE);
                        llMain.setVisibility(View.GONE);
                        rlRetry.setVisibility(View.VISIBLE);
                    }

                    // The loader is hidden after both reply branches, so it stops whenever a reply
                    // reaches an activity that is not finishing.
                    rlLoading.setVisibility(View.GONE);

                }

                @Override
                public void onFailure(Call<Ser_Review_Single> call, Throwable t) {
                    // A failed request leads to the same retry state as a bad reply, but with a
                    // different message.
                    rlNoWifi.setVisibility(View.GONE);
                    llMain.setVisibility(View.GONE);
                    rlRetry.setVisibility(View.VISIBLE);
                    rlLoading.setVisibility(View.GONE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();

                }
            });
        }
        else {
            rlNoWifi.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
            rlLoading.setVisibility(View.GONE);
        }

    }

    /**
     * Returns only the width, in pixels, of the default display.
     */
    public int getSizeScreen(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        return width;
    }

    /**
     * Both retry labels reload the same review id.
     */
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void tvAll_tryconnection(){
        get_dataReview();
    }


    @OnClick(R.id.iv_back)
    public void clickBack(){
        finish();
    }
    @OnClick(R.id.rlPlayVideo)
    public void clickPlayVideo(){

        // The video player receives the full URL, built from the same prefix as the voice link,
        // together with a type extra of 1.
        Intent intent=new Intent(contInst,Act_VideoPlayer.class);
        intent.putExtra("file_name","https://media-server.example/panel/public/"+link);
        intent.putExtra("type",1);
        startActivity(intent);
    }
    @OnClick(R.id.rlPlayVoice)
    public void clickPlayVoice(){
        // A new player screen opens only when PlayerService is not running; otherwise the user is
        // first asked to stop it.
        if(!isMyServiceRunning(PlayerService.class)) {
            Intent intent=new Intent(contInst,Dialog_Player.class);
            intent.putExtra("name",tv_username.getText().toString());
            intent.putExtra("training",name_train);
            startActivity(intent);
        }else {
            showdialog();
        }
    }

    /**
     * Scans the running services, with Integer.MAX_VALUE as the limit, and matches each one by its
     * fully qualified class name.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void showdialog(){

        // The first listener stops the running player and then opens a new one; the second
        // listener only closes the dialog.
        Dialog_CustomeInst=new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();

                // The service state is checked again because it may have stopped while the dialog
                // was open.
                if(isMyServiceRunning(PlayerService.class)) {
                    Intent intent = new Intent(contInst, PlayerService.class);
                    // The stop action reaches PlayerService through startService, and the new
                    // player screen starts right after that without waiting for the service to
                    // stop.
                    intent.setAction("fenix.team.aln.dehkade.component.action.stopservicep");
                    startService(intent);

                    Intent playerIntent=new Intent(contInst,Dialog_Player.class);
                    playerIntent.putExtra("name",tv_username.getText().toString());
                    playerIntent.putExtra("training",name_train);
                    startActivity(playerIntent);

                }


            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });
        // The dialog texts are fixed strings rather than resources, and they must be set before
        // show().
        Dialog_CustomeInst.setMessag("برای پخش صوت ابتدا بایستی به صورت کامل پخش کننده فایل را ببندید ، آیا مایل به بستن پخش کننده فایل میباشید؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("بستن پخش کننده فایل");
        Dialog_CustomeInst.setCancelText("فعلا نه");
        Dialog_CustomeInst.show();
        return;
    }

}
