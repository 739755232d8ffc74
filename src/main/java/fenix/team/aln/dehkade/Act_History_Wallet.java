/*
 * Shows the user's wallet history as a paged list fetched from the server. onCreate binds the
 * views and calls initListShop, which resets paging, builds an empty list and adapter, requests
 * page 1 through getAllWallet and installs a scroll listener that requests later pages.
 * getAllWallet checks connectivity and shows the full-screen loader for page 1 or the small
 * progress view for later pages. It then enqueues a Retrofit call whose callback appends the
 * results and decides whether another page exists. current_paging, mHaveMoreDataToLoad and
 * list_info carry the paging state between these calls, and each outcome records success or
 * failure in shared preferences.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;

import fenix.team.aln.dehkade.adapter.Adapter_AllWallet;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.EndlessRecyclerOnScrollListener;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.ser.Obj_Wallet;
import fenix.team.aln.dehkade.ser.Ser_All_Wallet;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_History_Wallet extends AppCompatActivity {
    @BindView(R.id.rvWallet)
    RecyclerView rvWallet;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.tvNotItem)
    TextView tvNotItem;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    @BindView(R.id.rlLoading)
    RelativeLayout llLoading;
    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;

    /**
     * One-based page number sent to the server; the scroll listener increments it and initListShop
     * sets it back to 1.
     */
    private int current_paging = 1;
    /**
     * True only when the last page came back full; it gates further page requests and tells
     * onResponse that the adapter is already attached.
     */
    private boolean mHaveMoreDataToLoad = false;
    private List<Obj_Wallet> list_info;
    private Adapter_AllWallet adapter;
    private AlphaInAnimationAdapter alphaAdapter;
    private LinearLayoutManager mLayoutManager;
    private Context contInst;
    private ClsSharedPreference sharedper;
    private Call<Ser_All_Wallet> call;
    private Dialog_Custom Dialog_CustomeInst;
    private View view;
    private boolean first_loading = true;
    /**
     * Page size sent with every request; a response with exactly this many items is taken to mean
     * more pages may follow.
     */
    private int per_param = 10;


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Requests one page and updates the screen from the result. When page 1 fails, the retry view
     * replaces the list; when a later page fails, the list stays visible so rows already loaded
     * remain on screen.
     */
    public void getAllWallet(final int per_param, final int currentpaging) {

        if (Global.NetworkConnection()) {

            rlNoWifi.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);

            //Loading indicator
            if (currentpaging != 1) {

                // A later page keeps the list visible and shows only the small progress view,
                // while page 1 hides the list behind the full-screen loader.
                rlMain.setVisibility(View.VISIBLE);
                pv_loadingbt.setVisibility(View.VISIBLE);

            } else {

                rlMain.setVisibility(View.GONE);
                llLoading.setVisibility(View.VISIBLE);

            }

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // The saved token goes with every call, and the page number and page size select which
            // slice of the history comes back.
            call = apiService.allWallet(sharedper.getToken(), currentpaging, per_param);

            call.enqueue(new Callback<Ser_All_Wallet>() {


                @Override
                public void onFailure(Call<Ser_All_Wallet> call, Throwable t) {

                    // Only a failed first page swaps the list for the retry view; the loaders are
                    // hidden in every case.
                    if (currentpaging == 1) {
                        rlMain.setVisibility(View.GONE);
                        rlRetry.setVisibility(View.VISIBLE);
                    }
                    llLoading.setVisibility(View.GONE);
                    pv_loadingbt.setVisibility(View.GONE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                    sharedper.SetStatusDataWallet(false);
                }


                @Override
                public void onResponse(Call<Ser_All_Wallet> call, Response<Ser_All_Wallet> response) {

                    Activity activity = (Activity) contInst;

                    // The callback can arrive after the user has left; while the activity is
                    // finishing, no view is touched, not even the loaders.
                    if (!activity.isFinishing()) {


                        if (response != null && response.body() != null) {

                            if (response.body().getSuccess() == 1) {


                                sharedper.SetStatusDataWallet(true);


                                rlMain.setVisibility(View.VISIBLE);

                                // Items are appended rather than replaced, so pages build up in
                                // order; an empty first page leaves the list empty and shows
                                // tvNotItem.
                                list_info.addAll(response.body().getWallet());

                                if (list_info.size() == 0) {

                                    tvNotItem.setVisibility(View.VISIBLE);

                                } else tvNotItem.setVisibility(View.GONE);

                                adapter.setData(list_info);

                                // The flag is false for the first page after initListShop, so the
                                // adapter is wrapped in alpha and scale animations and attached
                                // then; later pages are requested only while the flag is true, so
                                // the adapter is already attached and only needs a refresh.
                                if (!mHaveMoreDataToLoad) {

                                    alphaAdapter = new AlphaInAnimationAdapter(adapter);
                                    alphaAdapter.setDuration(500);

                                    rvWallet.setAdapter(new ScaleInAnimationAdapter(alphaAdapter));

                                } else {
                                    adapter.notifyDataSetChanged();
                                }

                                if (Integer.valueOf(currentpaging) == 1)
                                    first_loading = false;

                                // Example with per_param 10: a page of 10 items sets the flag, so
                                // the next scroll fetches page 2; a page of 7 clears it, and
                                // scrolling stops requesting.
                                if (response.body().getWallet().size() == per_param) {
                                    mHaveMoreDataToLoad = true;
                                } else {
                                    mHaveMoreDataToLoad = false;
                                }

                            } else {


                                sharedper.SetStatusDataWallet(false);

                                // Error code 2 keeps the list shown with no retry view or message;
                                // any other error code on page 1 shows the server's message and
                                // the retry view.
                                if (response.body().getErrorCode() == 2) {

                                    rlNoWifi.setVisibility(View.GONE);
                                    rlRetry.setVisibility(View.GONE);
                                    rlMain.setVisibility(View.VISIBLE);

                                } else {
                                    if (currentpaging == 1) {

                                        Toast.makeText(activity, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                        rlMain.setVisibility(View.GONE);
                                        rlRetry.setVisibility(View.VISIBLE);
                                    } else {
                                        rlMain.setVisibility(View.VISIBLE);
                                    }


                                }
                            }


                        } else {

                            // A missing body is handled like a server error: the retry view for
                            // page 1, and the list kept for later pages.
                            sharedper.SetStatusDataWallet(false);
                            if (currentpaging == 1) {


                                Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                                rlMain.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.VISIBLE);

                            } else {

                                rlMain.setVisibility(View.VISIBLE);

                            }


                        }


                        // Both loaders are hidden on every response path once the activity is
                        // still alive, as in onFailure.
                        llLoading.setVisibility(View.GONE);
                        pv_loadingbt.setVisibility(View.GONE);

                    }


                }
            });

        } else {

            // Without a connection no request is made, and the no-network view replaces the list,
            // loader and retry view.
            rlNoWifi.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
            sharedper.SetStatusDataWallet(false);

        }
    }

    /**
     * Resets paging state and the list, then starts again from page 1. It runs at creation and on
     * each retry tap, and replaces the scroll listener of the earlier call.
     */
    public void initListShop() {

        current_paging = 1;
        mHaveMoreDataToLoad = false;
        first_loading = true;

        // A fresh list and adapter must exist before the request, because onResponse appends into
        // list_info; keeping the old ones on a retry would repeat rows.
        adapter = new Adapter_AllWallet(contInst);

        list_info = new ArrayList<>();

        alphaAdapter = new AlphaInAnimationAdapter(adapter);
        alphaAdapter.setDuration(500);

        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        rvWallet.setHasFixedSize(true);
        rvWallet.setLayoutManager(mLayoutManager);
        //start load first
        getAllWallet(per_param, current_paging);

        rvWallet.clearOnScrollListeners();
        rvWallet.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {


                // The counter advances on every onLoadMore call, and the listener's own page
                // argument is not used; a request goes out only when the last page was full.
                current_paging = current_paging + 1;

                if (mHaveMoreDataToLoad == true) {

                    getAllWallet(per_param, current_paging);
                }


            }


        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_wallet);

        // Views must be bound after setContentView, and contInst and sharedper must be set before
        // initListShop, because getAllWallet uses all three.
        ButterKnife.bind(this);
        contInst = this;
        sharedper = new ClsSharedPreference(contInst);

        initListShop();

    }

    /**
     * Both tap targets restart loading from page 1 with an empty list by calling initListShop.
     */
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void tvAll_tryconnection(View view) {


        initListShop();
    }

    @OnClick(R.id.ivBack)
    public void ivBack() {
        finish();
        // The transition override comes right after finish, so the closing activity uses the scale
        // animations.
        overridePendingTransition(R.anim.anim_scale_in,R.anim.anim_scale_out);
    }
}
