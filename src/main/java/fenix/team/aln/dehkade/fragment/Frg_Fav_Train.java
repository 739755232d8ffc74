/*
 * Shows the user's favorite items of one type (idType, "training" by default) as a two-column grid
 * loaded page by page from the server. onCreateView binds the views, create_adapter builds the
 * adapter and layout manager, and initiList resets paging, asks get_favorite_list for page 1 and
 * installs a scroll listener that requests later pages. get_favorite_list switches between the
 * no-network, loading, retry and list panels and merges each reply into listinfo, which the
 * adapter shows. create_adapter must run before initiList, because listinfo, adapter and
 * mLayoutManager are created there. onResume reloads the list when
 * Act_Train_Single.fav_status_train is set.
 */
package fenix.team.aln.dehkade.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;

import fenix.team.aln.dehkade.Act_Train_Single;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.adapter.Adapter_Train;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.EndlessRecyclerOnScrollListener;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.ser.Obj_train;
import fenix.team.aln.dehkade.ser.Ser_Favorite;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Frg_Fav_Train extends Fragment {

    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.tvNotItem)
    TextView tvNotItem;

    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;

    private View view;
    private FragmentActivity contInst;
    private ClsSharedPreference sharedPreference;
    private Call<Ser_Favorite> call;
    private Adapter_Train adapter;
    private AlphaInAnimationAdapter alphaAdapter;
    private Global.RtlGridLayoutManager mLayoutManager;

    /**
     * Page most recently requested; initiList sets it back to 1 and the scroll listener advances
     * it.
     */
    private int current_paging = 1;
    /**
     * True when the last reply was a full page of per_param items, so another page may exist.
     * onResponse also reads it to choose between attaching a fresh adapter and refreshing the
     * current one.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    private int per_param = 10;

    /**
     * Type sent with every request; getId_type_train replaces it.
     */
    String idType="training";

    private List<Obj_train> listinfo;

    private void create_adapter(){

       adapter =new Adapter_Train(contInst ,Global.getSizeScreen(contInst) ,"train");

       listinfo = new ArrayList<>();
        alphaAdapter = new AlphaInAnimationAdapter(adapter);
        alphaAdapter.setDuration(500);

        // Two columns. rvList gets this manager here but gets no adapter until the first
        // successful page arrives.
        mLayoutManager = new Global.RtlGridLayoutManager(contInst, 2);
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(true);

        rvList.setLayoutManager(mLayoutManager);
    }

    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void clicktvAll_tryconnection() {
      initiList(idType);
    }


    /**
     * Must be called before onCreateView if the first load is to use this type, because
     * onCreateView calls initiList(idType). Later calls affect only retries and reloads.
     */
    public void getId_type_train(String id_Favorite_train) {
        this.idType = id_Favorite_train;
    }

    /**
     * Sends a request only when the device is online; otherwise it shows the no-network panel and
     * stops. The reply arrives asynchronously in the callback, which updates listinfo and the
     * panels.
     */
    public void get_favorite_list(final int page, final int per_page, final  String id_Favorite_train) {
        if (Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);

            // A later page keeps the list visible and shows only the bottom progress view, while
            // page 1 hides the list behind the full-screen loader.
            if (page != 1){
                rl_main.setVisibility(View.VISIBLE);
                pv_loadingbt.setVisibility(View.VISIBLE);
            }else {
                rl_main.setVisibility(View.GONE);
                rlLoading.setVisibility(View.VISIBLE);
            }

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            call = apiService.get_favorite(sharedPreference.getToken(), page, per_page, id_Favorite_train);
            // A reply that arrives after the fragment is detached is ignored.
            call.enqueue(new Callback<Ser_Favorite>() {
                @Override
                public void onFailure(Call<Ser_Favorite> call, Throwable t) {
                    if (!isAdded()) return;
                    rl_main.setVisibility(View.GONE);
                    rlLoading.setVisibility(View.GONE);
                    rlRetry.setVisibility(View.VISIBLE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<Ser_Favorite> call, Response<Ser_Favorite> response) {
                    // Both the activity and the fragment must still be alive, because the code
                    // below touches views and resources.
                    if (!contInst.isFinishing() && isAdded()) {

                        if (response!=null && response.body() != null) {
                            if (response.body().getSuccess() == 1) {
                                sharedPreference.SetStatusTrain(true);
                                rl_main.setVisibility(View.VISIBLE);
                                // A first page replaces what was shown; later pages are appended
                                // to listinfo.
                                if (page == 1) {
                                    if (!listinfo.isEmpty()) {
                                        listinfo.clear();
                                    }
                                }
                                listinfo.addAll(response.body().getFavoriteList_train());
                                if(listinfo.size()==0){
                                    tvNotItem.setVisibility(View.VISIBLE);
                                }else{
                                    tvNotItem.setVisibility(View.GONE);
                                }

                                adapter.setData(listinfo);

                                // The flag still holds the previous reply's value here. After
                                // initiList it is false, so page 1 attaches a new animated
                                // adapter, while a page loaded by scrolling only notifies the
                                // existing adapter.
                                if (!mHaveMoreDataToLoad) {
                                    alphaAdapter = new AlphaInAnimationAdapter(adapter);
                                    alphaAdapter.setDuration(500);
                                    rvList.setAdapter(new ScaleInAnimationAdapter(alphaAdapter));
                                } else {
                                    adapter.notifyDataSetChanged();
                                }

                                if (Integer.valueOf(page) == 1)
                                    first_loading = false;

                                // With per_page 10, a reply of 10 items allows another request on
                                // the next scroll, and a reply of 7 stops further requests.
                                if (response.body().getFavoriteList_train().size() == per_page)
                                    mHaveMoreDataToLoad = true;
                                else
                                    mHaveMoreDataToLoad = false;

                            } else if (response.body().getErrorCode() == 2) {
                                // For error code 2 the panels are reset to show the list as it is,
                                // with no message.
                                rlNoWifi.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.GONE);
                                rl_main.setVisibility(View.VISIBLE);
                            } else {
                                // For any other failure, a failed first page shows the retry panel
                                // with the server's message, while a failed later page leaves the
                                // loaded items on screen.
                                if (page == 1) {
                                    Toast.makeText(contInst, response.body().getMsg() + "", Toast.LENGTH_SHORT).show();
                                    rl_main.setVisibility(View.GONE);
                                    rlRetry.setVisibility(View.VISIBLE);
                                } else {
                                    rl_main.setVisibility(View.VISIBLE);

                                }
                            }
                        } else {
                            if (page == 1) {
                                Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                                rl_main.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.VISIBLE);
                            } else {
                                rl_main.setVisibility(View.VISIBLE);

                            }
                        }
                        rlLoading.setVisibility(View.GONE);
                        pv_loadingbt.setVisibility(View.GONE);
                    }
                }


            });

        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
            rl_main.setVisibility(View.GONE);
            rlLoading.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
        }
    }

    public void initiList(final String id_Favorite_train) {

        // Empties both listinfo and the adapter so that stale items vanish before page 1 arrives.
        if (!listinfo.isEmpty()) {
            listinfo.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();
        }

        // listinfo is always empty at this point, so the empty label shows until the reply
        // decides.
        if(listinfo.size()==0){
            tvNotItem.setVisibility(View.VISIBLE);
        }else{
            tvNotItem.setVisibility(View.GONE);
        }

        current_paging = 1;
        mHaveMoreDataToLoad = false;
        first_loading = true;
        get_favorite_list(current_paging, per_param, id_Favorite_train);


        // The listener of an earlier load is removed, so one scroll fires onLoadMore once.
        rvList.clearOnScrollListeners();
        rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The counter advances on every callback, even when no request goes out. A request
                // is sent only if the last page was full.
                current_paging = current_paging + 1;
                if (mHaveMoreDataToLoad)
                    get_favorite_list(current_paging, per_param, id_Favorite_train);
            }
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_list, container, false);
        ButterKnife.bind(this, view);
        // contInst and sharedPreference must be set before initiList, because get_favorite_list
        // reads the token and shows toasts through them.
        contInst = getActivity();
        sharedPreference = new ClsSharedPreference(contInst);

        create_adapter();

        initiList(idType);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is a static shared with Act_Train_Single. It is cleared after one reload so
        // that later resumes do not fetch again.
        if (Act_Train_Single.fav_status_train){
            initiList(idType);
            Act_Train_Single.fav_status_train=false;
            // The request is asynchronous, so listinfo is still empty here and the empty label
            // shows until the reply updates it.
            if(listinfo.size()==0){
                tvNotItem.setVisibility(View.VISIBLE);
            }else{
                tvNotItem.setVisibility(View.GONE);
            }
        }

    }
}
