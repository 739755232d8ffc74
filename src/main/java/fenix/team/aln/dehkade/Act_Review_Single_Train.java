/*
 * Lists the reviews of one training, whose id comes from the intent, in a paged RecyclerView that
 * loads more as the user scrolls. initi_review resets the paging state, creates a fresh adapter
 * and list, requests page 1 and installs a single scroll listener; getListReview fetches one page
 * and appends it to the shared listinfo. The flag mHaveMoreDataToLoad is set when a page comes
 * back full, and it both gates further page requests and decides whether the adapter is
 * re-attached or only notified. Failures on page 1 replace the list with a retry panel, while
 * failures on later pages keep the list shown.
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

import fenix.team.aln.dehkade.adapter.Adapter_Review;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.EndlessRecyclerOnScrollListener;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.ser.Obj_Review;
import fenix.team.aln.dehkade.ser.Ser_Review_Single_Train;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_Review_Single_Train extends AppCompatActivity {

    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.tvAll_tryconnection)
    TextView tvAll_tryconnection;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rvReviewSingle)
    RecyclerView rvReviewSingle;
    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;
    @BindView(R.id.fabsubmit)
    FloatingActionButton fabsubmit;
    @BindView(R.id.tvNotItem)
    TextView tvNotItem;

    int trainingId;
    private Call<Ser_Review_Single_Train> call;
    private Context contInst;
    private List<Obj_Review> listinfo;
    private Adapter_Review adapter;
    private AlphaInAnimationAdapter alphaAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * A page counter that starts at 1; onLoadMore advances it before deciding whether to fetch.
     */
    private int current_paging=1;
    /**
     * True only after the last loaded page returned exactly per_param items.
     */
    private boolean mHaveMoreDataToLoad=false;
    /**
     * Cleared once page 1 succeeds and reset again by initi_review.
     */
    private boolean first_loading=true;
    /**
     * The page size sent to the server, also used as the full-page test for more data.
     */
    private int per_param=10;
    private ClsSharedPreference sharedPreference;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_single_train);
        contInst=this;
        ButterKnife.bind(this);
        trainingId=getIntent().getIntExtra("id_training", 0);
        sharedPreference=new ClsSharedPreference(contInst);
        initi_review();
        // Ties the floating submit button to the scrolling of the review list.
        fabsubmit.attachToRecyclerView(rvReviewSingle);


    }

    public int getSizeScreen(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        return width;
    }

    public void initi_review(){
        // Resetting the counters, adapter and list here lets a retry start over from page 1
        // without keeping items from earlier loads.
        current_paging=1;
        mHaveMoreDataToLoad =false;
        first_loading=true;
        adapter=new Adapter_Review(contInst,getSizeScreen());
        listinfo=new ArrayList<>();
        alphaAdapter = new AlphaInAnimationAdapter(adapter);
        alphaAdapter.setDuration(500);
        mLayoutManager=new LinearLayoutManager(contInst,LinearLayoutManager.VERTICAL,false);
        // Tells the RecyclerView that changes to its items do not change its own size.
        rvReviewSingle.setHasFixedSize(true);
        rvReviewSingle.setLayoutManager(mLayoutManager);


        getListReview(1,per_param,trainingId);

        // drop the listener of an earlier call so a retry does not load pages twice
        rvReviewSingle.clearOnScrollListeners();
        rvReviewSingle.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // With per_param 10: page 1 returned 10 items, so the first onLoadMore makes
                // current_paging 2 and fetches page 2; if that page returns 6 items, the flag
                // drops and later calls only advance the counter.
                current_paging++;
                if (mHaveMoreDataToLoad) {
                    getListReview(current_paging, per_param,trainingId);
                }
            }
        });

    }

    public void getListReview(final int page, final int size_pag, int training_id){

        if(Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
            // Later pages keep the list visible and show the small bottom spinner; page 1 hides
            // the list behind the full-screen loader.
            if(page!=1){
                rlMain.setVisibility(View.VISIBLE);
                pv_loadingbt.setVisibility(View.VISIBLE);
            }
            else {
                rlMain.setVisibility(View.GONE);
                rlLoading.setVisibility(View.VISIBLE);
            }

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

            call = apiService.get_reviewtrainsingle(page,size_pag,training_id);
            call.enqueue(new Callback<Ser_Review_Single_Train>() {
                @Override
                public void onResponse(Call<Ser_Review_Single_Train> call, Response<Ser_Review_Single_Train> response) {

                    // The reply can arrive after the user has left; a finishing activity skips
                    // every view update.
                    Activity activity = (Activity) contInst;
                    if (activity.isFinishing()) {
                        return;
                    }

                    if (response != null && response.body() != null) {
                            if (response.body().getSuccess() == 1) {
                                rlMain.setVisibility(View.VISIBLE);
                                // Items are appended to the list shared across pages; listinfo is
                                // replaced only in initi_review.
                                listinfo.addAll(response.body().getReviews());

                                // The empty label checks the total loaded so far, so it can show
                                // only when page 1 returns nothing.
                                if (listinfo.size() == 0) {
                                    tvNotItem.setVisibility(View.VISIBLE);
                                } else {
                                    tvNotItem.setVisibility(View.GONE);
                                }

                                adapter.setData(listinfo);
                                // The flag is false on page 1 because initi_review cleared it, so
                                // the animated wrappers are rebuilt and attached; later pages are
                                // requested only while the flag is true, so they just notify the
                                // existing adapter.
                                if (!mHaveMoreDataToLoad) {
                                    alphaAdapter = new AlphaInAnimationAdapter(adapter);
                                    alphaAdapter.setDuration(500);
                                    rvReviewSingle.setAdapter(new ScaleInAnimationAdapter(alphaAdapter));
                                } else
                                    adapter.notifyDataSetChanged();

                                if (page== 1) {
                                    first_loading = false;
                                }
                                // A full page, such as 10 of 10, means more may exist; a short
                                // page, such as 4 items, ends paging.
                                if (response.body().getReviews().size() == size_pag) {
                                    mHaveMoreDataToLoad = true;

                                } else
                                    mHaveMoreDataToLoad = false;



                            } else if (response.body().getErrorCode() == 2) {
                                rlNoWifi.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.GONE);
                                rlMain.setVisibility(View.VISIBLE);
                            } else {

                                // Only a page 1 failure shows the message and the retry panel;
                                // later failures leave the loaded items on screen.
                                if (page == 1){
                                    Toast.makeText(activity, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                rlMain.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.VISIBLE);
                                }else
                                    rlMain.setVisibility(View.VISIBLE);
                            }


                    } else {
                        if (page ==1) {
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                            rlMain.setVisibility(View.GONE);
                            rlRetry.setVisibility(View.VISIBLE);
                        }else
                            rlMain.setVisibility(View.VISIBLE);
                    }

                    // Both loaders are hidden whichever page was requested.
                    rlLoading.setVisibility(View.GONE);
                    pv_loadingbt.setVisibility(View.GONE);

                }

                @Override
                public void onFailure(Call<Ser_Review_Single_Train> call, Throwable t) {
                    // As in onResponse, only a failure on page 1 hides the list and shows retry.
                    if (page == 1) {
                        rlMain.setVisibility(View.GONE);
                        rlRetry.setVisibility(View.VISIBLE);
                    }
                    rlLoading.setVisibility(View.GONE);
                    pv_loadingbt.setVisibility(View.GONE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }

            });
        }
        else {
            // Without a connection no request is made, and only the no-connection panel stays
            // visible.
            rlNoWifi.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.GONE);
            rlLoading.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
        }

    }

    @OnClick(R.id.ivBack)
    public void clickBack(){
        finish();
    }
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void clicktvAll_tryconnection(){
        // Retry rebuilds everything through initi_review rather than fetching the failed page
        // again.
        initi_review();
    }
    @OnClick(R.id.fabsubmit)
    public void fabsubmit_question(View view){
        // The training id is passed under the key id_train, while this screen reads its own id
        // under id_training.
        Intent intent=new Intent(contInst,Act_Choose_Review.class);
        intent.putExtra("id_train",trainingId);
        startActivity(intent);
    }

}
