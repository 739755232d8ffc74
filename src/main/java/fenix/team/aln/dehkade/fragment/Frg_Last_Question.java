/*
 * Shows a paged list of discussion questions for one course, with a search box that hands off to a
 * separate search screen. onCreateView binds the views and calls initListQuestion, which resets
 * paging, builds a fresh adapter and list, and requests page 1. An endless-scroll listener then
 * asks getListQuestion for further pages, but only while the previous page came back full. Each
 * reply appends to list_info, passes the list back to the adapter, and switches between the list,
 * a loading state, a retry panel and a no-network panel. The shared preference store receives the
 * load status and the upload limits, which onResume compares to decide whether to rebuild the
 * list.
 */
package fenix.team.aln.dehkade.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;

import fenix.team.aln.dehkade.Act_Search_Discus;
import fenix.team.aln.dehkade.R;
import fenix.team.aln.dehkade.adapter.Adapter_ListQuestion;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.EndlessRecyclerOnScrollListener;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.ser.Obj_Discus;
import fenix.team.aln.dehkade.ser.Ser_Discuss_Single_All;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Frg_Last_Question extends Fragment {

    private View view;
    private ClsSharedPreference sharedPreference;
    private LinearLayoutManager mLayoutManager;
    private AlphaInAnimationAdapter alphaAdapter;
    private String token;
    private Adapter_ListQuestion adapter;
    private List<Obj_Discus> list_info;
    private Context contInst;
    /**
     * Page number of the next scroll-triggered request; initListQuestion resets it to 1 and each
     * onLoadMore call increments it.
     */
    private int current_paging = 1;
    private int id_course;
    /**
     * True when the last page held exactly per_param items, so another page may exist; while
     * false, the next successful reply attaches a new animated adapter instead of notifying the
     * existing one.
     */
    private boolean mHaveMoreDataToLoad = false;
    private Dialog_Custom Dialog_CustomeInst;
    /**
     * Set back to true on every rebuild and cleared once page 1 succeeds.
     */
    private boolean first_loading = true;
    /**
     * Page size sent to the server, and the count a reply must match for paging to continue.
     */
    private int per_param = 10;
    /**
     * Question filter sent with every request and handed to the adapter.
     */
    private String type_qustion = "all";
    private String value;
    String myQuestionType;
    /**
     * Latest request; replaced on every call to getListQuestion.
     */
    private Call<Ser_Discuss_Single_All> call;
    int initialCounter = 0;

    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.rlSend)
    RelativeLayout rlSend;
    @BindView(R.id.llLoading)
    LinearLayout rlLoading;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.rvList)
    RecyclerView rvListItem;
    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;
    @BindView(R.id.tvNotItem)
    TextView tvNotItem;
    @BindView(R.id.etSearch)
    EditText etSearch;

    public Frg_Last_Question() {

    }


    /**
     * Requests one page and updates the views from the reply. Page 1 hides the list behind the
     * full-screen loader, while later pages keep the list visible and show the small bottom
     * spinner. Both callbacks check isAdded before touching views, because the reply can arrive
     * after the fragment has been detached.
     */
    public void getListQuestion(final int pageNumber, int per_pram, int id_course, String type_qustion) {

        if (Global.NetworkConnection()) {

            rlNoWifi.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
            if (pageNumber != 1) {
                rl_main.setVisibility(View.VISIBLE);
                pv_loadingbt.setVisibility(View.VISIBLE);
            } else {
                rl_main.setVisibility(View.GONE);
                rlLoading.setVisibility(View.VISIBLE);
            }

            // A new service proxy is built on each call, and the token is read fresh from
            // preferences rather than from the token field.
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            call = apiService.get_Discuss(pageNumber, per_pram, id_course, sharedPreference.getToken(), type_qustion);
            call.enqueue(new Callback<Ser_Discuss_Single_All>() {
                @Override
                public void onResponse(Call<Ser_Discuss_Single_All> call, Response<Ser_Discuss_Single_All> response) {

                    // contInst is the hosting activity, set in onCreateView; a reply that arrives
                    // while it is finishing, or after this fragment left it, is dropped before any
                    // view is touched.
                    Activity activity = (Activity) contInst;
                    if (activity.isFinishing() || !isAdded()) {
                        return;
                    }
                    if (response != null && response.body() != null) {
                        // Success: record the status, append the page and refresh the adapter.
                        if (response.body().getSuccess() == 1) {

                            sharedPreference.SetStatuslastQuestion(true);

                            rl_main.setVisibility(View.VISIBLE);


                            // The limit goes into both preference slots, so the two are equal
                            // right after each successful load; onResume relies on that.
                            sharedPreference.setmaxupload_discus(Integer.parseInt(response.body().getUpload_img_max_count_discuss()));
                            sharedPreference.setmaxupload_discus_first(Integer.parseInt(response.body().getUpload_img_max_count_discuss()));

                            // Pages accumulate: page 1 starts from the empty list made by
                            // initListQuestion, and each later page is appended after it.
                            list_info.addAll(response.body().getDiscuss());

                            // The list is empty only when no page so far has returned an item,
                            // which shows the no-items label.
                            if (list_info.size() == 0) {
                                tvNotItem.setVisibility(View.VISIBLE);
                            } else {
                                tvNotItem.setVisibility(View.GONE);
                            }

                            adapter.setData(list_info, getSizeScreen());

                            // After a rebuild the flag is still false, so the first successful
                            // page wraps the alpha adapter in a scale animation and attaches it;
                            // later pages only notify the adapter already attached.
                            if (!mHaveMoreDataToLoad) {
                                ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(alphaAdapter);
                                rvListItem.setAdapter(scaleAdapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                            if (Integer.valueOf(pageNumber) == 1) {
                                first_loading = false;
                            }

                            // Example with per_param 10: a page of 10 items keeps paging on, while
                            // a page of 7 turns it off, and scrolling stops sending requests.
                            if (response.body().getDiscuss().size() == per_pram) {
                                mHaveMoreDataToLoad = true;
                            } else {
                                mHaveMoreDataToLoad = false;
                            }

                        } else if (response.body().getErrorCode() == 1) {
                            // Error code 1 is handled as a non-fatal outcome: the list area stays
                            // visible with whatever was already loaded, and the empty label shows
                            // if nothing was.
                            sharedPreference.SetStatuslastQuestion(false);

                            rlNoWifi.setVisibility(View.GONE);
                            rlRetry.setVisibility(View.GONE);
                            rl_main.setVisibility(View.VISIBLE);

                            if (list_info.size() == 0) {
                                tvNotItem.setVisibility(View.VISIBLE);
                            } else {
                                tvNotItem.setVisibility(View.GONE);
                            }
                        } else {
                            // Any other server error: on page 1 the server message is shown along
                            // with the retry panel; on later pages the items already loaded stay
                            // on screen.
                            sharedPreference.SetStatuslastQuestion(false);
                            if (pageNumber == 1) {
                                Toast.makeText(activity, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                rl_main.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.VISIBLE);
                            } else {
                                rl_main.setVisibility(View.VISIBLE);
                            }
                        }


                    } else {
                        // No usable body: the same page-1 versus later-page split as above, with a
                        // generic server-error text.
                        sharedPreference.SetStatuslastQuestion(false);

                        if (pageNumber == 1) {

                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                            rl_main.setVisibility(View.GONE);
                            rlRetry.setVisibility(View.VISIBLE);

                        } else {
                            rl_main.setVisibility(View.VISIBLE);
                        }

                    }
                    // Reached by every delivered reply that passed the detach check, so both
                    // loaders are cleared whichever state was chosen.
                    rlLoading.setVisibility(View.GONE);
                    pv_loadingbt.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<Ser_Discuss_Single_All> call, Throwable t) {
                    // A transport failure replaces the list with the retry panel on any page.
                    if (!isAdded()) return;
                    sharedPreference.SetStatuslastQuestion(false);
                    rl_main.setVisibility(View.GONE);
                    rlLoading.setVisibility(View.GONE);
                    rlRetry.setVisibility(View.VISIBLE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline: no request is made and only the no-network panel is shown.
            sharedPreference.SetStatuslastQuestion(false);
            rlNoWifi.setVisibility(View.VISIBLE);
            rlRetry.setVisibility(View.GONE);
            rlLoading.setVisibility(View.GONE);
            rl_main.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the display width in pixels, which the adapter receives with each data update.
     */
    public int getSizeScreen() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().
                getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        return width;
    }

    /**
     * Rebuilds the list state from scratch. The adapter and list must exist before getListQuestion
     * runs, because its reply appends to list_info and calls adapter.setData.
     */
    public void initListQuestion() {

        current_paging = 1;
        mHaveMoreDataToLoad = false;
        first_loading = true;

        // The adapter receives the current token and filter, so each rebuild picks up a changed
        // token.
        adapter = new Adapter_ListQuestion(contInst, type_qustion, sharedPreference.getToken());

        list_info = new ArrayList<>();
        alphaAdapter = new AlphaInAnimationAdapter(adapter);

        // Set Absolute Duration
        alphaAdapter.setDuration(500);

        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        rvListItem.setHasFixedSize(true);
        rvListItem.setNestedScrollingEnabled(true);
        rvListItem.setLayoutManager(mLayoutManager);

        getListQuestion(1, per_param, id_course, type_qustion);

        // drop the listener of an earlier list so pages are not loaded twice
        rvListItem.clearOnScrollListeners();
        rvListItem.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The counter advances on every callback, but a request is sent only while the
                // last page was full.
                current_paging++;
                if (mHaveMoreDataToLoad) {
                    getListQuestion(current_paging, per_param, id_course, type_qustion);
                }
            }
        });


    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Views are bound first, since initListQuestion touches the RecyclerView and the panels.
        view = inflater.inflate(R.layout.frg_list_question, container, false);
        ButterKnife.bind(this, view);

        // contInst and sharedPreference must be set here, ahead of initListQuestion, which uses
        // both.
        contInst = getActivity();

        sharedPreference = new ClsSharedPreference(contInst);
        sharedPreference = new ClsSharedPreference(contInst);
        token = sharedPreference.getToken();

        rlSend.setVisibility(View.GONE);
        initListQuestion();

        // The keyboard's search action runs the same handler as the search icon.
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

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Both values are made equal on each successful load, so the list is rebuilt only if the
        // current upload count has been lowered below the first one since then.
        if (sharedPreference.getmaxupload_discus() < sharedPreference.getmaxupload_discus_first()) {
            list_info.clear();
            initListQuestion();
        }
    }

    /**
     * The no-network and retry panels both restart loading from page 1.
     */
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void tvAll_tryconnection(View view) {

        initListQuestion();

    }

    /**
     * Stores the course id used by the next initListQuestion. Call it before the view is created
     * so the first request uses it; otherwise id_course is still 0.
     */
    public void setType_my_Question(String type_my_Question, int id_course) {

        myQuestionType = type_my_Question;
        this.id_course = id_course;

    }


    /**
     * Opens the search screen for the typed text. Input shorter than two characters only shows a
     * toast. Otherwise the keyboard is hidden, the text and course id are passed to
     * Act_Search_Discus, and the field is emptied.
     */
    @OnClick(R.id.ivSearch)
    public void ivSearch() {
        etSearch.clearFocus();

        View view = this.getActivity().getCurrentFocus();

        if (etSearch.length() < 2) {
            Toast.makeText(contInst, "\u062d\u062f\u0627\u0642\u0644 \u062f\u0648 \u062d\u0631\u0641 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u064a\u064a\u062f", Toast.LENGTH_SHORT).show();
        } else {
            value = etSearch.getText().toString();

            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(contInst.INPUT_METHOD_SERVICE);
            // no view may hold focus after clearFocus()
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            Intent intent = new Intent(contInst, Act_Search_Discus.class);
            intent.putExtra("search", "" + etSearch.getText().toString());
            intent.putExtra("id_course", id_course);
            intent.putExtra(value, "");
            contInst.startActivity(intent);
            etSearch.setText("");
        }
    }
}
