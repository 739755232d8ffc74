/*
 * Shows one training: its details and a paged list of its courses from the API, plus actions for
 * favorite, payment, reviews and adding. onCreate binds the views, reads the training id and
 * display mode from the intent, sizes the header, then calls one of two init methods. Each init
 * method resets paging, builds a grid or a vertical list adapter and asks for page 1.
 * get_Courselist fills the header only from page 1 and appends every page to the shared listinfo,
 * and a scroll listener asks for later pages while the last one came back full. Actions that need
 * an account check the login state stored in preferences and otherwise open a login prompt, and
 * onResume rebuilds the list when stored purchase or favorite flags are set.
 */
package fenix.team.aln.dehkade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import fenix.team.aln.dehkade.adapter.Adapter_Train_Single_All;
import fenix.team.aln.dehkade.adapter.Adapter_Train_Single_Onebyone;
import fenix.team.aln.dehkade.component.ApiClient;
import fenix.team.aln.dehkade.component.ApiInterface;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.EndlessRecyclerOnScrollListener;
import fenix.team.aln.dehkade.component.Global;
import fenix.team.aln.dehkade.component.Number_Formater_Aln;
import fenix.team.aln.dehkade.component.RichText;
import fenix.team.aln.dehkade.dialog.Dialog_Peyment;
import fenix.team.aln.dehkade.ser.Obj_Course;
import fenix.team.aln.dehkade.ser.Ser_Submit_Favorite;
import fenix.team.aln.dehkade.ser.Ser_Train_Single;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.SlideInLeftAnimationAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Holds the state of one opened training screen; onCreate stores the newest instance in the static
 * act_Singeltrain.
 */
public class Act_Train_Single extends AppCompatActivity {



    @BindView(R.id.rvListFiles)
    RecyclerView rv_courselist;
    @BindView(R.id.llMain)
    LinearLayout llMain;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.loadingIndicator)
    AVLoadingIndicatorView loadingIndicator;
    @BindView(R.id.rlNoWifi)
    RelativeLayout rlNoWifi;
    @BindView(R.id.rl_fav)
    RelativeLayout rl_fav;
    @BindView(R.id.rlRetry)
    RelativeLayout rlRetry;
    @BindView(R.id.rlLoading)
    RelativeLayout rlLoading;
    @BindView(R.id.tvbuy)
    TextView tvbuy;
    @BindView(R.id.llbutton_toggle)
    LinearLayout button_toggle;
    @BindView(R.id.tvexpandview)
    TextView tvbutton_toggle;
    @BindView(R.id.pv_loadingbt)
    ProgressView pv_loadingbt;
    @BindView(R.id.tvNotItem)
    TextView tvNotItem;
    @BindView(R.id.rttext)
    RichText rttext;
    @BindView(R.id.tvDiscus)
    TextView tvDiscus;
    @BindView(R.id.ivFavorit)
    ImageView ivFavorit;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.ll_peyment)
    LinearLayout ll_peyment;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    /**
     * Written by submitFavorite after each successful toggle: false when the server reports status
     * 1 (now liked), true otherwise.
     */
    public static  boolean fav_status_train = false;

    /**
     * Collects the courses of every loaded page in order; each init method replaces it with an
     * empty list, and each response hands the whole list to the active adapter.
     */
    private List<Obj_Course> listinfo;
    /**
     * True only when the latest page came back with exactly per_param items. It gates later page
     * requests and decides whether a response attaches a new adapter or notifies the current one.
     */
    private boolean mHaveMoreDataToLoad = false;
    /**
     * current_paging is the page number sent to the API, starting at 1; per_param is the page size
     * of 10; lineCount holds the description's line count once it has been laid out.
     */
    private int current_paging = 1, per_param = 10,lineCount=0;
    private Global.RtlGridLayoutManager grideLayoutManager;
    private LinearLayoutManager mLayoutManager;
    private Context contInst;
    private AlphaInAnimationAdapter alphaAdapter_all,alphaAdapter_Onebyone;
    private Adapter_Train_Single_All adapter_all;
    private Adapter_Train_Single_Onebyone adapter_onebyone;
    /**
     * Holds the latest course-list request; each get_Courselist call overwrites it.
     */
    private Call<Ser_Train_Single> call;
    private Dialog_Custom Dialog_CustomeInst;
    private ClsSharedPreference sharedPreference;
    Animation likeAnimation;
    private Call<Ser_Submit_Favorite> favorite;
    private Number_Formater_Aln number_aln;
    /**
     * type_train comes from the intent, and the value "all" selects the grid mode. price is filled
     * from page 1 and passed on to the payment screen.
     */
    private String type_train,price;
    /**
     * isFree and buyStatus stay 0 until page 1 loads, so tvAdd refuses access before then.
     */
    int trainingId,isFree,buyStatus;
    /**
     * Sent as the item type when toggling the favorite.
     */
    String trainingType = "training";

    @OnClick(R.id.ivBack)
    public void clickBack(){
     finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets the Calligraphy library apply its fonts to views inflated
        // by this activity.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Opens the payment screen with the intent's discount code already filled in, but only when
     * the extra is present and non-empty. Otherwise it does nothing. It runs from the page-1
     * success path after price is set, so the payment screen gets the loaded price. Without a
     * login it shows the prompt that finishes this screen.
     */
    private void checkDiscountPm() {
        if(getIntent().getStringExtra("code_off")!= null){
            if(!getIntent().getStringExtra("code_off").equals("")){
                if (sharedPreference.isLoggedIn()) {
                    Intent intent = new Intent(contInst, Dialog_Peyment.class);
                    intent.putExtra("id_value",trainingId );
                    intent.putExtra("price",price);
                    intent.putExtra("type_param","training" );
                    intent.putExtra("type_train",type_train );
                    intent.putExtra("code_off",getIntent().getStringExtra("code_off"));
                    startActivity(intent);
                } else {
                    showdialog();
                }
            }
        }
    }
    @OnClick(R.id.rl_fav)
    public void clickFavorit(){

        if (!sharedPreference.isLoggedIn()) {
            showdialog();
        }else {
            submitFavorite(sharedPreference.getToken(),trainingType,trainingId);
        }
    }

    /**
     * Returns the instance most recently created by onCreate, or null if none has been created.
     */
    public static Act_Train_Single getInstance(){
        return act_Singeltrain;
    }

    /**
     * Builds the vertical list mode. Paging, the more-data flag and the list are reset before page
     * 1 is asked for, because the response appends to listinfo and reads mHaveMoreDataToLoad to
     * decide whether to attach the adapter.
     */
    private void initi_Courselist_onebyone() {
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        first_loading=true;
        adapter_onebyone = new Adapter_Train_Single_Onebyone(contInst);
        listinfo = new ArrayList<>();
        alphaAdapter_Onebyone = new AlphaInAnimationAdapter(adapter_onebyone);
        alphaAdapter_Onebyone.setDuration(500);
        mLayoutManager = new LinearLayoutManager(contInst,LinearLayoutManager.VERTICAL, false);
        rv_courselist.setHasFixedSize(true);
        rv_courselist.setNestedScrollingEnabled(false);
        rv_courselist.setLayoutManager(mLayoutManager);
        get_Courselist(current_paging, per_param,trainingId);
        // Every onLoadMore advances the counter, even when no request is sent. The request goes
        // out only while the last page came back full. The listener of an earlier init is removed
        // first, so a reload leaves only this one attached.
        rv_courselist.clearOnScrollListeners();
        rv_courselist.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                current_paging++;
                if(mHaveMoreDataToLoad){
                    get_Courselist(current_paging, per_param,trainingId);
                }
            }
        });
    }

    public static Act_Train_Single act_Singeltrain;


    /**
     * Login prompt whose confirm button opens the login screen and finishes this activity. Cancel
     * only dismisses the dialog.
     */
    private void showdialog() {

        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
                Intent intent =new Intent(contInst, Act_login.class);
                startActivity(intent);
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * Same prompt as showdialog, but confirm leaves this activity alive, so returning from login
     * lands back on this training.
     */
    private void showdialogin() {
        Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
                Intent intent =new Intent(contInst, Act_login.class);
                startActivity(intent);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog_CustomeInst.dismiss();
            }
        });
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * Sends a favorite toggle for the given type and id. The token actually sent is read again
     * from preferences rather than taken from the token argument. While the request runs, the
     * heart icon is hidden and the small loader shown; every response and failure branch restores
     * them.
     */
    private void submitFavorite(String token, String type_data, int id_data){

        if (Global.NetworkConnection()) {
            loadingIndicator.setVisibility(View.VISIBLE);
            ivFavorit.setVisibility(View.GONE);
            final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            favorite = apiService.submit_favorite(sharedPreference.getToken(),type_data,id_data);
            favorite.enqueue(new Callback<Ser_Submit_Favorite>() {
                @Override
                public void onResponse(Call<Ser_Submit_Favorite> call, Response<Ser_Submit_Favorite> response) {
                    // Callbacks may arrive after the screen closes; view updates are skipped when
                    // the activity is finishing.
                    final Activity a = (Activity) contInst;
                    if (!a.isFinishing()) {
                        if (response != null & response.body()!=null) {
                            // On success the stored train-favorite flag is set. Status 1 means the
                            // item is now liked, so the filled icon is shown; any other status
                            // shows the empty icon.
                            if (response.body().getSuccess() == 1) {
                                sharedPreference.setfav_train(true);
                                if(response.body().getStatus()==1){
                                    ivFavorit.setImageResource(R.drawable.ic_like_fav);
                                    ivFavorit.startAnimation(likeAnimation);
                                    Toast.makeText(a,"به ليست علاقه مندي اضافه شد",Toast.LENGTH_SHORT).show();
                                    fav_status_train=false;
                                }else{
                                    ivFavorit.setImageResource(R.drawable.ic_unlike_fav);
                                    ivFavorit.startAnimation(likeAnimation);
                                    Toast.makeText(a,"از ليست علاقه مندي حذف شد",Toast.LENGTH_SHORT).show();
                                    fav_status_train=true;
                                }
                            }else {
                                // Error code 2 shows the server's own message; any other failure
                                // code shows the generic retry text.
                                if(response.body().getErrorCode() == 2){
                                    Toast.makeText(contInst, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(contInst, getResources().getString(R.string.retry), Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                        }
                        rlLoading.setVisibility(View.GONE);
                        loadingIndicator.setVisibility(View.GONE);
                        ivFavorit.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<Ser_Submit_Favorite> call, Throwable t) {
                    rlLoading.setVisibility(View.GONE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                    loadingIndicator.setVisibility(View.GONE);
                    ivFavorit.setVisibility(View.VISIBLE);
                }
            });
        } else {
            // With no connection no request is sent. The UI is put back to its idle state and a
            // connectivity toast is shown.
            rlNoWifi.setVisibility(View.GONE);
            rlLoading.setVisibility(View.GONE);
            loadingIndicator.setVisibility(View.GONE);
            ivFavorit.setVisibility(View.VISIBLE);
            Toast.makeText(contInst, "وضعیت اینترنت خود را بررسی کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Views must be bound before contInst and preferences are used, because setSize and the init
     * methods touch bound views immediately.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_single);
        ButterKnife.bind(Act_Train_Single.this);

        contInst=this;
        sharedPreference = new ClsSharedPreference(contInst);

        act_Singeltrain=this;
        likeAnimation = AnimationUtils.loadAnimation(contInst,R.anim.anim_scale_like);


        // A missing id extra gives 0, which is then sent to the API as the training id.
        trainingId = getIntent().getIntExtra("id_training",0);
        // This extra must be present: it is compared with "all" right below, and a null value
        // would throw.
        type_train = getIntent().getStringExtra("type_train");

        ll_peyment.setClickable(true);

        // The header image and favorite button are sized before any data arrives.
        setSize();

        // "all" selects the two-column grid; any other value selects the one-by-one vertical list.
        if (type_train.equals("all")){
            initi_Courselist_all();
        }else {
            initi_Courselist_onebyone();
        }

        initExpandView();

    }
    /**
     * Both the connection-retry and the generic retry buttons restart from page 1 in the current
     * mode.
     */
    @OnClick({R.id.tvAll_tryconnection, R.id.tvRetry})
    public void clicktvAll_tryconnection(){
        if (type_train.equals("all")){
            initi_Courselist_all();
        }else {
            initi_Courselist_onebyone();
        }
    }
    private boolean first_loading=true;
    /**
     * Requests one page and updates the screen from the reply. Page 1 fills the header, price,
     * description, image and favorite icon and may open the discount payment. Every successful
     * page is appended to listinfo and decides whether more pages exist. It depends on listinfo
     * and the adapter for the current mode having been created by an init method.
     */
    public void get_Courselist(int current_paging, int per_page,int id_training) {

        if (Global.NetworkConnection()) {

            rlNoWifi.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
            // Later pages keep the list visible and show the small bottom spinner; page 1 hides
            // the content behind the full-screen loader.
            if (current_paging!=1) {
                llMain.setVisibility(View.VISIBLE);
                pv_loadingbt.setVisibility(View.VISIBLE);
            }else{
                llMain.setVisibility(View.GONE);
                rlLoading.setVisibility(View.VISIBLE);
            }
            final ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            call = apiService.get_training_single(sharedPreference.getToken(),current_paging,per_page,id_training);
            call.enqueue(new Callback<Ser_Train_Single>() {
                @Override
                public void onResponse(Call<Ser_Train_Single> call, Response<Ser_Train_Single> response) {
                    final Activity a = (Activity) contInst;
                    if (!a.isFinishing()) {
                        if (response != null && response.body()!=null) {
                            if (response.body().getSuccess() == 1) {
                                // Any successful load resets these stored flags, so onResume
                                // triggers a rebuild at most once per time they are set.
                                sharedPreference.setfav_course(false);
                                sharedPreference.setBuycourse(false);
                                sharedPreference.setBuytrain(false);
                                llMain.setVisibility(View.VISIBLE);

                                // Header fields are read only from page 1; later pages carry only
                                // more courses.
                                if(current_paging==1){
                                    isFree=response.body().getTrainSingle().getIs_free();
                                    buyStatus=response.body().getTrainSingle().getStatusBuy();
                                    if(response.body().getTrainSingle().getFavorite() == 1){
                                        ivFavorit.setImageResource(R.drawable.ic_like_fav);
                                    }else {
                                        ivFavorit.setImageResource(R.drawable.ic_unlike_fav);
                                    }
                                    tvDiscus.setText(""+response.body().getTrainSingle().getCount_review()+" نظر");
                                    price = response.body().getTrainSingle().getPrice();
                                    // Free trainings show the free label even when bought. A paid,
                                    // already bought training disables the payment row and hides
                                    // the buy text. Otherwise the price is shown with the currency
                                    // word appended.
                                    if(response.body().getTrainSingle().getIs_free() == 1) {
                                        tvPrice.setText("رایگان");
                                    }else {
                                        if(response.body().getTrainSingle().getStatusBuy() == 1) {
                                            ll_peyment.setClickable(false);
                                            tvbuy.setVisibility(View.GONE);
                                            tvPrice.setText("پرداخت شده");
                                        }else {
                                            tvPrice.setText(response.body().getTrainSingle().getPrice()+" تومان");
                                        }
                                    }
                                    tv_name.setText(""+response.body().getTrainSingle().getName());
                                    rttext.setRichText(response.body().getTrainSingle().getDescription()+" ");
                                    // Posted so it runs after layout, when getLayout is available.
                                    // A description of 1 to 4 lines hides the expand toggle. A
                                    // count of 0, or 5 or more lines, leaves it visible.
                                    rttext.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            lineCount = rttext.getLayout().getLineCount();
                                            if (lineCount < 5 && lineCount>0){
                                                button_toggle.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                                    // Loads the training image with a placeholder, a
                                    // rounded-corner transform of radius 10, no fade animation and
                                    // full disk caching.
                                    Glide.with(contInst).load("https://app-server.example/panel/public/"+response.body().getTrainSingle().getImg()).
                                            placeholder(R.drawable.ic_placholder_large).
                                            bitmapTransform(new RoundedCornersTransformation(contInst, 10, 0)).
                                            dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(iv_pic);
                                    checkDiscountPm();
                                }


                                // Each page is appended, so for page 3 the adapter receives all
                                // items of pages 1 to 3.
                                listinfo.addAll(response.body().getCourseList());
                                if (type_train.equals("all")) {
                                    adapter_all.setData(listinfo);
                                } else {
                                    adapter_onebyone.setData(listinfo);
                                }
                                if (listinfo.size() == 0) {
                                    tvNotItem.setVisibility(View.VISIBLE);
                                } else {
                                    tvNotItem.setVisibility(View.GONE);
                                }
                                // mHaveMoreDataToLoad still holds the previous page's result here.
                                // After a reset or a short page it is false, so a new animated
                                // adapter is attached; after a full page the current adapter is
                                // only notified.
                                if(!mHaveMoreDataToLoad){
                                    if (type_train.equals("all")) {
                                        rv_courselist.setAdapter(new SlideInLeftAnimationAdapter(alphaAdapter_all));
                                    }else {
                                        rv_courselist.setAdapter(new SlideInLeftAnimationAdapter(alphaAdapter_Onebyone));
                                    }
                                }else {
                                    if (type_train.equals("all")) {
                                        adapter_all.notifyDataSetChanged();
                                    }else {
                                        adapter_onebyone.notifyDataSetChanged();
                                    }
                                }
                                if(Integer.valueOf(current_paging) == 1){
                                    first_loading = false;
                                }
                                // With per_param 10, a page of 10 items allows the next scroll to
                                // request another page. A page of 7 stops requests, and later
                                // scrolls only advance the counter.
                                if (response.body().getCourseList().size() == per_page) {
                                    mHaveMoreDataToLoad = true;
                                } else {
                                    mHaveMoreDataToLoad = false;
                                }
                            }else if(response.body().getErrorCode() == 1) {
                                rlNoWifi.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.GONE);
                                llMain.setVisibility(View.VISIBLE);
                                if (listinfo.size() == 0) {
                                    tvNotItem.setVisibility(View.VISIBLE);
                                }
                                else {
                                    tvNotItem.setVisibility(View.GONE);
                                }
                            }else {
                                // For page 1 a failure replaces the content with the retry view.
                                // For later pages the already loaded list stays visible.
                                if(current_paging == 1){
                                    Toast.makeText(a, "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                                    llMain.setVisibility(View.GONE);
                                    rlRetry.setVisibility(View.VISIBLE);
                                }else{
                                    llMain.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            if(current_paging == 1){
                                Toast.makeText(contInst, getResources().getString(R.string.errorserver), Toast.LENGTH_SHORT).show();
                                llMain.setVisibility(View.GONE);
                                rlRetry.setVisibility(View.VISIBLE);
                            }else{
                                llMain.setVisibility(View.VISIBLE);
                            }
                        }
                        // Both loaders are cleared after any reply while the activity is alive,
                        // whatever the outcome.
                        rlLoading.setVisibility(View.GONE);
                        pv_loadingbt.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<Ser_Train_Single> call, Throwable t) {
                    // Any transport failure, even on a later page, hides the content and shows
                    // retry.
                    llMain.setVisibility(View.GONE);
                    rlLoading.setVisibility(View.GONE);
                    rlRetry.setVisibility(View.VISIBLE);
                    Toast.makeText(contInst, getResources().getString(R.string.error_server_Failure), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline: only the no-connection view stays visible.
            rlNoWifi.setVisibility(View.VISIBLE);
            llMain.setVisibility(View.GONE);
            rlLoading.setVisibility(View.GONE);
            rlRetry.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the description's expand and collapse animation to 1000 ms with overshoot
     * interpolators, and wires the toggle button.
     */
    public void initExpandView(){
        rttext.setAnimationDuration(1000L);
        rttext.setInterpolator(new OvershootInterpolator());
        rttext.setExpandInterpolator(new OvershootInterpolator());
        rttext.setCollapseInterpolator(new OvershootInterpolator());
        button_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rttext.toggle();
                tvbutton_toggle.setText(rttext.isExpanded() ?
                        R.string.cloaseloadmoretext : R.string.loadmoretext);
            }
        });
        // Chooses collapse or expand from the current state and sets the toggle label to match the
        // action now available.
        button_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rttext.isExpanded()){
                    rttext.collapse();
                    tvbutton_toggle.setText(R.string.loadmoretext);
                }else {
                    rttext.expand();
                    tvbutton_toggle.setText(R.string.cloaseloadmoretext);
                }
            }
        });
        rttext.setOnExpandListener(new RichText.OnExpandListener() {
            @Override
            public void onExpand(RichText view) {

            }

            @Override
            public void onCollapse(RichText view) {

            }
        });


    }

    /**
     * Builds the grid mode with two columns through the RTL grid manager, and passes the screen
     * size to the adapter. Reset and ordering follow the same reasons as the one-by-one init.
     */
    public void initi_Courselist_all() {
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        first_loading=true;
        adapter_all = new Adapter_Train_Single_All(contInst,Global.getSizeScreen(contInst));
        listinfo = new ArrayList<>();
        alphaAdapter_all = new AlphaInAnimationAdapter(adapter_all);
        alphaAdapter_all.setDuration(500);
        grideLayoutManager = new Global.RtlGridLayoutManager(contInst,2);
        rv_courselist.setHasFixedSize(true);
        rv_courselist.setNestedScrollingEnabled(false);
        rv_courselist.setLayoutManager(grideLayoutManager);
        get_Courselist(current_paging, per_param,trainingId);
        // Same paging rule as the one-by-one list, with the grid manager deciding when the end is
        // near.
        rv_courselist.clearOnScrollListeners();
        rv_courselist.addOnScrollListener(new EndlessRecyclerOnScrollListener(grideLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                current_paging++;
                if(mHaveMoreDataToLoad){
                    get_Courselist(current_paging, per_param,trainingId);
                }
            }
        });
    }

    @OnClick(R.id.ll_peyment)
    public void onClickPayment() {
        if (sharedPreference.isLoggedIn()) {
            Intent intent = new Intent(contInst, Dialog_Peyment.class);
            intent.putExtra("id_value",trainingId );
            intent.putExtra("price",price);
            intent.putExtra("type_param","training" );
            intent.putExtra("type_train",type_train );
            startActivity(intent);
        } else {
            showdialog();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Clears the current list and restarts from page 1 when the stored purchase flag is set.
        // The successful reload then resets the flag.
        if(sharedPreference.getBuycourse()){
            listinfo.clear();
            if (type_train.equals("all")){
                initi_Courselist_all();
            }else {
                initi_Courselist_onebyone();
            }
        }
        // Same rebuild when the stored course-favorite flag is set. When both flags are set, the
        // list is rebuilt twice.
        if(sharedPreference.getfav_course()){
            listinfo.clear();
            if (type_train.equals("all")){
                initi_Courselist_all();
            }else {
                initi_Courselist_onebyone();
            }
        }
    }

    @OnClick(R.id.ll_discus)
    public void rl_question(View v){

        if (sharedPreference.isLoggedIn()) {
            Intent intent = new Intent(contInst, Act_Review_Single_Train.class);
            intent.putExtra("id_training",trainingId );
            contInst.startActivity(intent);
        }else {
            showdialog();
        }


    }

    /**
     * Sizes the header from Global.getSizeScreen with integer division. With a value of 1080 the
     * image is 270 tall, the favorite box is 180+30 = 210 square, and its top margin is
     * 270-(90+22) = 158.
     */
    public void setSize(){

        ViewGroup.LayoutParams params = iv_pic.getLayoutParams();
        params.height=Global.getSizeScreen(contInst)/4;
        iv_pic.setLayoutParams(params);

        ViewGroup.LayoutParams params2 = rl_fav.getLayoutParams();
        params2.height=(Global.getSizeScreen(contInst)/6)+30;
        params2.width=(Global.getSizeScreen(contInst)/6)+30;
        rl_fav.setLayoutParams(params2);

        // The same LayoutParams object is cast to margin params. This only works when rl_fav's
        // parent supplies margin-capable params.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) rl_fav.getLayoutParams();
        int margin = (Global.getSizeScreen(contInst)/4)-((Global.getSizeScreen(contInst)/12)+22);
        mlp.setMargins(0,margin,0,0);
        rl_fav.setLayoutParams(mlp);

    }

    @OnClick(R.id.llAdd)
    public void tvAdd() {
        if (sharedPreference.isLoggedIn()) {
            if(buyStatus == 1 || isFree == 1){
                Intent intent = new Intent(contInst, Act_List_Phone.class);
                intent.putExtra("id_training",trainingId );
                contInst.startActivity(intent);
            }else{
                Toast.makeText(contInst,"ابتدا بايد دوره را خريداري كنيد",Toast.LENGTH_SHORT).show();
            }
        }else {
            // Uses the prompt that keeps this activity open, so the user returns here after
            // logging in.
            showdialogin();
        }
    }


}
