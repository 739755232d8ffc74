/*
 * Runs a paged discussion search for one course and shows the matches in an animated list.
 * onCreate reads the course id and the starting text from the intent and starts a search. The
 * search button, the keyboard's search action and the retry views all go through
 * initListQuestionSearch, which resets paging, builds a fresh adapter and list, and requests page
 * 1 through getListQuestionSearch. Each response appends to list_info and sets
 * mHaveMoreDataToLoad, which the scroll listener reads before fetching the next page. The field
 * search holds the latest request, so callbacks from replaced requests are dropped.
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

import fenix.team.aln.dehkade.adapter.Adapter_ListQuestion;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.EndlessRecyclerOnScrollListener;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.ser.Obj_Discus;
import fenix.team.aln.dehkade.ser.Ser_Search_Discuse;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_Search_Discus extends AppCompatActivity {
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.rvListItem)
    RecyclerView rvListItem;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;
    @BindView(R.id.tvNotItem)
    TextView tvNotItem;
    @BindView(R.id.etSearch)
    EditText etSearch;
    private Adapter_ListQuestion adapter;
    /**
     * Most recent request; both callbacks compare their call against it to recognise answers that
     * belong to an older request.
     */
    private Call<Ser_Search_Discuse> search;
    private ClsSharedPreference sharedPreference;
    private Context contInst;
    /**
     * Read once in onCreate and handed to the adapter; each request reads the token again from
     * sharedPreference.
     */
    private String token;
    /**
     * Rows of every page loaded so far for the current search; a new search replaces it with a new
     * list.
     */
    private List<Obj_Discus> list_info;
    private LinearLayoutManager mLayoutManager;
    /**
     * Number of the last page asked for by scrolling; it starts at 1 for each search.
     */
    private int current_paging = 1;
    /**
     * True only when the last page came back full, so another page may exist; the response handler
     * also uses it to tell whether the adapter is already on the list.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    private String value;
    private Dialog_Custom Dialog_CustomeInst;
    /**
     * Page size sent with every request; a shorter page ends paging.
     */
    private int per_param = 10;
    private String search_value;
    private int id_course;
    private AlphaInAnimationAdapter alphaAdapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Calligraphy wraps the base context so its font setup applies to the views this activity
        // inflates.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Requests one page for the text currently in etSearch and switches the screens when it
     * answers. The query is read from the field each time a page is requested. Without a
     * connection nothing is sent and the no-network screen is shown instead.
     */
    public void getListQuestionSearch(final int page, final int pageSize, int id_Course) {
        if (Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
            // Page 1 hides the list behind the full-screen loader; later pages keep the list
            // visible and show the small progress view.
            if (page == 1) {
                rl_main.setVisibility(View.GONE);
                rlLoading.setVisibility(View.VISIBLE);
            } else {
                rl_main.setVisibility(View.VISIBLE);
                pv_loadingbt.setVisibility(View.VISIBLE);
            }
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            search = apiService.get_Search_Discus(sharedPreference.getToken(), page, pageSize, id_Course, etSearch.getText().toString());
            search.enqueue(new Callback<Ser_Search_Discuse>() {
                @Override
                public void onResponse(Call<Ser_Search_Discuse> call, Response<Ser_Search_Discuse> response) {
                    // contInst is this activity, set in onCreate.
                    Activity activity = (Activity) contInst;
                    // The callback can arrive after the user has left, and touching views of a
                    // finishing activity is skipped; so is the answer to an earlier search.
                    if (!activity.isFinishing() && call == search) {
                        if (response != null && response.body() != null) {
                            if (response.body().getSuccess() == 1) {
                                rl_main.setVisibility(View.VISIBLE);
                                // Pages are appended, so page 2 adds its rows after the ten from
                                // page 1, and the adapter is given the whole list.
                                list_info.addAll(response.body().getListDiscuss());
                                if (list_info.size() == 0) {
                                    tvNotItem.setVisibility(View.VISIBLE);
                                } else {
                                    tvNotItem.setVisibility(View.GONE);
                                }
                                adapter.setData(list_info, getSizeScreen());
                                // After initListQuestionSearch the flag is false, so the first
                                // page installs a new animated wrapper on the list; later pages
                                // are only requested while the flag is true, so they just refresh
                                // the adapter already there.
                                if (!mHaveMoreDataToLoad) {
                                    rvListItem.setAdapter(new ScaleInAnimationAdapter(alphaAdapter));
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                if (page == 1) {
                                    first_loading = false;
                                }
                                // Example with pageSize 10: a page of 10 rows sets the flag, and
                                // the next scroll to the end asks for another page; a page of 4
                                // clears it and scrolling sends no more requests.
                                if (response.body().getListDiscuss().size() == pageSize) {
                                    mHaveMoreDataToLoad = true;
                                } else {
                                    mHaveMoreDataToLoad = false;
                                }
                            } else if (response.body().getErrorCode() == 1) {
                                rlNoWifi.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.GONE);
                                rl_main.setVisibility(View.VISIBLE);
                                if (list_info.size() == 0) {
                                    // this search found nothing, so an earlier search's rows
                                    // are taken off the list
                                    rvListItem.setAdapter(null);
                                    tvNotItem.setVisibility(View.VISIBLE);
                                } else {
                                    tvNotItem.setVisibility(View.GONE);

                                }
                            } else {
                                // Other errors: on page 1 the server's message is shown and the
                                // retry screen replaces the list; on later pages the rows already
                                // loaded stay on screen.
                                if (page == 1) {
                                    Toast.makeText(activity, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    rl_main.setVisibility(View.GONE);
                                    rlRetry.setVisibility(View.VISIBLE);
                                } else {
                                    rl_main.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A missing body, which Retrofit gives for non-success HTTP status
                            // codes, is handled like a server error, with the same page-1 versus
                            // later-page split.
                            if (page == 1) {
                                Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                                rl_main.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.VISIBLE);
                            } else {
                                rl_main.setVisibility(View.VISIBLE);
                            }
                        }
                        // Both loaders are hidden after any handled response, whichever branch
                        // ran.
                        rlLoading.setVisibility(View.GONE);
                        pv_loadingbt.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onFailure(Call<Ser_Search_Discuse> call, Throwable t) {
                    // A failure of a request that a newer one has replaced leaves the screen to
                    // the newer request.
                    if (call != search) return;
                    // A network or parsing failure of the current request brings up the retry
                    // screen, even when earlier pages are already shown.
                    rl_main.setVisibility(View.GONE);
                    rlLoading.setVisibility(View.GONE);
                    rlRetry.setVisibility(View.VISIBLE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
            rlRetry.setVisibility(View.GONE);
            rlLoading.setVisibility(View.GONE);
            rl_main.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the default display's width in pixels; the adapter receives it with each data
     * update.
     */
    public int getSizeScreen() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        return width;
    }

    /**
     * Starts a search from scratch. Paging state, list and adapter are replaced before page 1 is
     * requested, because the response handler appends to list_info and needs mHaveMoreDataToLoad
     * to be false to install the adapter.
     */
    public void initListQuestionSearch() {
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        first_loading = true;
        adapter = new Adapter_ListQuestion(contInst, "search", token);
        list_info = new ArrayList<>();

        alphaAdapter = new AlphaInAnimationAdapter(adapter);
        // Rows fade in over 500 milliseconds; the scale wrapper is added when the first page
        // installs the adapter.
        alphaAdapter.setDuration(500);
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        rvListItem.setHasFixedSize(true);
        rvListItem.setNestedScrollingEnabled(true);
        rvListItem.setLayoutManager(mLayoutManager);
        // Retrofit delivers the answer later on the main thread, so the scroll listener below is
        // in place before the first page arrives.
        getListQuestionSearch(1, per_param, id_course);
        // drop the listener of an earlier search so pages are not loaded twice
        rvListItem.clearOnScrollListeners();
        rvListItem.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The counter advances on every load-more event, but a request is only sent while
                // the last page was full.
                current_paging++;
                if (mHaveMoreDataToLoad) {
                    getListQuestionSearch(current_paging, per_param, id_course);
                }
            }


        });
    }

    @OnClick(R.id.ivSearch)
    public void ivSearch() {
        View view = getCurrentFocus();
        // The search needs at least two characters, counted without trimming; shorter text only
        // shows a toast.
        if (etSearch.length() >= 2) {
            value = etSearch.getText().toString();
            initListQuestionSearch();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (view != null) {
                // The keyboard is closed through the focused view's window token; with nothing
                // focused it stays open.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

        } else {
            Toast.makeText(contInst, "حداقل دو حرف وارد نمایید", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_discus);
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        token = sharedPreference.getToken();
        Intent intent = getIntent();
        // Without these extras the course id defaults to 0 and the search text is null.
        id_course = intent.getIntExtra("id_course", 0);
        search_value = intent.getStringExtra("search");

        etSearch.setText(search_value);

        // This first search runs without the two-character check that ivSearch applies.
        initListQuestionSearch();
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed; other actions return false so
                // their default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ivSearch();
                    handled = true;
                }
                return handled;

            }

        });
    }

    /**
     * Bound to both the no-network and the retry views; either one restarts the search from page
     * 1.
     */
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void tvAll_tryconnection(View view) {
        initListQuestionSearch();
    }

    @OnClick(R.id.ivback)
    public void ivback(View view) {
        // After finish, a late answer is skipped by the isFinishing check in onResponse.
        finish();
    }

}
