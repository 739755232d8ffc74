/*
 * Shows one course: it fetches the course details and a paged list of its files from the server,
 * fills the header views from the first page, and appends later pages to a two-column grid as the
 * user scrolls. onCreate sizes the favourite badge, requests storage and wake-lock permissions,
 * and calls initListFiles, which resets the paging state and starts getDataCourse at page 1. A
 * scroll listener then asks for further pages while the previous page came back full. Each file's
 * status is overwritten from the local media table by token match, after loading and again on
 * resume. A local broadcast receiver passes the id of the file being played to the adapter, and
 * favourite, payment and discussion actions open a sign-in dialog when no user is logged in.
 */
package fenix.team.aln.dehkade;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import fenix.team.aln.dehkade.adapter.Adapter_List_Files;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.EndlessRecyclerOnScrollListener;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.component.Number_Formater_Aln;
import fenix.team.aln.dehkade.component.RichText;
import fenix.team.aln.dehkade.data.DbAdapter;
import fenix.team.aln.dehkade.data.Par_Course;
import fenix.team.aln.dehkade.data.Par_Music;
import fenix.team.aln.dehkade.data.Par_Training;
import fenix.team.aln.dehkade.dialog.Dialog_Peyment;
import fenix.team.aln.dehkade.ser.Obj_File;
import fenix.team.aln.dehkade.ser.Ser_Course_Single;
import fenix.team.aln.dehkade.ser.Ser_Submit_Favorite;
import fenix.team.aln.dehkade.service.PlayerService;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Screen state lives in instance fields shared by the network callbacks, the scroll listener, the
 * broadcast receiver and the lifecycle methods, all of which run on the main thread.
 */
public class Act_Course_Single extends AppCompatActivity {

    /**
     * Set to this activity in onCreate only when the environment check passes, and returned by
     * getInstance, so it refers to the most recently created instance.
     */
    public static Act_Course_Single act_Course_Single;
    private static Act_Course_Single act_SingelCourse;

    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.rvListFiles)
    RecyclerView rvListFiles;
    private Adapter_List_Files adapter;
    private ArrayList<Obj_File> list;
    /**
     * Collects the files of every loaded page in order. initListFiles replaces it with a new empty
     * list, and the whole list is handed to the adapter after each load.
     */
    private List<Obj_File> list_files;
    private Global.RtlGridLayoutManager rtlGridLayoutManager;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    Animation likeAnimation;
    private Call<Ser_Submit_Favorite> favorite;

    private Call<Ser_Course_Single> call;
    private Context contInst;

    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.tvNotItem)
    TextView tvNotItem;
    private Dialog_Custom Dialog_CustomeInst;
    private ClsSharedPreference sharedPreference;
    /**
     * Public and static, so it outlives this screen: submitFavorite sets it to false after a
     * course is added and to true after one is removed.
     */
    public static boolean fav_status_course = false;
    /**
     * Rows read from the local media table through DbAdapter.SELECT_LISTMEDIA, re-read on every
     * page load and on each qualifying resume.
     */
    private List<Obj_File> lst_media_mob_by_status;
    private DbAdapter dbInst;
    private boolean checkexisted = false;

    @BindView(R.id.tv_namecourse)
    TextView tv_namecourse;

    @BindView(R.id.ivFavorit)
    ImageView ivFavorit;
    /**
     * Page counter for the endless scroll; it starts at 1 and the scroll listener advances it.
     */
    private int current_paging = 1;
    /**
     * True only when the last page returned exactly per_param files; it also decides whether the
     * adapter is attached or only refreshed.
     */
    private boolean mHaveMoreDataToLoad = false;
    private boolean first_loading = true;
    /**
     * Page size sent with every request, so each page holds at most 10 files.
     */
    private int per_param = 10;
    private Number_Formater_Aln number_aln;

    private DbAdapter dbAdapter;

    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;
    @BindView(R.id.tvexpandview)
    TextView tvbutton_toggle;
    /**
     * Number of lines of the description, measured after layout; it decides whether the expand
     * toggle stays visible.
     */
    private int lineCount = 0;
    /**
     * Payment flag taken from the top level of the first-page response and passed to the adapter
     * on every setData call.
     */
    private int status_pay = 0;


    @BindView(R.id.llbutton_toggle)
    LinearLayout button_toggle;
    @BindView(R.id.ll_question)
    LinearLayout ll_question;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;

    /**
     * Read from the "id_course" intent extra in onCreate, with 0 when the extra is absent; it is
     * used for the course request, favourites, payment and discussion.
     */
    private int id_course;
    /**
     * Set from the first page; 1 lets the question row open the discussion screen, and until page
     * 1 loads it stays 0.
     */
    private int status_discuss;

    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.ll_peyment)
    LinearLayout ll_peyment;

    /**
     * Course price string from the first page; "0" selects the free label, and the value is passed
     * on to the payment dialog and the adapter.
     */
    private String price;
    /**
     * Sent as the content type when toggling the favourite, so the server treats the id as a
     * course id.
     */
    String courseType = "course";
    @BindView(R.id.loadingIndicator)
    AVLoadingIndicatorView loadingIndicator;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;

    @BindView(R.id.rttext)
    RichText rttext;
    /**
     * Request codes that tell apart the three permission requests made in onCreate.
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    private static final int PERMISSION_REQUEST_PARTIAL_WAKE_LOCK = 2;
    private static final int PERMISSION_READ_REQUEST_CODE = 3;

    @BindView(R.id.rl_fav)
    RelativeLayout rl_fav;
    /**
     * Id of the file reported by the player broadcasts; the adapter receives it to mark that file.
     */
    int currentPlayFileId;
    /**
     * Created once in onCreate and filled in place from the first page, so the adapter always
     * receives the same two objects.
     */
    private Par_Course par_course;
    private Par_Training par_train;
    private Call<Ser_Course_Single> call_course;

    @OnClick(R.id.ivBack)
    public void clickBack() {
        finish();
    }

    /**
     * A logged-in user sends a toggle request, and the server's reply decides whether the course
     * ends up liked or not; a guest gets the sign-in dialog.
     */
    @OnClick(R.id.ivFavorit)
    public void clickFavorit() {
        if (!sharedPreference.isLoggedIn()) {

            showdialog();

        } else {
            submitFavorite(sharedPreference.getToken(), courseType, id_course);
        }
    }


    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;

    /**
     * Both retry views restart from page 1 through initListFiles, which builds a new adapter and
     * list, so files loaded before are discarded.
     */
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void tvAll_tryconnection(View view) {
        initListFiles();
    }

    /**
     * Returns null until some instance has passed the environment check in onCreate.
     */
    public static Act_Course_Single getInstance() {
        return act_Course_Single;
    }

    private BroadcastReceiver broadcastReceiver;

    {
        // Built in an instance initializer, so the receiver exists before onResume first registers
        // it. "player_string" only stores the id; "pause_string" clears it to 0 and redraws;
        // "state_string" stores the id and redraws. The actions are distinct strings, so at most
        // one branch runs per intent.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("player_string")) {
                    Par_Music par_music = intent.getParcelableExtra("musicpl");
                    currentPlayFileId = par_music.getId_current_file();
                    adapter.setId_current_play_file(currentPlayFileId);
                } else if (intent.getAction().equals("pause_string")) {
                    adapter.setId_current_play_file(0);
                    adapter.notifyDataSetChanged();
                }
                if (intent.getAction().equals("state_string")) {
                    Par_Music par_music = intent.getParcelableExtra("musicpl");
                    currentPlayFileId = par_music.getId_current_file();
                    adapter.setId_current_play_file(currentPlayFileId);
                    adapter.notifyDataSetChanged();
                }
            }
        };
    }
    /**
     * Listens for the three player actions on the app-local broadcast bus, so only broadcasts sent
     * inside this app reach the receiver.
     */
    private void alnregisterReceiver() {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("player_string");
        filter.addAction("pause_string");
        filter.addAction("state_string");
        // LocalBroadcastManager ignores the removal of a receiver that is not registered, so the
        // first call is harmless; after that it keeps one registration.
        lbm.unregisterReceiver(broadcastReceiver);
        lbm.registerReceiver(broadcastReceiver, filter);
    }

    /**
     * Requests one page of the course. Page 1 hides the main content and app bar behind a
     * full-screen loader, and later pages show only the small bottom progress bar. With no
     * connection, the no-network panel is shown and the content and favourite icon are hidden.
     */
    public void getDataCourse(final int per_page, final int paging) {
        if (Global.NetworkConnection()) {

            rlNoWifi.setVisibility(View.GONE);
            if (paging != 1) {

                pv_loadingbt.setVisibility(View.VISIBLE);
            } else {

                rlLoading.setVisibility(View.VISIBLE);
                llMain.setVisibility(View.GONE);
                appBarLayout.setVisibility(View.GONE);

            }

            call = ApiClient.getClient().create(ApiInterface.class).course_single(sharedPreference.getToken(), id_course, paging, per_page);
            call.enqueue(new Callback<Ser_Course_Single>() {
                @Override
                public void onResponse(Call<Ser_Course_Single> call, Response<Ser_Course_Single> response) {

                    // The reply can arrive after the activity has begun finishing; in that case no
                    // view is touched.
                    if (!(((Activity) contInst).isFinishing())) {
                        if (response != null & response.body() != null) {

                            if (response.body().getSuccess() == 1) {
                                ivFavorit.setVisibility(View.VISIBLE);

                                // Header values, the price label, par_course and par_train are set
                                // only from the first page; later pages only add files.
                                if (paging == 1) {

                                    if (response.body().getObj_course().getFavorite() == 1) {
                                        ivFavorit.setImageResource(R.drawable.ic_like_fav);
                                    } else {
                                        ivFavorit.setImageResource(R.drawable.ic_unlike_fav);
                                    }
                                    // Three label cases: a price of "0" gets a fixed text; an
                                    // already paid course gets a second fixed text and its payment
                                    // row stops reacting to taps; otherwise the price is followed
                                    // by a fixed suffix with no space, so "50000" becomes "50000"
                                    // plus the suffix.
                                    if (response.body().getObj_course().getPrice().equals("0")) {

                                        tvPrice.setText("\u0631\u0627\u06cc\u06af\u0627\u0646");

                                    } else {
                                        if (response.body().getStatusPay() == 1) {
                                            ll_peyment.setClickable(false);
                                            tvPrice.setText("\u067e\u0631\u062f\u0627\u062e\u062a \u0634\u062f\u0647");
                                        } else {
                                            tvPrice.setText(response.body().getObj_course().getPrice() + "\u062a\u0648\u0645\u0627\u0646");

                                        }
                                    }
                                    tvQuestion.setText(response.body().getCountDiscuss() + " \u0633\u0626\u0648\u0627\u0644");

                                    rttext.setRichText("" + response.body().getObj_course().getDescription());

                                    status_discuss = response.body().getObj_course().getStatus_discuss();
                                    tv_namecourse.setText("" + response.body().getObj_course().getName());

                                    // This flag comes from the top level of the response, while
                                    // par_course.setStatus_pay below copies the value held in the
                                    // course object.
                                    status_pay = response.body().getStatusPay();

                                    par_course.setId(response.body().getObj_course().getId());
                                    par_course.setName(response.body().getObj_course().getName());
                                    par_course.setDescription(response.body().getObj_course().getDescription());
                                    par_course.setFileCount(response.body().getObj_course().getFileCount());
                                    par_course.setPrice(response.body().getObj_course().getPrice());
                                    par_course.setStatus_pay(response.body().getObj_course().getStatus_pay());
                                    par_course.setId_training(response.body().getObj_course().getId_training());
                                    par_course.setImg(response.body().getObj_course().getImg());

                                    par_train.setId(response.body().getObj_train().getId());
                                    par_train.setName(response.body().getObj_train().getName());
                                    par_train.setDescription(response.body().getObj_train().getDescription());
                                    par_train.setPrice(response.body().getObj_train().getPrice());
                                    par_train.setImg(response.body().getObj_train().getImg());
                                    par_train.setCountCourse(response.body().getObj_train().getCountCourse());
                                    par_train.setStatusBuy(response.body().getObj_train().getStatusBuy());
                                    // The line count is only known after the text view has been
                                    // laid out, so it is read in a posted runnable. A count of 1
                                    // to 3 hides the expand toggle, while a count of 0 or 4 and
                                    // more leaves it visible.
                                    rttext.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            lineCount = rttext.getLineCount();
                                            if (lineCount < 4 && lineCount > 0) {
                                                button_toggle.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                    price = response.body().getObj_course().getPrice();
                                    // Runs after price is set, because the payment dialog it may
                                    // open receives the price.
                                    checkDiscountPm();
                                }
                                // The empty check uses the running total, so an empty later page
                                // does not hide files already shown.
                                list_files.addAll(response.body().getFileList());
                                if (list_files.size() == 0) {

                                    tvNotItem.setVisibility(View.VISIBLE);
                                    rvListFiles.setVisibility(View.GONE);
                                } else {
                                    tvNotItem.setVisibility(View.GONE);
                                    rvListFiles.setVisibility(View.VISIBLE);

                                }

                                // Copy the status of locally stored media onto the matching files
                                dbInst.open();
                                lst_media_mob_by_status = dbInst.SELECT_LISTMEDIA();
                                dbInst.close();
                                // Each stored media row is applied to the first file whose token
                                // contains the stored token as a substring, and break stops at
                                // that file. A stored token "ab" therefore matches a file token
                                // "xab1". Files with no match keep the status the server sent.
                                for (int i = 0; i < lst_media_mob_by_status.size(); i++) {
                                    checkexisted = false;
                                    for (int j = 0; j < list_files.size(); j++) {

                                        if (list_files.get(j).getToken().contains(lst_media_mob_by_status.get(i).getToken())) {
                                            list_files.get(j).setStatus(lst_media_mob_by_status.get(i).getStatus());
                                            checkexisted = true;
                                            break;
                                        }

                                    }
                                }
                                // The adapter is given the full list, the shared course and
                                // training objects and the screen size from Global.getSizeScreen
                                // each time.
                                adapter.setData(list_files, par_course, par_train, status_pay, id_course, price, Global.getSizeScreen(contInst));

                                // initListFiles resets the flag to false and a later page is only
                                // requested while it is true, so the first page attaches the
                                // adapter and later pages only refresh it. The flag is updated
                                // below, after this check, so this choice sees the state from
                                // before the reply.
                                if (!mHaveMoreDataToLoad) {
                                    rvListFiles.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
                                }

                                if (Integer.valueOf(paging) == 1) {
                                    first_loading = false;
                                }

                                // With per_page 10, a reply of 10 files allows another request and
                                // a reply of 7 ends paging. A course with exactly 10 files
                                // triggers one more request, which returns 0 files and stops
                                // paging.
                                if (response.body().getFileList().size() == per_page) {
                                    mHaveMoreDataToLoad = true;
                                } else {
                                    mHaveMoreDataToLoad = false;
                                }

                            } else {
                                // The server reported no success, so its own message is shown and
                                // the content is revealed again.
                                Toast.makeText(contInst, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                llMain.setVisibility(View.VISIBLE);
                                appBarLayout.setVisibility(View.VISIBLE);
                                if (paging == 1) {
                                    pv_loadingbt.setVisibility(View.GONE);
                                } else {
                                    rlLoading.setVisibility(View.GONE);
                                    overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                                }

                            }
                        } else {
                            // A reply with no body gets the generic server error text.
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                            if (paging != 1) {
                                overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                            }
                        }
                        // Runs after both the success and the error path, so the loader that
                        // matches the page is always removed.
                        if (paging != 1) {
                            pv_loadingbt.setVisibility(View.GONE);
                        } else {
                            rlLoading.setVisibility(View.GONE);
                            llMain.setVisibility(View.VISIBLE);
                            appBarLayout.setVisibility(View.VISIBLE);

                        }
                    }
                }

                @Override
                public void onFailure(Call<Ser_Course_Single> call, Throwable t) {
                    if (paging != 1) {
                        pv_loadingbt.setVisibility(View.GONE);
                    } else {
                        rlLoading.setVisibility(View.GONE);
                        llMain.setVisibility(View.VISIBLE);
                        appBarLayout.setVisibility(View.VISIBLE);
                        finish();
                        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);

                    }
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                    // A later page that fails keeps the screen and the files already loaded.
                    if (paging == 1) {
                        finish();
                    }
                }
            });

        } else {
            rlNoWifi.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.GONE);
            appBarLayout.setVisibility(View.GONE);
            ivFavorit.setVisibility(View.GONE);
        }
    }

    /**
     * When the screen was opened with a non-empty "code_off" extra, the payment dialog is opened
     * with that code as soon as page 1 loads, or the sign-in dialog for a guest. It runs on every
     * page-1 load, including after a retry.
     */
    private void checkDiscountPm() {

        if (getIntent().getStringExtra("code_off") != null) {
            if (!getIntent().getStringExtra("code_off").equals("")) {
                if (sharedPreference.isLoggedIn()) {
                    Intent intent = new Intent(contInst, Dialog_Peyment.class);
                    intent.putExtra("id_value", id_course);
                    intent.putExtra("price", price);
                    intent.putExtra("type_param", "course");
                    intent.putExtra("code_off", getIntent().getStringExtra("code_off"));
                    startActivity(intent);
                } else {

                    showdialog();

                }
            }
        }

    }

    /**
     * Opens the payment dialog for this course with its id and price but no code. After a paid
     * first page, getDataCourse has made this row non-clickable.
     */
    @OnClick(R.id.ll_peyment)
    public void onClickPayment(View view) {
        if (sharedPreference.isLoggedIn()) {
            Intent intent = new Intent(contInst, Dialog_Peyment.class);
            intent.putExtra("id_value", id_course);
            intent.putExtra("price", price);
            intent.putExtra("type_param", "course");
            startActivity(intent);
        } else {
            showdialog();
        }
    }

    /**
     * Sets a one-second overshoot animation on the description text and wires the expand/collapse
     * toggle.
     */
    public void initExpandView() {
        rttext.setAnimationDuration(1000L);
        rttext.setInterpolator(new OvershootInterpolator());
        rttext.setExpandInterpolator(new OvershootInterpolator());
        rttext.setCollapseInterpolator(new OvershootInterpolator());
        button_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rttext.toggle();
                tvbutton_toggle.setText(rttext.isExpanded() ? R.string.cloaseloadmoretext : R.string.loadmoretext);
            }
        });
        // The toggle reads the current state of the text, expands or collapses it, and sets the
        // button text to the opposite action.
        button_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rttext.isExpanded()) {
                    rttext.collapse();
                    tvbutton_toggle.setText(R.string.loadmoretext);
                } else {
                    rttext.expand();
                    tvbutton_toggle.setText(R.string.cloaseloadmoretext);
                }
            }
        });
        rttext.setOnExpandListener(new RichText.OnExpandListener() {
            @Override
            public void onExpand(RichText richText) {
                Log.d("Text Aln", "ExpandableTextView expanded");
            }

            @Override
            public void onCollapse(RichText richText) {
                Log.d("Text Aln", "ExpandableTextView collapsed");
            }
        });
    }

    /**
     * Resets paging and creates a new adapter, file list and two-column right-to-left grid, then
     * requests page 1. The adapter receives the login state at this moment, so a later login only
     * reaches it after this method runs again.
     */
    private void initListFiles() {
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        first_loading = true;
        adapter = new Adapter_List_Files(contInst, sharedPreference.isLoggedIn());
        list_files = new ArrayList<>();
        lst_media_mob_by_status = new ArrayList<>();
        rtlGridLayoutManager = new Global.RtlGridLayoutManager(contInst, 2);
        rvListFiles.setHasFixedSize(true);
        // The list sits inside a scrolling layout, so nested scrolling is turned off and the outer
        // view handles scrolling.
        rvListFiles.setNestedScrollingEnabled(false);

        rvListFiles.setLayoutManager(rtlGridLayoutManager);

        getDataCourse(per_param, 1);

        // The listener of an earlier call is removed, so a retry leaves only this one attached.
        rvListFiles.clearOnScrollListeners();
        rvListFiles.addOnScrollListener(new EndlessRecyclerOnScrollListener(rtlGridLayoutManager) {

            @Override
            public void onLoadMore(int current_page) {
                // The counter advances on every callback, and a request is sent only while the
                // previous page came back full.
                current_paging++;

                if (mHaveMoreDataToLoad) {

                    getDataCourse(per_param, current_paging);

                }

            }
        });

    }

    /**
     * A logged-in user opens the discussion screen for this course when discussion is enabled and
     * sees a fixed message when it is disabled; a guest gets the sign-in dialog.
     */
    @OnClick(R.id.ll_question)
    public void ll_question() {
        if (sharedPreference.isLoggedIn()) {
            if (status_discuss == 1) {
                Intent intent = new Intent(contInst, Act_Discus.class);
                intent.putExtra("id_course", id_course);
                startActivity(intent);
            } else {
                Toast.makeText(contInst, "\u0648\u0636\u0639\u06cc\u062a \u067e\u0631\u0633\u0634 \u0648 \u067e\u0627\u0633\u062e \u0628\u0631\u0627\u06cc \u0627\u06cc\u0646 \u06a9\u0644\u0627\u0633 \u063a\u06cc\u0631 \u0641\u0639\u0627\u0644 \u0645\u06cc \u0628\u0627\u0634\u062f.", Toast.LENGTH_SHORT).show();
            }
        } else {
            showdialog();
        }
    }


    /**
     * Wraps the base context with the Calligraphy wrapper, which applies the app's custom fonts to
     * this screen.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_single);
        ButterKnife.bind(this);
        contInst = this;
        sharedPreference = new ClsSharedPreference(contInst);
        // Sizes the favourite badge from the screen size: a getSizeScreen value of 1080 gives 1080
        // / 6 + 30 = 210 px per side, a left margin of 1080 / 16 = 67 px and a top margin of 1080
        // / 19 + 60 = 116 px.
        ViewGroup.LayoutParams params = rl_fav.getLayoutParams();

        // Changes the height and width to the specified *pixels*
        int sizeScreen = Global.getSizeScreen(contInst) / 6;
        ViewGroup.MarginLayoutParams marginParams;
        int size = (sizeScreen + 30);

        params.height = size;
        params.width = size;
        rl_fav.setLayoutParams(params);

        marginParams = (ViewGroup.MarginLayoutParams) rl_fav.getLayoutParams();
        int left = Global.getSizeScreen(contInst) / 16;
        int right = 0;
        int top = (Global.getSizeScreen(contInst) / 19) + 60;
        int bottom = 0;
        // The top margin is set negative, so the badge is pulled up by that many pixels over the
        // view above it.
        marginParams.setMargins(left, -top, right, bottom);
        rl_fav.setLayoutParams(marginParams);

        // All remaining setup, including the adapter, the file list and the first request, runs
        // only when Global.checkEnvoirmentHide returns true.
        if (Global.checkEnvoirmentHide()) {
            contInst = this;

            // The three permissions are requested one after another without waiting for the
            // results, and loading continues at once.
            if (!checkPermissionWRITE()) {
                requestPermission();
            }
            if (!checkPermissionWakeLock()) {
                requestPermissionWakeLock();
            }
            if (!checkPermissionReadEx()) {
                requestPermissionReadEx();
            }
            dbAdapter = new DbAdapter(contInst);
            likeAnimation = AnimationUtils.loadAnimation(contInst, R.anim.anim_scale_like);

            sharedPreference = new ClsSharedPreference(contInst);

            act_Course_Single = this;
            id_course = getIntent().getIntExtra("id_course", 0);
            ivFavorit.setVisibility(View.GONE);

            ViewGroup.MarginLayoutParams marginLayoutParams =
                    (ViewGroup.MarginLayoutParams) tvNotItem.getLayoutParams();
            // The empty-list label gets a bottom margin equal to the full getSizeScreen value.
            marginLayoutParams.bottomMargin = Global.getSizeScreen(contInst);
            tvNotItem.setLayoutParams(marginLayoutParams);
            dbInst = new DbAdapter(contInst);

            number_aln = new Number_Formater_Aln();
            par_course = new Par_Course();
            par_train = new Par_Training();
            initExpandView();
            initListFiles();
        }
    }


    @Override
    protected void onResume() {
        // The receiver is registered again on every resume, in place of the earlier registration.
        // A running player service is asked for its status, and the reply comes back as
        // "state_string" to the receiver above.
        alnregisterReceiver();
        // When the player service is running, only the status request is sent here, and the
        // adapter is updated when the reply arrives. When it is not running, no file is marked as
        // playing.
        if (isMyServiceRunning(PlayerService.class)) {
            Intent intent = new Intent(contInst, PlayerService.class);
            intent.setAction("fenix.team.aln.dehkade.component.action.statusid");
            startService(intent);
        } else {
            adapter.setId_current_play_file(0);
            adapter.notifyDataSetChanged();
        }
        super.onResume();

        // Statuses are refreshed only for a logged-in user with files already loaded and a network
        // connection, because the local media table can change while the screen is hidden.
        if (sharedPreference.isLoggedIn() && list_files.size() > 0 && Global.NetworkConnection()) {

            dbInst.open();
            lst_media_mob_by_status = dbInst.SELECT_LISTMEDIA();
            dbInst.close();
            // Every file is first reset to -1, so a file whose stored media entry is gone loses
            // its old status before the token match runs again.
            for (int i = 0; i < list_files.size(); i++) {
                list_files.get(i).setStatus(-1);
            }
            for (int i = 0; i < lst_media_mob_by_status.size(); i++) {
                checkexisted = false;
                for (int j = 0; j < list_files.size(); j++) {
                    if (list_files.get(j).getToken().contains(lst_media_mob_by_status.get(i).getToken())) {
                        list_files.get(j).setStatus(lst_media_mob_by_status.get(i).getStatus());
                        checkexisted = true;
                        break;
                    }

                }
            }
            adapter.setData(list_files, par_course, par_train, status_pay, id_course, price, Global.getSizeScreen(contInst));


            adapter.notifyDataSetChanged();
        }

    }


    @Override
    protected void onDestroy() {
        // The receiver is removed only here and not on pause, so player updates keep reaching the
        // adapter while the screen is in the background.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Compares the fully qualified class name of each running service with the given class and
     * returns true on the first match.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) contInst.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    private void requestPermissionReadEx() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_READ_REQUEST_CODE);
    }

    private void requestPermissionWakeLock() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WAKE_LOCK}, PERMISSION_REQUEST_PARTIAL_WAKE_LOCK);
    }

    private boolean checkPermissionReadEx() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionWakeLock() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WAKE_LOCK) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean checkPermissionWRITE() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Sends a favourite toggle for the given type and id, while the request itself uses the stored
     * token. A success with status 1 shows the liked icon; any other status shows the unliked icon
     * and clears the stored course status. Every success sets the shared-preference favourite
     * flag. Error code 2 shows the server message, and other errors show the retry text.
     */
    private void submitFavorite(String pToken, String pCourseType, int id) {

        if (Global.NetworkConnection()) {

            loadingIndicator.setVisibility(View.VISIBLE);
            // The icon is hidden behind a loading indicator while the request runs, and every
            // reply, failure and offline path shows it again.
            ivFavorit.setVisibility(View.GONE);

            favorite = ApiClient
                    .getClient()
                    .create(ApiInterface.class)
                    .submit_favorite(sharedPreference.getToken(), pCourseType, id);
            favorite.enqueue(new Callback<Ser_Submit_Favorite>() {
                @Override
                public void onResponse(@NonNull Call<Ser_Submit_Favorite> call, @NonNull Response<Ser_Submit_Favorite> response) {
                    final Activity activity = ((Activity) contInst);
                    if (!activity.isFinishing()) {
                        if (response != null & response.body() != null) {

                            if (response.body().getSuccess() == 1) {
                                sharedPreference.setfav_course(true);
                                if (response.body().getStatus() == 1) {
                                    ivFavorit.setImageResource(R.drawable.ic_like_fav);
                                    ivFavorit.startAnimation(likeAnimation);
                                    Toast.makeText(activity, "\u0628\u0647 \u0644\u064a\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u064a \u0627\u0636\u0627\u0641\u0647 \u0634\u062f", Toast.LENGTH_SHORT).show();
                                    fav_status_course = false;
                                } else {
                                    ivFavorit.setImageResource(R.drawable.ic_unlike_fav);
                                    ivFavorit.startAnimation(likeAnimation);
                                    Toast.makeText(activity, "\u0627\u0632 \u0644\u064a\u0633\u062a \u0639\u0644\u0627\u0642\u0647 \u0645\u0646\u062f\u064a \u062d\u0630\u0641 \u0634\u062f", Toast.LENGTH_SHORT).show();
                                    fav_status_course = true;
                                    sharedPreference.SetStatusCourse(false);
                                }
                                loadingIndicator.setVisibility(View.GONE);
                                ivFavorit.setVisibility(View.VISIBLE);

                            } else if (response.body().getErrorCode() == 2) {
                                Toast.makeText(contInst, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                loadingIndicator.setVisibility(View.GONE);
                                ivFavorit.setVisibility(View.VISIBLE);

                            } else {

                                Toast.makeText(contInst, getResources().getString(R.string.retry), Toast.LENGTH_SHORT).show();
                                loadingIndicator.setVisibility(View.GONE);
                                ivFavorit.setVisibility(View.VISIBLE);
                            }

                        } else {
                            loadingIndicator.setVisibility(View.GONE);
                            ivFavorit.setVisibility(View.VISIBLE);
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                        }

                        rlLoading.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Ser_Submit_Favorite> call, @NonNull Throwable t) {
                    rlLoading.setVisibility(View.GONE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                    loadingIndicator.setVisibility(View.GONE);
                    ivFavorit.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // With no connection, no request is sent, the loaders are hidden, the icon is restored
            // and a fixed message is shown.
            rlNoWifi.setVisibility(View.GONE);
            rlLoading.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.GONE);
            ivFavorit.setVisibility(View.VISIBLE);
            Toast.makeText(contInst, "\u0648\u0636\u0639\u06cc\u062a \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0628\u0631\u0631\u0633\u06cc \u06a9\u0646\u06cc\u062f.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the sign-in dialog with fixed texts. Confirming dismisses it, opens the login screen
     * and closes this one; cancelling only dismisses it.
     */
    private void showdialog() {

        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Dialog_CustomeInst.dismiss();
                Intent intent = new Intent(contInst, Act_login.class);
                startActivity(intent);
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("\u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc");
        Dialog_CustomeInst.setMessag("\u0628\u0631\u0627\u06cc \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0628\u062a\u062f\u0627 \u0648\u0627\u0631\u062f \u062d\u0633\u0627\u0628 \u06a9\u0627\u0631\u0628\u0631\u06cc \u0634\u0648\u06cc\u062f");
        Dialog_CustomeInst.setOkText("\u0628\u0644\u06cc \u0627\u062f\u0627\u0645\u0647 \u0645\u06cc \u062f\u0647\u0645");
        Dialog_CustomeInst.setCancelText("\u0628\u06cc\u062e\u06cc\u0627\u0644");
        Dialog_CustomeInst.show();
    }


}
