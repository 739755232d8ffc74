/*
 * Shows a two-column list of training items fetched page by page from the API, either by the type
 * passed in the "type" extra or, in "more" mode, by a search term. onCreate sets the title and
 * search visibility, builds the adapter and layout manager, then loads page 1 through initiList.
 * Both initiList and initi install an endless-scroll listener that requests further pages only
 * while the previous page came back full. Both fetch paths share listinfo, the adapter,
 * current_paging and mHaveMoreDataToLoad, and both switch the same loading, retry and no-network
 * panels. create_adapter must run before either list load, since both use mLayoutManager and
 * listinfo.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import fenix.team.aln.dehkade.ser.Ser_Training;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_MyTrain extends AppCompatActivity {

    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;

    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.rvListsearch)
    RecyclerView rv_train_more_list;
    @BindView(R.id.tvNotItem)
    TextView tvNotItem;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    private Adapter_Train adapter;
    /**
     * Last accepted search text, at least two characters long; set by ivSearch and reused by the
     * scroll listener in initi for later pages.
     */
    private String value_search;

    private Context contInst;
    private ClsSharedPreference sharedPreference;
    /**
     * Value of the "type" extra: "more" enables the search box, "selected" picks one fixed title,
     * any other value another.
     */
    String pageType;
    private Call<Ser_Training> call;
    private Call<Ser_Search> search;
    /**
     * Number of the last page requested; onLoadMore increments it before checking whether more
     * data exists, and both list loads reset it to 1.
     */
    private int current_paging = 1;
    /**
     * True when the last page returned exactly per_param items. It also decides whether the next
     * successful response sets a new adapter on the list or only notifies the existing one.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    /**
     * Page size sent with every request; a page with fewer items than this ends paging.
     */
    private int per_param = 10;
    private Global.RtlGridLayoutManager mLayoutManager;
    private AlphaInAnimationAdapter alphaAdapter;
    /**
     * All items loaded so far across pages; responses append to it, so it must be cleared before a
     * page-1 reload.
     */
    private List<Obj_train> listinfo;





    /**
     * Builds the adapter chain and the grid layout manager. The adapter is not attached to the
     * RecyclerView here; that happens on the first successful response.
     */
    private void create_adapter() {


        // The adapter gets the screen width in pixels from getSizeScreen.
        adapter = new Adapter_Train(contInst, getSizeScreen(), "train");
        listinfo = new ArrayList<>();

        alphaAdapter = new AlphaInAnimationAdapter(adapter);


        // Set Duration
        alphaAdapter.setDuration(500);


        // Two columns per row.
        mLayoutManager = new Global.RtlGridLayoutManager(contInst, 2);

        rv_train_more_list.setHasFixedSize(true);
        rv_train_more_list.setNestedScrollingEnabled(true);
        rv_train_more_list.setLayoutManager(mLayoutManager);
    }




    @OnClick(R.id.ivBack)
    public void back(View v) {
        finish();

    }

    /**
     * Reloads the type list from page 1, even after a search, since it always calls initiList with
     * pageType.
     */
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void clicktvAll_tryconnection() {
        listinfo.clear();
        initiList(pageType);
    }

    /**
     * Requests one page of search results for searchValue and appends them to listinfo. Page 1
     * uses the full-screen loader and later pages the small progress view. When
     * Global.NetworkConnection() reports false, only the no-network panel is shown and no request
     * is made.
     */
    public void getListSearch(final String searchValue, final int page, final int per_page) {
        if (Global.NetworkConnection()) {

            rlNoWifi.setVisibility(View.GONE);
            ll_main.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);

            // For page 1 the list is hidden behind rlLoading; for later pages only pv_loadingbt is
            // shown.
            if (page != 1) {
                pv_loadingbt.setVisibility(View.VISIBLE);
            } else {
                rlLoading.setVisibility(View.VISIBLE);
            }
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);
            // The request carries the token saved in ClsSharedPreference.
            search = apiService.getsearchTrain(sharedPreference.getToken(), page, per_page, searchValue);


            search.enqueue(new Callback<Ser_Search>() {
                @Override
                public void onResponse(Call<Ser_Search> call, final Response<Ser_Search> response) {
                    Activity activity = (Activity) contInst;
                    // A response that arrives after the activity has started finishing is ignored,
                    // so no views of a closing screen are touched.
                    if (!activity.isFinishing()) {
                        if (response != null && response.body() != null) {

                                if (response.body().getSuccess() == 1) {
                                    ll_main.setVisibility(View.VISIBLE);
                                    // Items are appended, not replaced; initi clears listinfo
                                    // before page 1 so an old list does not stay in front.
                                    listinfo.addAll(response.body().getListSearchTrain());
                                    if (listinfo.size() == 0) {
                                        tvNotItem.setText(R.string.no_item);
                                    }else
                                        tvNotItem.setText("");
                                    adapter.setData(listinfo);


                                    // When no more data was expected (page 1, or after a short
                                    // page), the alpha adapter is wrapped in a new scale adapter
                                    // and attached, restarting the animations; otherwise only a
                                    // refresh is signalled.
                                    if (!mHaveMoreDataToLoad) {
                                        ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(alphaAdapter);
                                        rv_train_more_list.setAdapter(scaleAdapter);
                                    } else
                                        adapter.notifyDataSetChanged();

                                    if (Integer.valueOf(page) == 1)
                                        first_loading = false;
                                    // With per_page 10: a page of 10 items sets the flag and the
                                    // next scroll fetches the following page; a page of 7 clears
                                    // it and stops paging.
                                    if (response.body().getListSearchTrain().size() == per_page)
                                        mHaveMoreDataToLoad = true;
                                    else
                                        mHaveMoreDataToLoad = false;

                                } else if (response.body().getErrorCode() == 2) {
                                    // Error code 2 is treated as an empty result: the list stays
                                    // visible, with the no-item text when nothing was loaded, and
                                    // no retry panel.
                                    rlNoWifi.setVisibility(View.GONE);
                                    rlRetry.setVisibility(View.GONE);
                                    ll_main.setVisibility(View.VISIBLE);
                                    if (listinfo.size() == 0) {
                                        tvNotItem.setText(R.string.no_item);
                                    }else
                                        tvNotItem.setText("");

                                } else {
                                    // Other server errors show the server's message and the retry
                                    // panel only on page 1; on later pages the already loaded
                                    // items stay visible.
                                    if (page == 1) {
                                        Toast.makeText(activity, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                        ll_main.setVisibility(View.GONE);
                                        rlRetry.setVisibility(View.VISIBLE);
                                    } else {
                                        ll_main.setVisibility(View.VISIBLE);
                                        tvNotItem.setText("");
                                    }
                                }
                        } else {
                            // A missing body counts as a server error on any page: the list is
                            // hidden and the retry panel shown.
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                            rlNoWifi.setVisibility(View.GONE);
                            ll_main.setVisibility(View.GONE);

                            rlRetry.setVisibility(View.VISIBLE);
                            rlLoading.setVisibility(View.GONE);
                        }

                        // Hides whichever loader was shown for this page.
                        if (page != 1) {
                            pv_loadingbt.setVisibility(View.GONE);
                        } else {
                            rlLoading.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Ser_Search> call, Throwable t) {
                    // On a transport failure both loaders are hidden; page 1 falls back to the
                    // retry panel, later pages keep the list.
                    rlNoWifi.setVisibility(View.GONE);
                    if (page == 1) {
                        ll_main.setVisibility(View.GONE);
                        rlRetry.setVisibility(View.VISIBLE);
                    } else
                        ll_main.setVisibility(View.VISIBLE);

                    rlLoading.setVisibility(View.GONE);
                    pv_loadingbt.setVisibility(View.GONE);

                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
            ll_main.setVisibility(View.GONE);

            rlRetry.setVisibility(View.GONE);

            rlLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the default display's width in pixels.
     */
    public int getSizeScreen() {
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);
        int heightM = display.heightPixels;
        int widthM = display.widthPixels;
        return widthM;
    }


    /**
     * Requests one page of items of type t_type and appends them to listinfo. It differs from
     * getListSearch in keeping the list visible while a later page loads, and in showing or hiding
     * tvNotItem for an empty list instead of changing its text.
     */
    public void get_train_more_list(final int page,
                                    final int per_page,
                                    final String t_type) {
        if (Global.NetworkConnection()) {

            rlNoWifi.setVisibility(View.GONE);

            rlRetry.setVisibility(View.GONE);

            if (page != 1) {
                ll_main.setVisibility(View.VISIBLE);
                pv_loadingbt.setVisibility(View.VISIBLE);
            } else {
                ll_main.setVisibility(View.GONE);
                rlLoading.setVisibility(View.VISIBLE);
            }
            ApiInterface apiService =
                    ApiClient.getClient().create(ApiInterface.class);
            call = apiService.get_training(sharedPreference.getToken(), page, per_page, t_type);


            call.enqueue(new Callback<Ser_Training>() {
                @Override
                public void onResponse(Call<Ser_Training> call, final Response<Ser_Training> response) {
                    Activity activity = (Activity) contInst;
                    if (!activity.isFinishing()) {
                        if (response != null && response.body() != null) {

                            if (response.body().getSuccess() == 1) {

                                ll_main.setVisibility(View.VISIBLE);
                                listinfo.addAll(response.body().getListTraining());
                                if (listinfo.size() == 0) {
                                    tvNotItem.setVisibility(View.VISIBLE);
                                }else
                                    tvNotItem.setVisibility(View.GONE);
                                adapter.setData(listinfo);


                                if (!mHaveMoreDataToLoad) {
                                    // The alpha adapter from create_adapter is replaced here, so a
                                    // later search wraps this newer one.
                                    alphaAdapter = new AlphaInAnimationAdapter(adapter);


                                    // Set Duration
                                    alphaAdapter.setDuration(500);


                                    ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(alphaAdapter);
                                    rv_train_more_list.setAdapter(scaleAdapter);
                                } else
                                    adapter.notifyDataSetChanged();

                                if (Integer.valueOf(page) == 1)
                                    first_loading = false;
                                if (response.body().getListTraining().size() == per_page)
                                    mHaveMoreDataToLoad = true;
                                else
                                    mHaveMoreDataToLoad = false;

                            } else if (response.body().getErrorCode() == 2) {
                                rlNoWifi.setVisibility(View.GONE);

                                rlRetry.setVisibility(View.GONE);
                                ll_main.setVisibility(View.VISIBLE);


                            } else {
                                if (page == 1) {
                                    Toast.makeText(activity, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    ll_main.setVisibility(View.GONE);
                                    rlRetry.setVisibility(View.VISIBLE);
                                } else
                                    ll_main.setVisibility(View.VISIBLE);

                            }
                        } else {
                            // A missing body shows the error message and retry panel only on page
                            // 1; later pages keep the loaded items.
                            if (page == 1) {
                                Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                                ll_main.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.VISIBLE);
                            } else
                                ll_main.setVisibility(View.VISIBLE);
                        }

                        // Both loaders are hidden whatever the branch, since only one of them was
                        // shown.
                        rlLoading.setVisibility(View.GONE);
                        pv_loadingbt.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<Ser_Training> call, Throwable t) {
                    // On a transport failure page 1 falls back to the retry panel; for later pages
                    // ll_main is left as it was.
                    if (page == 1) {
                        ll_main.setVisibility(View.GONE);
                        rlRetry.setVisibility(View.VISIBLE);
                    }
                    rlLoading.setVisibility(View.GONE);
                    pv_loadingbt.setVisibility(View.GONE);

                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });
        } else {

            rlNoWifi.setVisibility(View.VISIBLE);
            ll_main.setVisibility(View.GONE);
            rlLoading.setVisibility(View.GONE);

            rlRetry.setVisibility(View.GONE);
        }
    }

    /**
     * Starts a fresh search from page 1 and replaces the scroll listener so later pages come from
     * the search call.
     */
    public void initi() {


        // The old items are cleared and the adapter notified before the request, so the type list
        // disappears at once.
        if (!listinfo.isEmpty()) {
            listinfo.clear();
            adapter.notifyDataSetChanged();
        }
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        first_loading = true;
        getListSearch(value_search, 1, per_param);


        // drop the listener of an earlier list so pages are not loaded twice
        rv_train_more_list.clearOnScrollListeners();
        // The listener's current_page argument is ignored; paging follows current_paging.
        rv_train_more_list.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(final int current_page) {

                // The counter rises on every load-more event, even when no request follows. After
                // a full page 1 the next scroll asks for page 2; once a short page arrives,
                // further scrolls only raise the counter until the next reset.
                current_paging += 1;
                if (mHaveMoreDataToLoad)
                    getListSearch(value_search, current_paging, per_param);

            }


        });


    }

    /**
     * Starts the type list from page 1 with the scroll listener fetching later pages. It does not
     * clear listinfo itself: clicktvAll_tryconnection and onResume clear it first, and on onCreate
     * it is still empty.
     */
    public void initiList(String pageType) {
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        first_loading = true;
        get_train_more_list(1,
                per_param, pageType);
        // Removes any earlier listener, including a search listener from initi, so only one loader
        // answers scroll events.
        rv_train_more_list.clearOnScrollListeners();
        rv_train_more_list.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(final int current_page) {

                current_paging += 1;
                if (mHaveMoreDataToLoad)
                    get_train_more_list(current_paging, per_param, pageType);

            }


        });

    }

    /**
     * Starts a search from the icon or the keyboard's search key. Text shorter than two characters
     * only shows a fixed short message.
     */
    @OnClick(R.id.ivSearch)
    public void ivSearch() {
        // The focused view is taken before the search starts; its window token is used to hide the
        // keyboard.
        final View view = getCurrentFocus();
        if (etSearch.length() >= 2) {
            value_search = etSearch.getText().toString();
            initi();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } else {
            Toast.makeText(contInst, "\u062d\u062f\u0627\u0642\u0644 \u062f\u0648 \u062d\u0631\u0641 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f", Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_train);
        // Binding must follow setContentView so the annotated fields can find their views.
        ButterKnife.bind(this);

        // contInst is later cast to Activity in the network callbacks to check isFinishing().
        contInst = this;

        sharedPreference = new ClsSharedPreference(contInst);
        pageType = getIntent().getStringExtra("type");


        // Only "more" mode shows the search icon and field in place of the title.
        if (pageType.equals("more")) {
            tvTitle.setVisibility(View.GONE);
            ivSearch.setVisibility(View.VISIBLE);
            etSearch.setVisibility(View.VISIBLE);

        } else {
            ivSearch.setVisibility(View.GONE);
            etSearch.setVisibility(View.GONE);
            if (pageType.equals("selected"))
                tvTitle.setText("\u067e\u0631\u0641\u0631\u0648\u0634 \u062a\u0631\u06cc\u0646 \u062f\u0648\u0631\u0647 \u0647\u0627");
            else
                tvTitle.setText("\u062f\u0648\u0631\u0647 \u0647\u0627\u06cc \u0645\u0646");
        }

        // create_adapter must run before initiList, which needs mLayoutManager and listinfo.
        create_adapter();
        initiList(pageType);


        // The keyboard's search action runs the same check as the search icon. It returns true
        // only for that action, so other editor actions keep their default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    ivSearch();

                    handled = true;
                }
                return handled;
            }
        });

    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by Calligraphy so its font settings apply to this activity's
        // views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset as it is read, so the list reloads once each time it is set.
        if (sharedPreference.getfav_train()) {
            sharedPreference.setfav_train(false);
            listinfo.clear();
            initiList(pageType);

        }
    }
}
