/*
 * Shows the user's favorite files as a paged two-column grid loaded from the server. initiList
 * resets the list and paging state, requests page one through get_favorite_list, and installs an
 * endless-scroll listener that requests the next page while the last page was full.
 * get_favorite_list switches between the no-network, loading, retry and content panels, and its
 * Retrofit callback merges each page into listinfo, which Adapter_File_Fav renders. onCreateView
 * must run first to bind views and build the adapter and layout manager; onResume reloads when the
 * static flag on Adapter_List_Files is set.
 */
package fenix.team.aln.dehkade.fragment;

import android.app.Activity;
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

import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.adapter.Adapter_File_Fav;
import fenix.team.aln.dehkade.adapter.Adapter_List_Files;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.EndlessRecyclerOnScrollListener;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.ser.Obj_File;
import fenix.team.aln.dehkade.ser.Ser_Favorite;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Frg_Fav_File extends Fragment {
    private View view;
    private FragmentActivity contInst;
    private ClsSharedPreference sharedPreference;
    private Call<Ser_Favorite> call;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.tvNotItem)
    TextView tvNotItem;
    /**
     * Page number last requested; initiList resets it to 1 and each onLoadMore raises it by one.
     */
    private int current_paging = 1;
    /**
     * True when the last page held exactly per_param items, so another page may exist; it also
     * decides whether onResponse installs a new animated adapter or only notifies the current one.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    /**
     * Page size sent with every request and compared with each page's length to decide whether to
     * keep paging.
     */
    private int per_param = 10;
    private Global.RtlGridLayoutManager mLayoutManager;
    private Adapter_File_Fav adapter;
    private AlphaInAnimationAdapter alphaAdapter;
    private List<Obj_File> listinfo;
    /**
     * Type sent with requests started by a retry click or by onResume; getId_type_file replaces
     * the default.
     */
    String fileType = "file";

    /**
     * Builds the adapter, the empty backing list and a two-column RTL grid, but attaches no
     * adapter to rvList; the first successful response does that. It needs rvList bound, so it
     * runs after ButterKnife.bind.
     */
    private void create_adapter() {
        adapter = new Adapter_File_Fav(contInst);
        listinfo = new ArrayList<>();
        alphaAdapter = new AlphaInAnimationAdapter(adapter);
        alphaAdapter.setDuration(500);
        mLayoutManager = new Global.RtlGridLayoutManager(contInst,
                2);
        rvList.setHasFixedSize(true);
        rvList.setNestedScrollingEnabled(true);
        rvList.setLayoutManager(mLayoutManager);
    }

    /**
     * Both the no-network panel and the retry panel restart from page one with the stored
     * fileType.
     */
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void clicktvAll_tryconnection() {
        initiList(fileType);
    }

    /**
     * Only stores the type for later retries and onResume reloads; it starts no request.
     */
    public void getId_type_file(String typeId) {
        fileType = typeId;
    }

    /**
     * With no network it shows only the no-wifi panel and sends nothing. Page one hides the list
     * behind the full-screen loader, while later pages keep the list visible with the small bottom
     * progress view; the callback handles the result later.
     */
    public void get_favorite_list(final int paging, int per_page, String typeId) {
        if (Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
            if (paging != 1) {
                rl_main.setVisibility(View.VISIBLE);
                pv_loadingbt.setVisibility(View.VISIBLE);
            } else {
                rl_main.setVisibility(View.GONE);
                rlLoading.setVisibility(View.VISIBLE);
            }
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // The token from ClsSharedPreference goes with the page, size and type; the Call is
            // kept in the field call.
            call = apiService.get_favorite(sharedPreference.getToken(), paging, per_page, typeId);
            call.enqueue(new Callback<Ser_Favorite>() {
                @Override
                public void onResponse(Call<Ser_Favorite> call, Response<Ser_Favorite> response) {
                    final Activity activity = contInst;
                    // Responses may arrive after the user has left, so views of a finishing
                    // activity or a detached fragment are left alone.
                    if (activity.isFinishing() || !isAdded()) {
                        return;
                    }
                    if (response != null && response.body() != null) {
                        // A success value of 1 is the only case that changes listinfo.
                        if (response.body().getSuccess() == 1) {
                            // Marks the file status flag in ClsSharedPreference as true on every
                            // successful page.
                            sharedPreference.SetStatusFile(true);
                            rl_main.setVisibility(View.VISIBLE);
                            // Page one replaces the earlier contents rather than appending, so a
                            // reload does not repeat items.
                            if (paging == 1) {
                                if (!listinfo.isEmpty()) {
                                    listinfo.clear();
                                }
                            }
                            listinfo.addAll(response.body().getFavoriteList_file());
                            // The empty message depends on the whole list, so an empty later page
                            // does not show it over existing items.
                            if (listinfo.size() == 0) {
                                tvNotItem.setVisibility(View.VISIBLE);
                            } else {
                                tvNotItem.setVisibility(View.GONE);
                            }
                            adapter.setData(listinfo);
                            // While the previous page was not full, which includes the first load
                            // because initiList resets the flag, a fresh animation wrapper is set
                            // as the adapter; after a full page the same adapter is only notified
                            // so the new rows join the list already shown.
                            if (!mHaveMoreDataToLoad) {
                                alphaAdapter = new AlphaInAnimationAdapter(adapter);
                                alphaAdapter.setDuration(500);
                               rvList.setAdapter(new ScaleInAnimationAdapter(alphaAdapter));
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            if (paging == 1) {
                                first_loading = false;
                            }
                            // Example with per_page 10: a page of 10 files sets the flag so the
                            // next scroll to the end loads another page; a page of 3 clears it and
                            // paging stops.
                            if (response.body().getFavoriteList_file().size() == per_page) {
                                mHaveMoreDataToLoad = true;
                            } else {
                                mHaveMoreDataToLoad = false;
                            }
                        }  else {
                            // Error code 2 only shows the list panel. Other errors on page one
                            // show the server's message and the retry panel; on later pages the
                            // items already loaded stay visible.
                            if (response.body().getErrorCode() == 2) {
                                rlNoWifi.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.GONE);
                                rl_main.setVisibility(View.VISIBLE);
                            } else {
                                if (paging == 1) {
                                    Toast.makeText(activity, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    rl_main.setVisibility(View.GONE);
                                    rlRetry.setVisibility(View.VISIBLE);
                                } else {
                                    rl_main.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        // A missing body is treated like a general error but uses the errorserver
                        // string.
                        if (paging == 1) {
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                            rl_main.setVisibility(View.GONE);
                            rlRetry.setVisibility(View.VISIBLE);
                        } else {
                            rl_main.setVisibility(View.VISIBLE);
                        }
                    }
                    // Both loaders are hidden after every response that passes the early return,
                    // whichever branch ran.
                    rlLoading.setVisibility(View.GONE);
                    pv_loadingbt.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<Ser_Favorite> call, Throwable t) {
                    // A transport failure shows the retry panel for any page, hiding the items
                    // already loaded.
                    if (!isAdded()) return;
                    rl_main.setVisibility(View.GONE);
                    rlLoading.setVisibility(View.GONE);
                    rlRetry.setVisibility(View.VISIBLE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
            rl_main.setVisibility(View.GONE);
            rlLoading.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the list and adapter, resets paging and the more-data flag, then requests page one
     * and replaces the scroll listener.
     */
    public void initiList(String typeId) {
        if (!listinfo.isEmpty()) {
            listinfo.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        // After the clear the list is empty here, so the empty message shows until page one's
        // response decides.
        if (listinfo.size() == 0) {
            tvNotItem.setVisibility(View.VISIBLE);
        } else {
            tvNotItem.setVisibility(View.GONE);
        }
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        first_loading = true;
        get_favorite_list(1, per_param, typeId);
        // The listener of an earlier load is removed, so one scroll fires onLoadMore once.
        rvList.clearOnScrollListeners();
        rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The page number rises on every scroll to the end, before the more-data flag is
                // checked.
                current_paging++;
                if (mHaveMoreDataToLoad) {
                    // typeId is captured from this initiList call, so later pages use the same
                    // type as page one.
                    get_favorite_list(current_paging, per_param, typeId);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frg_list, container, false);
        ButterKnife.bind(this, view);
        // The host activity is stored once and serves as the context for the adapter, the
        // preferences and the callbacks.
        contInst = getActivity();
        sharedPreference = new ClsSharedPreference(contInst);
        create_adapter();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The static flag on Adapter_List_Files asks for a reload; clearing it after initiList
        // makes each set cause only one reload.
        if (Adapter_List_Files.fav_status_file) {
            initiList(fileType);
            Adapter_List_Files.fav_status_file = false;
           // The page-one response is delivered later, so this check sees the list as initiList
           // left it.
           if (listinfo.size() == 0) {
                tvNotItem.setVisibility(View.VISIBLE);
            } else {
                tvNotItem.setVisibility(View.GONE);
            }
        }
    }


}
