/*
 * Shows the list of people introduced for one training, loaded from the server, and lets the user
 * open a form to add another person. onCreate binds the views, reads the training id from the
 * intent and builds the adapter. It then calls initi_userlist, which resets the paging state,
 * requests the first page through get_userlist and installs a scroll listener that asks for more
 * while the last reply was full. get_userlist switches among four screen states (list, full-screen
 * loading, retry and no network); num equal to 1 marks a first load, and any other value marks a
 * later page. onResume reloads from scratch when Global.add_user is true.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.melnykov.fab.FloatingActionButton;
import com.rey.material.widget.ProgressView;

import fenix.team.aln.dehkade.adapter.Adapter_List_User;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.EndlessRecyclerOnScrollListener;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.dialog.Dialog_SendPhone;
import fenix.team.aln.dehkade.ser.Obj_UserIntroducing;
import fenix.team.aln.dehkade.ser.Ser_List_Introducing;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_List_Phone extends AppCompatActivity {
    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.rv_traininglist)
    RecyclerView rv_traininglist;
    @BindView(R.id.rlLoading)
    RelativeLayout llLoading;
    @BindView(R.id.tvNotItem)
    TextView tvNotItem;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.tvAll_tryconnection)
    TextView tvAll_tryconnection;

    /**
     * Row adapter; it reaches the RecyclerView only when get_userlist wraps it in animation
     * adapters.
     */
    private Adapter_List_User adapter;
    private LinearLayoutManager mLayoutManager;
    private AlphaInAnimationAdapter alphaAdapter;

    private Context contInst;
    /**
     * Rows held by this activity and handed to adapter.setData after each successful reply.
     */
    private List<Obj_UserIntroducing> listinfo;
    /**
     * Advanced by the scroll listener and passed as num, so any value above 1 means a later load;
     * the request itself does not send it.
     */
    private int current_paging = 1;
    /**
     * True when the last reply held exactly per_param rows; it decides whether scrolling loads
     * again and whether a reply reattaches or only notifies the adapter.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    /**
     * Expected page size; a reply of exactly this many rows is taken to mean more may follow.
     */
    private int per_param = 10;
    private ClsSharedPreference sharedPreference;
    /**
     * Read from the "id_training" extra (0 if absent), sent with every request and passed on to
     * the add form.
     */
    int trainingId;
    @BindView(R.id.fab_add)
    FloatingActionButton fab_add;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so its font setup applies to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Must run after ButterKnife.bind because it configures rv_traininglist; it also creates
     * listinfo, which onResume later clears.
     */
    private void create_adapter() {
        adapter = new Adapter_List_User(contInst);
        listinfo = new ArrayList<>();
        alphaAdapter = new AlphaInAnimationAdapter(adapter);
        alphaAdapter.setDuration(500);
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        rv_traininglist.setHasFixedSize(true);
        rv_traininglist.setLayoutManager(mLayoutManager);
    }

    @OnClick(R.id.iv_back)
    public void clickBack() {
        finish();
    }

    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void clicktvAll_tryconnection() {
        // Both retry views restart from the first page with fresh paging state.
        initi_userlist();
    }

    @OnClick(R.id.fab_add)
    public void fab_add(View view) {
        // The add form is started as an activity and receives the same training id under the same
        // key.
        Intent passingIntent = new Intent(contInst, Dialog_SendPhone.class);
        passingIntent.putExtra("id_training", trainingId);
        startActivity(passingIntent);
    }

    /**
     * Returns the default display's width in pixels.
     */
    public int getSizeScreen() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        return width;
    }

    private Call<Ser_List_Introducing> call;

    /**
     * num is the page number (1 for a first load) and nume_param the expected row count. A first
     * load hides the list behind the full-screen loader. A later page keeps the list visible and
     * shows the small bottom spinner.
     */
    public void get_userlist(final int num, final int nume_param) {
        if (Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
            if (num != 1) {
                rlMain.setVisibility(View.VISIBLE);
                pv_loadingbt.setVisibility(View.VISIBLE);
            } else {
                rlMain.setVisibility(View.GONE);
                llLoading.setVisibility(View.VISIBLE);
            }

            // A client is obtained on every call, and the request carries only the stored token
            // and trainingId.
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            call = apiService.list_Introducing(sharedPreference.getToken(), trainingId);
            call.enqueue(new Callback<Ser_List_Introducing>() {
                @Override
                public void onResponse(Call<Ser_List_Introducing> call, Response<Ser_List_Introducing> response) {
                    Activity activity = (Activity) contInst;
                    // Returns before touching any view, leaving the loaders as they are, once the
                    // activity is closing.
                    if (activity.isFinishing())
                        return;
                    // A missing body, which Retrofit gives for a non-2xx status, is handled like a
                    // server error.
                    if (response != null && response.body() != null) {
                        if (response.body().getSuccess() == 1) {
                            rlMain.setVisibility(View.VISIBLE);
                            // Every reply is the whole list, as no page is sent, so it replaces
                            // the rows shown instead of being appended to them.
                            listinfo.clear();
                            listinfo.addAll(response.body().getUserIntroducing());
                            if(listinfo.size() == 0)
                                tvNotItem.setVisibility(View.VISIBLE);
                            else
                                tvNotItem.setVisibility(View.GONE);
                            adapter.setData(listinfo);
                            // After a fresh load the flag is always false, so the adapter is
                            // wrapped again in alpha and scale animations and reattached. A later
                            // full page is only notified.
                            if (!mHaveMoreDataToLoad) {
                                alphaAdapter = new AlphaInAnimationAdapter(adapter);
                                alphaAdapter.setDuration(500);
                                rv_traininglist.setAdapter(new ScaleInAnimationAdapter(alphaAdapter));
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            if (Integer.valueOf(num) == 1)
                                first_loading = false;
                            // With per_param 10, a reply of 10 rows sets the flag, so the next
                            // scroll to the end requests again; 9 rows clears it and loading
                            // stops.
                            if (response.body().getUserIntroducing().size() == nume_param)
                                mHaveMoreDataToLoad = true;
                            else
                                mHaveMoreDataToLoad = false;
                        } else {
                            // Error code 2 is not shown as a failure: the list stays visible and
                            // the retry and no-network panels stay hidden.
                            if (response.body().getErrorCode() == 2) {
                                rlNoWifi.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.GONE);
                                rlMain.setVisibility(View.VISIBLE);
                            } else {
                                // Only a failed first page shows the server's message and replaces
                                // the list with retry; a failed later page keeps the rows already
                                // shown.
                                if (num == 1) {
                                    Toast.makeText(activity, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    rlMain.setVisibility(View.GONE);
                                    rlRetry.setVisibility(View.VISIBLE);
                                } else
                                    rlMain.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        if (num == 1) {
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                            rlMain.setVisibility(View.GONE);
                            rlRetry.setVisibility(View.VISIBLE);
                        } else
                            rlMain.setVisibility(View.VISIBLE);
                    }
                    // Reached on every path that did not return early, so both loaders end hidden.
                    llLoading.setVisibility(View.GONE);
                    pv_loadingbt.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<Ser_List_Introducing> call, Throwable t) {
                    // Unlike onResponse, this runs even when the activity is finishing. As there,
                    // only a failed first page replaces the screen with retry.
                    if (num == 1) {
                        rlMain.setVisibility(View.GONE);
                        rlRetry.setVisibility(View.VISIBLE);
                    }
                    llLoading.setVisibility(View.GONE);
                    pv_loadingbt.setVisibility(View.GONE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // No request is made offline; only the no-network panel stays visible, and the retry
            // view there calls initi_userlist again.
            rlNoWifi.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.GONE);
            llLoading.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
        }
    }

    /**
     * Each call replaces the scroll listener of the earlier one, so a scroll loads once.
     */
    public void initi_userlist() {
        // Resetting mHaveMoreDataToLoad before the request makes the reply reattach the adapter
        // instead of only notifying it.
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        first_loading = true;
        get_userlist(1, per_param);
        rv_traininglist.clearOnScrollListeners();
        rv_traininglist.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // The counter grows on every load-more event, even when no request follows, so it
                // counts scroll events rather than loaded pages.
                current_paging++;
                if (mHaveMoreDataToLoad)
                    get_userlist(current_paging, per_param);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_phone);
        contInst = this;
        // Views must be bound before anything below touches them; sharedPreference supplies the
        // token for every request.
        ButterKnife.bind(this);
        sharedPreference = new ClsSharedPreference(contInst);
        // Ties the add button to the list's scrolling.
        fab_add.attachToRecyclerView(rv_traininglist);

        trainingId = getIntent().getIntExtra("id_training", 0);
        // Cleared here, so only a later change to the flag makes onResume reload.
        Global.add_user = false;
        create_adapter();
        initi_userlist();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is not reset here, so every resume after it turns true reloads the list again.
        if (Global.add_user) {
            // Cleared first; the reload's reply fills it again.
            listinfo.clear();
            initi_userlist();
        }
    }
}
