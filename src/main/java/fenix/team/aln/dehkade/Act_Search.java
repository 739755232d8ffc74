/*
 * Provides a paged search screen: the user enters at least two characters and taps the search icon
 * or the keyboard search action. iv_search then stores the text, and initi resets paging, requests
 * page 1 and installs an endless-scroll listener that asks for further pages while the last page
 * came back full. getListSearch sends the request through Retrofit with the stored token. Its
 * callback appends results to listinfo, sets the empty-state text, and switches visibility between
 * the loading, main, retry and no-network panels. create_Adapter must run in onCreate before any
 * search, because initi and the callback use listinfo, adapter and mLayoutManager.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;

import fenix.team.aln.dehkade.adapter.Adapter_Train;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.EndlessRecyclerOnScrollListener;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.ser.Obj_train;
import fenix.team.aln.dehkade.ser.Ser_Search;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_Search extends AppCompatActivity {

    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.rv_searchlist)
    RecyclerView rv_searchlist;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.tvNotItem)
    TextView tvNotItem;
    /**
     * Receives the whole accumulated list through setData. It is wrapped in alphaAdapter, and that
     * in turn in a ScaleInAnimationAdapter when the list is attached.
     */
    private Adapter_Train adapter;

    private Context contInst;
    /**
     * Results gathered across all loaded pages of the current search; page 1 replaces them.
     */
    private List<Obj_train> listinfo;

    private Global.RtlGridLayoutManager mLayoutManager;
    private AlphaInAnimationAdapter alphaAdapter;
    private Call<Ser_Search> call = null;
    private ClsSharedPreference sharedPreference;
    /**
     * Page number of the last request. It starts at 1 and is advanced by the scroll listener.
     */
    private int current_paging = 1;
    /**
     * True when the last page returned exactly per_param items. It both gates loading the next
     * page and chooses between attaching the adapter and notifying it.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    private String search_value;
    /**
     * Page size sent with each request; a page of this size means more pages may follow.
     */
    private int per_param = 10;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its font settings to
        // inflated views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @OnClick(R.id.ivback)
    public void clickBack() {
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    /**
     * Builds the adapter chain and a two-column grid, but does not attach the adapter to the list;
     * onResponse attaches it when results first arrive.
     */
    public void create_Adapter() {
        adapter = new Adapter_Train(contInst, Global.getSizeScreen(contInst), "");
        listinfo = new ArrayList<>();
        alphaAdapter = new AlphaInAnimationAdapter(adapter);
        alphaAdapter.setDuration(300);
        mLayoutManager = new Global.RtlGridLayoutManager(contInst, 2);
        rv_searchlist.setHasFixedSize(true);
        // Nested scrolling is turned off on the list.
        rv_searchlist.setNestedScrollingEnabled(false);
        rv_searchlist.setLayoutManager(mLayoutManager);
    }

    /**
     * For page 1, the full-screen rlLoading is shown; for later pages, only the small pv_loadingbt
     * spinner is shown. With no network, rlNoWifi is shown and no request is sent.
     */
    public void getListSearch(String value, final int paging, final int per_param) {
        if (Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.GONE);
            // The main panel is hidden while loading, even for later pages. The callback makes it
            // visible again.
            rlMain.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
            if (paging != 1) {
                pv_loadingbt.setVisibility(View.VISIBLE);
            } else {
                rlLoading.setVisibility(View.VISIBLE);
            }
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            // Arguments are the saved token, page number, page size and query text, in that order.
            call = apiService.getsearchTrain(sharedPreference.getToken(), paging, per_param, value);
            call.enqueue(new Callback<Ser_Search>() {
                @Override
                public void onFailure(Call<Ser_Search> call, Throwable t) {
                    rlNoWifi.setVisibility(View.GONE);
                    // As in onResponse, only a failing first page is replaced with retry.
                    if (paging == 1) {
                        rlMain.setVisibility(View.GONE);
                        rlRetry.setVisibility(View.VISIBLE);
                    } else {
                        rlMain.setVisibility(View.VISIBLE);
                    }
                    rlLoading.setVisibility(View.GONE);
                    pv_loadingbt.setVisibility(View.GONE);
                    // The failure toast is shown on every page, even when the list stays visible.
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call<Ser_Search> call, Response<Ser_Search> response) {
                    Activity activity = (Activity) contInst;
                    // Once the activity is finishing, the response is ignored and its views are
                    // left untouched.
                    if (!activity.isFinishing()) {
                        if (response != null && response.body() != null) {
                            if (response.body().getSuccess() == 1) {
                                // Page 1 replaces any earlier results; later pages are appended.
                                if (paging == 1) {
                                    if (!listinfo.isEmpty()) {
                                        listinfo.clear();
                                    }
                                }
                                rlMain.setVisibility(View.VISIBLE);
                                listinfo.addAll(response.body().getListSearchTrain());

                                // The empty message depends on the whole accumulated list, not on
                                // this page alone.
                                if (listinfo.size() == 0) {
                                    tvNotItem.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_noitem, 0, 0);
                                    tvNotItem.setText(R.string.no_item_train);

                                } else {
                                    tvNotItem.setText("");
                                    tvNotItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                }
                                adapter.setData(listinfo);

                                // Example: after a reset the flag is false, so page 1 attaches a
                                // new animated adapter. If page 1 held 10 items the flag turns
                                // true, and page 2 then only calls notifyDataSetChanged.
                                if (!mHaveMoreDataToLoad) {
                                    rv_searchlist.setAdapter(new ScaleInAnimationAdapter(alphaAdapter));
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                if (Integer.valueOf(paging) == 1) {
                                    first_loading = false;
                                }
                                // With per_param 10, a page of 10 items allows another load, while
                                // a page of 7 stops further loading.
                                if (response.body().getListSearchTrain().size() == per_param) {
                                    mHaveMoreDataToLoad = true;
                                } else {
                                    mHaveMoreDataToLoad = false;
                                }
                            } else if (response.body().getErrorCode() == 2) {
                                rlNoWifi.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.GONE);
                                rlMain.setVisibility(View.VISIBLE);
                                if (listinfo.size() == 0) {
                                    tvNotItem.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_noitem, 0, 0);
                                    tvNotItem.setText(R.string.no_item_train);

                                } else {
                                    tvNotItem.setText("");
                                    tvNotItem.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                }
                            } else {
                                // Other server errors on page 1 show the server's message and the
                                // retry panel. On later pages, the already loaded list stays
                                // visible.
                                if (paging == 1) {
                                    Toast.makeText(activity, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    rlMain.setVisibility(View.GONE);
                                    rlRetry.setVisibility(View.VISIBLE);
                                } else {
                                    rlMain.setVisibility(View.VISIBLE);
                                    tvNotItem.setText("");
                                }
                            }
                        } else {
                            // A missing body shows the retry panel whatever the page number.
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                            rlNoWifi.setVisibility(View.GONE);
                            rlMain.setVisibility(View.GONE);
                            rlRetry.setVisibility(View.VISIBLE);
                            rlLoading.setVisibility(View.GONE);
                        }
                        // Hides whichever indicator getListSearch showed for this page, matching
                        // its choice by page number.
                        if (paging != 1) {
                            pv_loadingbt.setVisibility(View.GONE);
                        } else {
                            rlLoading.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
            rlLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a search from page 1, clearing the list and adapter only when there is something to
     * clear.
     */
    public void initi() {
        if (!listinfo.isEmpty()) {
            listinfo.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        first_loading = true;
        getListSearch(search_value, current_paging, per_param);
        // drop the listener of an earlier search so pages are not loaded twice
        rv_searchlist.clearOnScrollListeners();
        rv_searchlist.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The listener's own page argument is ignored; the activity advances its counter
                // on every call, and a request is sent only if the last page was full.
                current_paging = current_paging + 1;
                if (mHaveMoreDataToLoad) {
                    getListSearch(search_value, current_paging, per_param);
                }
            }
        });
    }

    @OnClick(R.id.ivSearch)
    public void iv_search() {
        View view = this.getCurrentFocus();
        // Searches need at least two characters. Shorter input only shows a toast.
        if (edt_search.length() >= 2) {
            search_value = edt_search.getText().toString();
            initi();
            // Hides the soft keyboard after the search has started.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            Toast.makeText(contInst, "\u062d\u062f\u0627\u0642\u0644 \u062f\u0648 \u062d\u0631\u0641 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        tvNotItem.setText(R.string.search_item);
        create_Adapter();
        // The keyboard's search action runs the same path as the search icon. It returns true only
        // for that action, so other actions keep their default handling.
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    iv_search();
                    handled = true;
                }
                return handled;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A preference flag set elsewhere forces a fresh search on return. The flag is reset
        // first, so the refresh happens once for each time it is set.
        if (sharedPreference.getfav_train()) {
            sharedPreference.setfav_train(false);
            listinfo.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();
            initi();
        }
    }

    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void tvAll_tryconnection() {
        // Because listinfo is already empty here, initi skips its own clearing block. The
        // displayed data is replaced when page 1 arrives through setData.
        listinfo.clear();
        initi();
    }

}
