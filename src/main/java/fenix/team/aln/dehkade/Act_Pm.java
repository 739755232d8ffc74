/*
 * Shows a paged, endlessly scrolling list of messages fetched from the server's getListPm call.
 * initList resets paging and the adapter, requests page 1, and installs a scroll listener that
 * asks get_msg for the next page. get_msg sends the stored token, page, page size and device id,
 * then appends each successful page to listinfo and pushes it into the adapter. Four panels share
 * the screen: full-screen loading, retry, no network, and the main list. get_msg switches among
 * them according to network state, page number and the server's answer.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;

import fenix.team.aln.dehkade.adapter.Adapter_PM;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.EndlessRecyclerOnScrollListener;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.ser.Obj_Message;
import fenix.team.aln.dehkade.ser.Ser_List_Message;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_Pm extends AppCompatActivity {

    /**
     * Animation wrapper around adapter; rebuilt whenever a fresh adapter is attached to the
     * RecyclerView.
     */
    private AlphaInAnimationAdapter alphaAdapter;
    private ClsSharedPreference sharedPreference;
    private Context contInst;
    /**
     * Holds the messages of every page loaded so far; replaced with an empty list only by
     * initList.
     */
    private List<Obj_Message> listinfo;
    private Adapter_PM adapter;

    @BindView(R.id.rvList)
    RecyclerView rvPm;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.tvNotItem)
    TextView tvNotItem;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;

    private LinearLayoutManager mLayoutManager;

    /**
     * Next page number to ask for. initList sets it to 1, and every scroll trigger raises it by
     * one.
     */
    private int current_paging = 1;
    /**
     * True when the last successful page came back full. This gates further page requests, and
     * get_msg also reads it to choose between attaching a new adapter and refreshing the existing
     * one.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    /**
     * Page size sent to the server. A page holding exactly this many items is taken to mean more
     * pages may follow.
     */
    private int per_param = 10;


    @OnClick({R.id.tvTry_Connection, R.id.tvAll_tryconnection})
    public void tvAll_tryconnection(View view) {
        // Both retry buttons restart from page 1 with an empty list, not from the page that
        // failed.
        initList();
    }

    private String getDeviceId_2() {
        // The device's ANDROID_ID, sent with every list request.
        return Settings.Secure.getString(contInst.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font settings apply to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.back)
    public void onClickBack(View view) {
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    public int getSizeScreen() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Returns the display width in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        return width;
    }

    private Call<Ser_List_Message> call;

    /**
     * Requests one page and updates the list and panels when the answer arrives on the main
     * thread. Page 1 errors replace the list with the retry panel, while errors on later pages
     * leave the loaded items on screen.
     */
    public void get_msg(final int page, final int per_page) {
        if (Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);

            // Later pages keep the list visible and show only the small bottom spinner. Page 1
            // hides the list behind the full-screen loader.
            if (page != 1) {
                rlMain.setVisibility(View.VISIBLE);
                pv_loadingbt.setVisibility(View.VISIBLE);
            } else {
                rlMain.setVisibility(View.GONE);
                rlLoading.setVisibility(View.VISIBLE);
            }

            //Creating an object of our api interface
            ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
            call = api.getListPm(sharedPreference.getToken(), page, per_page, getDeviceId_2());
            call.enqueue(new Callback<Ser_List_Message>() {
                @Override
                public void onResponse(Call<Ser_List_Message> call, Response<Ser_List_Message> response) {

                    Activity activity = (Activity) contInst;
                    // The callback can arrive after the user has left the screen, so the views are
                    // only touched while the activity is not finishing.
                    if (!activity.isFinishing()) {

                        if (response == null || response.body() == null) {
                            if (page == 1) {
                                Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();

                                rlMain.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.VISIBLE);
                            } else {
                                rlMain.setVisibility(View.VISIBLE);
                            }
                        } else {

                            //lay du lieu thanh cong
                            if (response.body().getSuccess() == 1) {


                                rlMain.setVisibility(View.VISIBLE);

                                // Pages accumulate: after page 1 and page 2 with 10 items each,
                                // listinfo holds 20 items.
                                listinfo.addAll(response.body().getMessage());

                                // The empty notice shows only when nothing at all has been loaded,
                                // not when a later page comes back empty.
                                if (listinfo.size() == 0) {
                                    tvNotItem.setVisibility(View.VISIBLE);
                                } else {
                                    tvNotItem.setVisibility(View.GONE);
                                }

                                adapter.setData(listinfo);
                                // This flag still holds the previous response's value. For page 1
                                // initList has set it false, so a new animated adapter is
                                // attached. A later page is only requested while it is true, so
                                // that branch just refreshes the adapter.
                                if (!mHaveMoreDataToLoad) {
                                    alphaAdapter = new AlphaInAnimationAdapter(adapter);
                                    alphaAdapter.setDuration(500);
                                    rvPm.setAdapter(new ScaleInAnimationAdapter(alphaAdapter));
                                } else {
                                    adapter.notifyDataSetChanged();
                                }

                                if (Integer.valueOf(page) == 1) {
                                    first_loading = false;
                                }

                                // Example with per_page 10: 10 items sets the flag true so
                                // scrolling fetches more, while 7 items sets it false and stops
                                // further requests.
                                if (response.body().getMessage().size() == per_page) {
                                    mHaveMoreDataToLoad = true;
                                } else {
                                    mHaveMoreDataToLoad = false;
                                }

                            } else {
                                // Error code 2 shows the list area with no retry panel and no
                                // toast.
                                if (response.body().getErrorCode() == 2) {

                                    rlNoWifi.setVisibility(View.GONE);
                                    rlRetry.setVisibility(View.GONE);
                                    rlMain.setVisibility(View.VISIBLE);


                                } else {
                                    if (page == 1) {
                                        Toast.makeText(activity, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                        rlMain.setVisibility(View.GONE);
                                        rlRetry.setVisibility(View.VISIBLE);
                                    } else {
                                        rlMain.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }


                        // Both spinners are hidden after every handled response, whichever branch
                        // ran.
                        rlLoading.setVisibility(View.GONE);
                        pv_loadingbt.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<Ser_List_Message> call, Throwable t) {
                    // A transport failure shows the retry panel for any page, including later
                    // ones, hiding items already loaded.
                    rlMain.setVisibility(View.GONE);
                    rlLoading.setVisibility(View.GONE);
                    rlRetry.setVisibility(View.VISIBLE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Without a connection no request is made and only the no-network panel, whose button
            // calls initList, stays visible.
            rlNoWifi.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.GONE);
            rlLoading.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm);

        // The views must be bound before initList, which uses rvPm and the panels.
        ButterKnife.bind(this);
        // contInst is this activity; the response callback casts it back to Activity to check
        // isFinishing.
        contInst = Act_Pm.this;


        sharedPreference = new ClsSharedPreference(contInst);
        initList();
    }

    /**
     * Each call replaces the RecyclerView's scroll listener, so after a retry only the new one
     * advances current_paging.
     */
    public void initList() {
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        first_loading = true;

        adapter = new Adapter_PM(contInst);
        listinfo = new ArrayList<>();
        alphaAdapter = new AlphaInAnimationAdapter(adapter);
        alphaAdapter.setDuration(500);

        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        rvPm.setHasFixedSize(false);
        rvPm.setLayoutManager(mLayoutManager);

        // Page 1 is requested before the scroll listener is installed. Until that answer arrives,
        // mHaveMoreDataToLoad is false, so early scroll triggers send nothing.
        get_msg(1, per_param);


        // drop the listener of an earlier list so pages are not loaded twice
        rvPm.clearOnScrollListeners();
        rvPm.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {
                // The page number advances on every trigger. A request is only sent while the last
                // page was full.
                current_paging++;
                if (mHaveMoreDataToLoad) {
                    get_msg(current_paging, per_param);
                }
            }


        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the same scale animation as the back button.
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

}
