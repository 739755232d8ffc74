/*
 * Runs the app's home screen. On create it binds views, registers for push messages, prepares the
 * local database and shows a splash while it fetches the home-page payload from the server. That
 * payload fills an image slider, two horizontal training lists and an unread-message badge, and
 * also stores many values in preferences. Control runs onCreate, then createAdapters, then initi,
 * which resets the slider list, builds fresh lists and adapters, and starts the asynchronous
 * request whose callback switches between the splash, retry and main layouts. The slider advances
 * on its own through a Handler and Runnable that runnable() rebuilds, and it pauses while the user
 * drags it.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.wang.avi.AVLoadingIndicatorView;

import fenix.team.aln.dehkade.adapter.Adapter_Train;
import fenix.team.aln.dehkade.adapter.Adapter_Train_all;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.component.GridSpacingItemDecoration;
import fenix.team.aln.dehkade.component.Number_Formater_Aln;
import fenix.team.aln.dehkade.data.DbAdapter;
import fenix.team.aln.dehkade.dialog.Dialog_Error_998;
import fenix.team.aln.dehkade.dialog.Dialog_Error_999;
import fenix.team.aln.dehkade.dialog.Dialog_UpdateApp;
import fenix.team.aln.dehkade.ser.Obj_train;
import fenix.team.aln.dehkade.ser.Ser_FirstPage;
import fenix.team.aln.dehkade.ser.Ser_Slider;
import fenix.team.aln.dehkade.slider.ImageSlideAdapter;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;

import me.leolin.shortcutbadger.ShortcutBadger;
import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_Main extends AppCompatActivity {
    private final int SPLASH_DISPLAY_LENGTH = 3000;
    /**
     * Delays in milliseconds: 5000 between automatic slides, and 10000 before auto-advance resumes
     * after the user lifts a finger from the slider.
     */
    private final long ANIM_VIEWPAGER_DELAY = 5000;
    private final long ANIM_VIEWPAGER_DELAY_USER_VIEW = 10000;
    /**
     * Set on the first ACTION_MOVE and cleared on ACTION_UP; while it is true the slide runnable
     * neither advances the page nor re-posts itself.
     */
    boolean userTouching = false;

    /**
     * Returns whatever onCreate last stored in act_main, so each newly created instance replaces
     * the previous reference.
     */
    public static Act_Main getInstance() {
        return act_main;
    }

    public static Act_Main act_main;
    private String link_app, version_app;

    /**
     * Counts scroll-change events on Scroll; the global layout listener scrolls to the right end
     * only while this is exactly 1, and onResume resets it to 0 before a reload.
     */
    public int counter = 0;
    Context context;

    Animation countAnimation;
    /**
     * Replaced together with animateViewPager every time runnable() is called; onDestroy removes
     * whatever callback is still pending on it.
     */
    private Handler handler;
    private Runnable animateViewPager;

    @BindView(R.id.rlSplash)
    RelativeLayout rlSplash;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    ClsSharedPreference prefs;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.view_pager_slider)
    ViewPager mViewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.rlLp_slider)
    RelativeLayout rlLp_slider;
    @BindView(R.id.tvCountMessage)
    TextView tvCountMessage;
    @BindView(R.id.rvList_TrainSelected)
    RecyclerView rvList_TrainSelected;
    @BindView(R.id.rvList_TrainAll)
    RecyclerView rvList_TrainAll;
    @BindView(R.id.tvProfile)
    TextView tvProfile;
    @BindView(R.id.ivProfile)
    ImageView ivProfile;

    @BindView(R.id.pvLoading_view)
    AVLoadingIndicatorView pvLoading_view;
    @BindView(R.id.innerLay)
    LinearLayout innerLay;

    @BindView(R.id.Scroll)
    HorizontalScrollView Scroll;
    // my data
    private List<Obj_train> list_train_selected;
    /**
     * Each list is created empty by initList_Train_Selected and then filled by appending the
     * arrays from the home-page response.
     */
    private List<Obj_train> list_train_All;
    private List<Ser_Slider> listSlider;
    private Adapter_Train adapter_train_selected;
    private Adapter_Train_all adapter_train;
    /**
     * Fade-in wrappers with a 500 ms duration around the two list adapters; each successful
     * response wraps them again in a new SlideInLeftAnimationAdapter.
     */
    private AlphaInAnimationAdapter alphaAdapter_Train, alphaAdapter_Train_Selected;
    private Number_Formater_Aln number_aln;
    private DbAdapter dbAdapter;
    private Global.RtlGridLayoutManager mLayoutManager;

    private Dialog_Custom Dialog_CustomeInst;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so that the library's configured fonts apply to
        // views inflated by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Has to come after setContentView; until it runs, every @BindView field is still null.
        ButterKnife.bind(this);
        context = Act_Main.this;
        act_main = Act_Main.this;
        // Stored globally so getDataHome can send it with the home-page request;
        // FirebaseInstanceId.getToken returns null while no token has been generated yet.
        Global.refreshedToken = FirebaseInstanceId.getInstance().getToken();
        FirebaseMessaging.getInstance().subscribeToTopic("push");
        prefs = new ClsSharedPreference(context);
        number_aln = new Number_Formater_Aln();
        prefs = new ClsSharedPreference(Act_Main.this);
        dbAdapter = new DbAdapter(Act_Main.this);
        // Prepares the database before the response handler may open it and clear its tables.
        dbAdapter.createDatabase();
        // Starts in the splash state with the main layout hidden; the response callback reverses
        // this.
        rlSplash.setVisibility(View.VISIBLE);
        pvLoading_view.setVisibility(View.VISIBLE);
        llMain.setVisibility(View.GONE);

        // On every layout pass, scrolls the horizontal strip to its right end, but only while
        // exactly one scroll change has been counted.
        ViewTreeObserver vto = Scroll.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (counter == 1) {
                        Scroll.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
                    }

                }
            });
        }
        // Each scroll change of the strip, including one caused by fullScroll, raises counter.
        Scroll.getViewTreeObserver().
                addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        counter++;

                    }
                });

        // Starts the activation screen and finishes this one, but onCreate keeps running past this
        // block, so adapters are still built and the request is still sent.
        if (prefs.getCodeChecked()) {
            startActivity(new Intent(Act_Main.this, Act_Activation.class));
            finish();
            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        }
        // The profile tile shows either the profile icon and label or the login icon and label,
        // depending on the stored login state.
        if (prefs.isLoggedIn()) {
            ivProfile.setImageResource(R.drawable.ic_profile);
            tvProfile.setText(R.string.profile);
        } else {
            ivProfile.setImageResource(R.drawable.ic_login);
            tvProfile.setText(R.string.Login_enter);
        }

        // Layout managers and decorations have to be in place before initi's response handler
        // attaches adapters to the lists.
        createAdapters();
        initi();
        // These extras arrive when the screen is opened from a notification; link_intent runs only
        // when type_link is non-null and non-empty.
        String link_type = getIntent().getStringExtra("type_link");
        String link_value = getIntent().getStringExtra("value_link");
        String link_type_train = getIntent().getStringExtra("type_train");
        if (link_type != null && !link_type.equals("")) {
            link_intent(link_type, link_value, link_type_train);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Compares the stored server version with the constant 5. Because getDataHome opens the
        // same dialog, it can appear there as well as on every resume; here the version is passed
        // as the stored int.
        if (prefs.get_version() > 5) {
            Intent intent = new Intent(context, Dialog_UpdateApp.class);
            intent.putExtra("link_app", prefs.get_link_app());
            intent.putExtra("version_app", prefs.get_version());
            startActivity(intent);
        }
        // Hides and stops the badge first, so it reappears only when the stored count is positive.
        int countMessage = prefs.getMessageCount();
        tvCountMessage.setVisibility(View.GONE);
        tvCountMessage.clearAnimation();
        if (countMessage > 0) {
            initiCountMessage(countMessage);
        }
        // The flag is cleared in the success branch of getDataHome. While it is true, counter is
        // reset and both lists are emptied before initi rebuilds the lists and reloads.
        if (prefs.getfav_train() == true) {
            counter = 0;
            list_train_All.clear();
            list_train_selected.clear();
            initi();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any pending slide so the runnable does not advance the pager after the activity
        // is destroyed.
        if (handler != null) handler.removeCallbacks(animateViewPager);
        super.onDestroy();
    }

    /**
     * The order matters: the slider list is reset and new empty lists and adapters are made before
     * the asynchronous request appends to them. The retry buttons call this too.
     */
    public void initi() {
        setDataSlider();
        initList_Train_Selected();
        getDataHome();

    }

    /**
     * Opens the screen a notification points to. With no network, a toast is shown and nothing is
     * started. For "training" and "course" an empty item_id, as a payment's return link may carry,
     * opens nothing; any other must be numeric, or Integer.valueOf throws. Unknown types do nothing.
     */
    private void link_intent(String type, String item_id, String type_train) {
        // This return happens before any network check, so an empty id for these two types shows
        // no toast either.
        if ((type.equals("training") || type.equals("course")) && (item_id == null || item_id.equals(""))) {
            return;
        }
        Intent intent = null;
        switch (type) {
            case "training":
                if (Global.NetworkConnection()) {
                    intent = new Intent(Act_Main.this, Act_Train_Single.class);
                    intent.putExtra("id_training", Integer.valueOf(item_id));
                    intent.putExtra("type_train", type_train);
                } else {
                    Toast.makeText(Act_Main.this, R.string.CheckNet, Toast.LENGTH_SHORT).show();
                }

                break;
            case "course":
                if (Global.NetworkConnection()) {
                    // Sets the buy-course flag in preferences before opening the course screen.
                    prefs.setBuycourse(true);
                    intent = new Intent(Act_Main.this, Act_Course_Single.class);
                    intent.putExtra("id_course", Integer.valueOf(item_id));
                } else {
                    Toast.makeText(Act_Main.this, R.string.CheckNet, Toast.LENGTH_SHORT).show();
                }
                break;
            case "message":
                if (Global.NetworkConnection()) {
                    // The message type opens the messages screen only for a logged-in user;
                    // otherwise it opens the login screen.
                    if (prefs.isLoggedIn()) {
                        intent = new Intent(Act_Main.this, Act_Pm.class);
                    } else {
                        intent = new Intent(Act_Main.this, Act_login.class);
                    }
                } else {
                    Toast.makeText(Act_Main.this, R.string.CheckNet, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        if (intent != null) {
            startActivity(intent);
            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        }
    }

    /**
     * Holds the most recent home-page request; each getDataHome call replaces it.
     */
    public Call<Ser_FirstPage> call_Main;

    /**
     * Returns Settings.Secure.ANDROID_ID, which is sent as the device identifier in the home-page
     * request.
     */
    private String getDeviceId_2() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * With a network connection, it hides every state layout, shows the splash and enqueues the
     * request. Without one, it opens the offline training screen and finishes this activity.
     */
    public void getDataHome() {
        if (Global.NetworkConnection()) {
            rlNoWifi.setVisibility(View.GONE);
            llMain.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
            rlSplash.setVisibility(View.VISIBLE);

            try {
                ApiInterface apiService =
                        ApiClient.getClient().create(ApiInterface.class);
                // Sends the stored user token, the ANDROID_ID, the literal 5 and the FCM token
                // kept in Global.refreshedToken.
                call_Main = apiService.DataFirstPage(prefs.getToken(), getDeviceId_2(), 5, Global.refreshedToken);
                call_Main.enqueue(new Callback<Ser_FirstPage>() {
                    @Override
                    public void onFailure(Call<Ser_FirstPage> call, Throwable t) {
                        rlLoading.setVisibility(View.GONE);
                        rlNoWifi.setVisibility(View.GONE);
                        llMain.setVisibility(View.GONE);
                        rlSplash.setVisibility(View.GONE);
                        rlRetry.setVisibility(View.VISIBLE);
                        Toast.makeText(context, context.getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(Call<Ser_FirstPage> call, Response<Ser_FirstPage> response) {
                        // The callback can arrive after the activity has started finishing; in
                        // that case no view or preference is touched.
                        if (!((Activity) context).isFinishing()) {
                            if (response != null && response.body() != null) {
                                if (response.body().getSuccess() == 1) {
                                    // Clears the flag so onResume does not trigger another reload
                                    // until something sets it again.
                                    prefs.setfav_train(false);
                                    // Error 999 always opens its dialog. Error 998 opens its
                                    // dialog only while get_show_msgerror is false. In both cases
                                    // the code below still shows the main layout and stores the
                                    // payload.
                                    if (response.body().getError() == 999) {
                                        Intent intent = new Intent(context, Dialog_Error_999.class);
                                        intent.putExtra("msg", response.body().getMsg());
                                        startActivity(intent);

                                    } else {
                                        if (response.body().getError() == 998) {
                                            if (!prefs.get_show_msgerror()) {
                                                Intent intent = new Intent(context, Dialog_Error_998.class);
                                                intent.putExtra("msg", response.body().getMsg());
                                                startActivity(intent);
                                            }
                                        }
                                    }
                                    rlSplash.setVisibility(View.GONE);
                                    llMain.setVisibility(View.VISIBLE);
                                    // An isActive value of 0 logs the user out, empties the files,
                                    // train and course tables, and shows the non-cancelable
                                    // blocked-account dialog.
                                    if (response.body().getIsActive() == 0) {
                                        prefs.logoutUser();
                                        dbAdapter.open();
                                        dbAdapter.DELETE_ALL_DATA_TABLE("files");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("train");
                                        dbAdapter.DELETE_ALL_DATA_TABLE("course");
                                        dbAdapter.close();
                                        showdialogSingle();
                                    }
                                    listSlider = response.body().getSlider();
                                    initSlider(listSlider);
                                    // Appends to the lists that initi just created, then hands the
                                    // same list to the adapter and attaches a freshly wrapped
                                    // adapter to the RecyclerView.
                                    list_train_selected.addAll(response.body().getTrainingSelected());
                                    adapter_train_selected.setData(list_train_selected);
                                    rvList_TrainSelected.setAdapter(new SlideInLeftAnimationAdapter(alphaAdapter_Train_Selected));

                                    list_train_All.addAll(response.body().getTrainingAll());
                                    adapter_train.setData(list_train_All);
                                    rvList_TrainAll.setAdapter(new SlideInLeftAnimationAdapter(alphaAdapter_Train));

                                    // Stores the count and reads it back. A positive count shows
                                    // the animated badge and sets the launcher icon badge through
                                    // ShortcutBadger; otherwise the badge is hidden.
                                    prefs.setMessageCount(response.body().getMessageCount());
                                    if (prefs.getMessageCount() > 0) {
                                        initiCountMessage(prefs.getMessageCount());
                                        ShortcutBadger.applyCount(Act_Main.this, prefs.getMessageCount());
                                    } else {
                                        tvCountMessage.setVisibility(View.GONE);
                                    }
                                    prefs.setIsActive(response.body().getIsActive());
                                    prefs.setNewRelease(response.body().getNewVersionText());
                                    prefs.set_base_url_site(response.body().getBaseUrlSite());
                                    // String concatenation stores a null link as the text "null"
                                    // rather than as null.
                                    prefs.set_link_app(response.body().getLinkApp() + "");
                                    // parseInt needs a numeric version string; the try block in
                                    // getDataHome covers only building and enqueuing the request,
                                    // not this callback, which runs later.
                                    prefs.set_version(Integer.parseInt(response.body().getVersionApp()));
                                    prefs.setWallet(response.body().getWallet());
                                    prefs.setSupportTel(response.body().getSupport_tell());
                                    prefs.setSupportMob(response.body().getSupport_mob());
                                    prefs.setTelegram(response.body().getTelegram());
                                    prefs.set_institute_tell(response.body().getInstitute_tell());
                                    prefs.setInstagram(response.body().getInstagram());
                                    prefs.setAparat(response.body().getAparat());
                                    prefs.setChanelTelegram(response.body().getChanel_telegram());
                                    prefs.set_link_site(response.body().getLink_site());
                                    link_app = response.body().getLinkApp();
                                    version_app = response.body().getVersionApp();
                                    // Opens the update dialog for any version above 5, passing the
                                    // link and the raw version string as extras.
                                    if (Integer.valueOf(response.body().getVersionApp()) > 5) {
                                        Intent intent = new Intent(context, Dialog_UpdateApp.class);
                                        intent.putExtra("link_app", link_app);
                                        intent.putExtra("version_app", version_app);
                                        startActivity(intent);
                                    }
                                    prefs.setABoutUs(response.body().getAboutUs());
                                    prefs.setContactUs(response.body().getAddressContact(), response.body().getEmailContact(), response.body().getUserPhone());

                                } else {
                                    // A success value other than 1 shows the server's message and
                                    // leaves only the retry layout visible.
                                    Toast.makeText(context, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    rlLoading.setVisibility(View.GONE);
                                    rlNoWifi.setVisibility(View.GONE);
                                    llMain.setVisibility(View.GONE);
                                    rlRetry.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Handles a null response or a null body with a generic
                                // server-error toast and the retry layout.
                                Toast.makeText(context, context.getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                                rlLoading.setVisibility(View.GONE);
                                rlNoWifi.setVisibility(View.GONE);
                                llMain.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.VISIBLE);
                            }
                            // Runs after every branch, so once a response arrives the splash,
                            // loading and no-network layouts always end hidden.
                            rlLoading.setVisibility(View.GONE);
                            rlNoWifi.setVisibility(View.GONE);
                            rlSplash.setVisibility(View.GONE);
                        }
                    }
                });
            } catch (Exception e) {

            }
        } else {
            startActivity(new Intent(Act_Main.this, Act_Offline_Train.class));
            finish();
        }
    }

    // init slider & click slider
    private void initSlider(final List<Ser_Slider> listSlider) {

        // Sets the slider container's height to half of the value returned by
        // Global.getSizeScreen.
        android.view.ViewGroup.LayoutParams params = rlLp_slider.getLayoutParams();
        params.height = Global.getSizeScreen(context) / 2;
        rlLp_slider.setLayoutParams(params);

        ImageSlideAdapter adapterView = new ImageSlideAdapter(Act_Main.this, listSlider);
        adapterView.registerDataSetObserver(indicator.getDataSetObserver());
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Stops parent views from intercepting the gesture, so horizontal drags on the
                // slider stay with the ViewPager.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                switch (motionEvent.getAction()) {
                    // Only the first move of a drag cancels the pending slide; later moves find
                    // userTouching already true.
                    case MotionEvent.ACTION_MOVE:
                        if (handler != null && !userTouching) {
                            userTouching = true;
                            handler.removeCallbacks(animateViewPager);
                        }
                        break;
                    // On release with at least one slide, it rebuilds the runnable and resumes
                    // auto-advance after the longer 10 s delay.
                    case MotionEvent.ACTION_UP:
                        if (listSlider != null) {
                            if (listSlider.size() != 0) {
                                userTouching = false;
                                runnable(listSlider.size());
                                handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY_USER_VIEW);
                            }
                        }
                        break;
                }
                // Returning false lets the ViewPager still process the touch and page normally.
                return false;
            }
        });
        // This adapter is the one attached to the pager; setViewPager then binds the indicator
        // dots to the pager's pages.
        ImageSlideAdapter imageSlideAdapter = new ImageSlideAdapter(Act_Main.this, listSlider);
        mViewPager.setAdapter(imageSlideAdapter);
        indicator.setViewPager(mViewPager);
        // runnable() has to run first, because it creates the handler that postDelayed uses. The
        // first automatic slide follows 5 s later.
        runnable(listSlider.size());
        handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
    }

    /**
     * Builds a new handler and runnable each time it is called, after removing the pending one.
     * The slider advances one page at a time and wraps from the last page to page 0 without
     * animation; it re-posts itself only while the user is not touching, until onDestroy.
     */
    public void runnable(final int size) {
        if (handler != null) handler.removeCallbacks(animateViewPager);
        handler = new Handler();
        animateViewPager = new Runnable() {
            public void run() {
                if (!userTouching) {
                    // With 3 slides, pages advance 0, 1, 2 every 5 s; at page 2, which equals size
                    // - 1, it jumps straight back to 0.
                    if (mViewPager.getCurrentItem() == size - 1) {
                        mViewPager.setCurrentItem(0);
                    } else {
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
                    }
                    // Re-posting keeps the cycle going. A run skipped because of touching posts
                    // nothing, and only ACTION_UP restarts the cycle.
                    handler.postDelayed(animateViewPager, ANIM_VIEWPAGER_DELAY);
                }
            }
        };
    }

    /**
     * Replaces the slider list with an empty one; the response handler later overwrites it with
     * the server's slides.
     */
    public void setDataSlider() {
        listSlider = new ArrayList<Ser_Slider>();
    }

    // create adapters and lists for the training rows
    private void initList_Train_Selected() {
        // Both adapters receive the screen size value and the mode string "main"; they are created
        // fresh on every initi call.
        adapter_train_selected = new Adapter_Train(this, Global.getSizeScreen(context), "main");
        adapter_train = new Adapter_Train_all(this, Global.getSizeScreen(context), "main");
        list_train_selected = new ArrayList<>();
        list_train_All = new ArrayList<>();
        alphaAdapter_Train_Selected = new AlphaInAnimationAdapter(adapter_train_selected);
        alphaAdapter_Train_Selected.setDuration(500);
        alphaAdapter_Train = new AlphaInAnimationAdapter(adapter_train);
        alphaAdapter_Train.setDuration(500);
    }

    // start Activity

    @OnClick(R.id.tv_MoreTrain)
    public void tv_MoreTrain(View view) {
        Intent intent = new Intent(Act_Main.this, Act_MoreTrain.class);
        intent.putExtra("type", "more");
        startActivity(intent);
    }

    @OnClick(R.id.tv_MoreTrain_por)
    public void tv_MoreTrain_por(View view) {
        Intent intent = new Intent(Act_Main.this, Act_MyTrain.class);
        intent.putExtra("type", "selected");
        startActivity(intent);
    }

    @OnClick(R.id.rlDownloadClick)
    public void rlDownloadClick(View view) {
        if (!prefs.isLoggedIn()) {
            showdialogin();
        } else {
            startActivity(new Intent(Act_Main.this, Act_Offline_Train.class));
        }
    }

    @OnClick(R.id.rlpmClick)
    public void rlpmClick(View view) {
        if (!prefs.isLoggedIn()) {
            showdialogin();
        } else {
            startActivity(new Intent(Act_Main.this, Act_Pm.class));
        }
    }

    @OnClick(R.id.rlWalletClick)
    public void rlWalletClick(View view) {
        if (!prefs.isLoggedIn()) {
            showdialogin();
        } else {
            startActivity(new Intent(context, Act_charge.class));
        }
    }

    @OnClick(R.id.rlcontactClick)
    public void rlcontactClick(View view) {
        startActivity(new Intent(context, Act_Contact_Us.class));
    }

    @OnClick(R.id.rlAboutUsClick)
    public void rlAboutUsClick(View view) {
        startActivity(new Intent(context, Act_About_Us.class));
    }

    @OnClick(R.id.rlFavoriteClick)
    public void rlFavoriteClick(View view) {
        if (!prefs.isLoggedIn()) {
            showdialogin();
        } else {
            startActivity(new Intent(context, Act_Favorite.class));
        }
    }

    @OnClick(R.id.rlpRrofileClick)
    public void rlpRrofileClick(View view) {
        if (!prefs.isLoggedIn()) {
            startActivity(new Intent(context, Act_login.class));
        } else {
            startActivity(new Intent(context, Act_Profile.class));
        }
    }

    @OnClick(R.id.rlTrainClick)
    public void rlTrainClick(View view) {
        if (!prefs.isLoggedIn()) {
            showdialogin();
        } else {
            Intent intent = new Intent(context, Act_MyTrain.class);
            intent.putExtra("type", "my");
            startActivity(intent);
        }

    }

    @OnClick(R.id.ivSearch)
    public void ivSearch() {
        startActivity(new Intent(context, Act_Search.class));
    }

    /**
     * Both retry controls rerun the whole initi sequence, recreating lists and adapters before
     * requesting again.
     */
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void clicktvAll_tryconnection() {
        initi();
    }

    /**
     * A positive total shows the badge with the scale animation and the number as text; zero or a
     * negative total stops the animation and hides the badge.
     */
    public void initiCountMessage(int totalcount) {
        if (totalcount > 0) {
            tvCountMessage.setVisibility(View.VISIBLE);
            countAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_scale);
            tvCountMessage.startAnimation(countAnimation);
            tvCountMessage.setText(totalcount + "");
        } else {
            tvCountMessage.clearAnimation();
            tvCountMessage.setVisibility(View.GONE);
        }
    }

    /**
     * All three callbacks are empty, so page changes have no effect beyond the ViewPager's own
     * behaviour.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }
    }

    /**
     * Both lists use a one-row horizontal GridLayoutManager with reverseLayout set, so items are
     * laid out starting from the end side.
     */
    public void createAdapters() {
        rvList_TrainSelected.setHasFixedSize(false);
        rvList_TrainSelected.setNestedScrollingEnabled(true);
        int spanCount = 1;
        int spacing = (int) getResources().getDimension(R.dimen.padding_xbit);
        boolean includeEdge = true;
        rvList_TrainSelected.setLayoutManager(new GridLayoutManager(context, spanCount, GridLayoutManager.HORIZONTAL, true));
        rvList_TrainSelected.addItemDecoration(new GridSpacingItemDecoration(2, 0, includeEdge));

        rvList_TrainAll.setHasFixedSize(false);
        rvList_TrainAll.setNestedScrollingEnabled(true);
        int spanCount2 = 1;
        boolean includeEdge2 = true;
        rvList_TrainAll.setLayoutManager(new GridLayoutManager(context, spanCount2, GridLayoutManager.HORIZONTAL, true));
        rvList_TrainAll.addItemDecoration(new GridSpacingItemDecoration(2, 0, includeEdge2));
    }

    /**
     * The first back press sets this flag and shows a toast; a second press within 2000 ms exits,
     * and otherwise the posted runnable clears the flag.
     */
    boolean backPressArmed = false;

    @Override
    public void onBackPressed() {
        if (backPressArmed)
            super.onBackPressed();
        else {
            backPressArmed = true;
            Toast.makeText(this, "برای خروج دکمه بازگشت را دوباره بزنید.", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressArmed = false;
                }
            }, 2000);
        }
    }

    /**
     * Shown when the server reports the account inactive. Its only button restarts Act_Main in a
     * new, cleared task and finishes this one. The dialog cannot be cancelled, so that button is
     * the only way out.
     */
    private void showdialogSingle() {
        Dialog_CustomeInst = new Dialog_Custom(context,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog_CustomeInst.dismiss();
                        Intent i = new Intent(context, Act_Main.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                        Toast.makeText(context, "خارج شدید", Toast.LENGTH_SHORT).show();
                        finish();
                        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
                    }


                }, Dialog_Custom.ICON_WARNING_RED);
        Dialog_CustomeInst.setMessag("حساب کاربری شما مسدود شده است");
        Dialog_CustomeInst.setOkText("خٌب");
        Dialog_CustomeInst.setTitle("محدودیت دسترسی");
        Dialog_CustomeInst.setCancelable(false);
        Dialog_CustomeInst.show();
    }

    /**
     * Stores the dialog in the same field showdialogSingle uses. Confirming dismisses it and opens
     * the login screen; cancelling only dismisses it.
     */
    private void showdialogin() {
        Dialog_CustomeInst = new Dialog_Custom(context,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Dialog_CustomeInst.dismiss();
                        Intent intent = new Intent(context, Act_login.class);
                        startActivity(intent);
                    }


                }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

}
