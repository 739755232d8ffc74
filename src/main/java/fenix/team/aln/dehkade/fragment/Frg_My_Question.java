/*
 * Shows one course's discussion questions as a paged RecyclerView list, loaded from the server
 * with Retrofit and shown through a scale-and-alpha animated adapter. setType_my_Question creates
 * the backing list, and initListQuestion then resets paging, builds the adapter chain and requests
 * page 1; its scroll listener asks for later pages while the last page came back full.
 * getListQuestion switches among the loading, list, retry and no-network views and stores each
 * outcome with SetStatusmyQuestion. The send-question button opens the compose screen when the
 * user is logged in, and otherwise shows a login dialog.
 */
package fenix.team.aln.dehkade.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;

import fenix.team.aln.dehkade.Act_SendComment;
import fenix.team.aln.dehkade.Act_login;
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

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

public class Frg_My_Question extends Fragment {

    /**
     * Host activity captured in onCreateView; onResponse casts it to Activity to check
     * isFinishing, so the fragment must be hosted by an Activity.
     */
    private Context contInst;

    private View view;
    @BindView(R.id.llLoading)
    LinearLayout rlLoading;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;

    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;

    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;

    @BindView(R.id.rvList)
    RecyclerView rvListItem;

    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;

    /**
     * Set by setType_my_Question; sent with every request and passed to Act_SendComment under the
     * "id_course" extra.
     */
    int courseId ;
    String questionType ;

    @BindView(R.id.tvNotItem)
    TextView tvNotItem;

    @BindView(R.id.rl_main)
    RelativeLayout rl_main;

    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * Page to load next; initListQuestion resets it to 1 and onLoadMore advances it before
     * checking whether more data exists.
     */
    private int current_paging = 1;
    private List<Obj_Discus> list_info;
    private LinearLayoutManager mLayoutManager;
    /**
     * mHaveMoreDataToLoad is true only when the last response held exactly per_param items; it
     * gates onLoadMore and decides whether a response attaches a new adapter or just notifies the
     * current one.
     */
    private boolean mHaveMoreDataToLoad = false,first_loading = true;
    /**
     * Page size sent to the server and compared with each response's item count to detect the last
     * page.
     */
    private int per_param = 10;
    private Call<Ser_Discuss_Single_All> call;
    private Dialog_Custom Dialog_CustomeInst;
    private AlphaInAnimationAdapter alphaAdapter;
    private Adapter_ListQuestion adapter;
    private ClsSharedPreference sharedPreference;
    /**
     * Requests send type_qustion, fixed at "my" here; token is read once in onCreateView, while
     * requests and the adapter read the token fresh from sharedPreference.
     */
    private String token,value,type_qustion = "my";
    int loadIndex = 0;

    /**
     * Must run before any response arrives, because onResponse clears and fills list_info and
     * would fail on a null list.
     */
    public void setType_my_Question(String type , int courseId) {
        this.questionType = type ;
        this.courseId = courseId ;
        list_info = new ArrayList<Obj_Discus>();
    }

    @Override
    public android.view.View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle saveInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.frg_list_question, group , false);
        ButterKnife.bind(this, view);
        contInst = getActivity();
        sharedPreference = new ClsSharedPreference(contInst);
        token = sharedPreference.getToken();
        rlSearch.setVisibility(GONE);

        return view;
    }

    /**
     * Builds a login prompt: the OK button dismisses it and opens Act_login, and the cancel button
     * only dismisses it.
     */
    private void showdialog() {
        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
                Intent intent = new Intent(contInst,Act_login.class);
                startActivity(intent);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });

        Dialog_CustomeInst.setTitle("حساب کاربري");
        Dialog_CustomeInst.setMessag("براي استفاده ابتدا وارد حساب کاربري شويد");
        Dialog_CustomeInst.setOkText("بلي ادامه مي دهم");
        Dialog_CustomeInst.setCancelText("بيخيال");
        Dialog_CustomeInst.show();


    }

    @OnClick(R.id.rl_send_question)
    public void fabsubmit_question(View view) {
        // A logged-in user goes to Act_SendComment with the course id and the "else" type; anyone
        // else gets the login dialog.
        if(sharedPreference.isLoggedIn()) {
            Intent intent = new Intent(contInst, Act_SendComment.class);
            intent.putExtra("id_course", courseId);
            intent.putExtra("type" , "else");
            startActivity(intent);
        }
        else{
            showdialog();
        }
    }

    /**
     * The parameters shadow the current_paging and per_param fields, so the callback sees the page
     * and size of this request even if the fields change before the response.
     */
    public void getListQuestion(final int current_paging, final int per_param, int id_course ,final String question_type){
        if (Global.NetworkConnection()) {
            rlNoWifi.setVisibility(GONE) ;
            rlRetry.setVisibility(GONE);

            // Later pages keep the list visible and show only the bottom spinner; page 1 hides the
            // list behind the full-screen loader.
            if (current_paging != 1){
                rl_main.setVisibility(VISIBLE);
                pv_loadingbt.setVisibility(VISIBLE);
            }else{
                rl_main.setVisibility(GONE);
                rlLoading.setVisibility(VISIBLE);
            }

            ApiInterface ApiService = ApiClient.getClient().create(ApiInterface.class);
            // The field keeps the latest call; each request replaces the reference to the earlier
            // one.
            call = ApiService.get_Discuss(current_paging , per_param , id_course , sharedPreference.getToken() ,question_type);
            call.enqueue(new Callback<Ser_Discuss_Single_All>() {
                @Override
                public void onResponse(@NonNull Call<Ser_Discuss_Single_All> call, @NonNull Response<Ser_Discuss_Single_All> response) {
                    // contInst is the host activity captured in onCreateView. The response is
                    // ignored once that activity is finishing or this fragment has left it, so
                    // views are not touched after they go away.
                    Activity activity = (Activity) contInst;
                    if (!activity.isFinishing() && isAdded()) {
                        if (response != null && response.body() != null) {
                            if (response.body().getSuccess() == 1) {
                                sharedPreference.SetStatusmyQuestion(true);
                                rl_main.setVisibility(VISIBLE);
                                // Results are appended to the list; page 1 replaces the rows of an
                                // earlier load, as after a retry.
                                if (current_paging == 1) list_info.clear();
                                list_info.addAll(response.body().getDiscuss());

                                // The empty message depends on the whole accumulated list, so it
                                // appears only when no page has produced any item.
                                if (list_info.size() == 0){
                                    tvNotItem.setVisibility(VISIBLE);
                                }else {
                                    tvNotItem.setVisibility(GONE);
                                }

                                // The adapter receives the full list plus the screen width in
                                // pixels from getSizeScreen.
                                adapter.setData(list_info,getSizeScreen());
                                // The flag still holds the previous response's value: after
                                // initListQuestion it is false, so page 1 attaches the wrapped
                                // adapter; if page 1 held 10 items, page 2 only calls
                                // notifyDataSetChanged.
                                if (!mHaveMoreDataToLoad) {
                                    rvListItem.setAdapter(new ScaleInAnimationAdapter(alphaAdapter));
                                }else{
                                    adapter.notifyDataSetChanged();
                                }

                                if(Integer.valueOf(current_paging) == 1)
                                    first_loading = false;


                                // With per_param 10, a page of 10 items allows another request on
                                // the next scroll, while a page of 7 stops paging until
                                // initListQuestion runs again.
                                if (response.body().getDiscuss().size() == per_param)
                                    mHaveMoreDataToLoad = true;
                                else
                                    mHaveMoreDataToLoad = false;
                            } else {
                                sharedPreference.SetStatusmyQuestion(false);
                                    // Error code 1 is treated as "no results" rather than a
                                    // failure: the list stays visible, and the empty message shows
                                    // only if nothing was loaded before.
                                    if (response.body().getErrorCode() == 1) {
                                        rlNoWifi.setVisibility(GONE);
                                        rlRetry.setVisibility(GONE);
                                        rl_main.setVisibility(VISIBLE);

                                        if (list_info.size() == 0){
                                            tvNotItem.setVisibility(VISIBLE);
                                        }else {
                                            tvNotItem.setVisibility(GONE);
                                        }

                                    } else {
                                        // Other errors on page 1 show the server message and the
                                        // retry view; on later pages the rows already loaded stay
                                        // visible.
                                        if (current_paging == 1) {
                                            Toast.makeText(activity, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                            rl_main.setVisibility(GONE);
                                            rlRetry.setVisibility(VISIBLE);
                                        } else {
                                            rl_main.setVisibility(VISIBLE);
                                        }
                                    }
                            }
                        } else {
                            // A null response or body counts as a server error and follows the
                            // same page-1 versus later-page split.
                            sharedPreference.SetStatusmyQuestion(false);
                            if (current_paging == 1) {
                                Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                                rl_main.setVisibility(GONE);
                                rlRetry.setVisibility(VISIBLE);
                            } else {
                                rl_main.setVisibility(VISIBLE);
                            }
                        }

                        // Both loaders are hidden after every handled response, whichever branch
                        // ran.
                        rlLoading.setVisibility(GONE);
                        pv_loadingbt.setVisibility(GONE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Ser_Discuss_Single_All> call, @NonNull Throwable t) {
                    // Only attachment is checked here; the callback returns early once the
                    // fragment has left its activity.
                    if (!isAdded()) return;
                    sharedPreference.SetStatusmyQuestion(false);
                    // Any failure hides the list and shows retry, even when earlier pages were
                    // already shown.
                    rl_main.setVisibility(GONE);
                    rlLoading.setVisibility(GONE);
                    rlRetry.setVisibility(VISIBLE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });

        } else {
            // With no connection, no request is sent and only the no-network view stays visible.
            sharedPreference.SetStatusmyQuestion(false);
            rlNoWifi.setVisibility(VISIBLE) ;
            rlRetry.setVisibility(GONE);
            rlLoading.setVisibility(GONE);
            rl_main.setVisibility(GONE);
        }
    }


    /**
     * Both the no-network and the retry view rebuild the list from page 1 through
     * initListQuestion.
     */
    @OnClick({R.id.tvAll_tryconnection,R.id.tvRetry})
    public void tvAll_tryconnection(View view){
        initListQuestion();
    }


    /**
     * Returns the display width in pixels; the height is read but not returned.
     */
    public int getSizeScreen() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;
        int width = displaymetrics.widthPixels;
        return width;
    }

    /**
     * Resets the paging state and builds a new adapter chain: the adapter, wrapped in an alpha
     * animation, then in a scale animation when it is attached. Page 1 is then requested. The
     * retry views call this too; the new scroll listener replaces the earlier one.
     */
    public void initListQuestion(){
        // Paging state goes back to its initial values so the first response attaches the new
        // adapter instead of notifying the old one.
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        first_loading = true;

        adapter = new Adapter_ListQuestion(contInst,type_qustion, sharedPreference.getToken());
        alphaAdapter = new AlphaInAnimationAdapter(adapter);
        alphaAdapter.setDuration(500);
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        // setHasFixedSize tells RecyclerView that item changes do not resize the view itself.
        rvListItem.setHasFixedSize(true);
        rvListItem.setNestedScrollingEnabled(true);
        rvListItem.setLayoutManager(mLayoutManager);

        // Page 1 is requested before the scroll listener is attached, so scrolling cannot trigger
        // a load until the listener is in place.
        getListQuestion(1, per_param ,courseId,type_qustion);

        // drop the listener of an earlier list so pages are not loaded twice
        rvListItem.clearOnScrollListeners();
        rvListItem.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // The page counter advances on every load-more event, but a request is sent only
                // while the last page was full.
                current_paging = current_paging + 1;
                if (mHaveMoreDataToLoad) {
                    getListQuestion(current_paging, per_param ,courseId,type_qustion);
                }
            }
        });
    }
}
