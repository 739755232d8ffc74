/*
 * Shows a full-screen image gallery that keeps a swipeable pager and a horizontal thumbnail strip
 * in step. onCreate reads the image count, start position and URL list from the launching Intent,
 * builds the pager through initSlider and the strip through initiRecycler, then shows the total
 * count. Swiping the pager updates the "current" counter and highlights and scrolls to the
 * matching thumbnail. Tapping a thumbnail moves the pager, which fires the same page callbacks.
 * The URL list is shared by both views, so it must be read before either is built.
 */
package fenix.team.aln.dehkade;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fenix.team.aln.dehkade.adapter.SlideAdapter;
import fenix.team.aln.dehkade.component.Dialog_Custom;
import fenix.team.aln.dehkade.component.GridSpacingItemDecoration;
import fenix.team.aln.dehkade.component.Item_List_Slider;
import fenix.team.aln.dehkade.component.OnClickListener_me;
import fenix.team.aln.dehkade.data.DbAdapter;
import fenix.team.aln.dehkade.slider.CirclePageIndicatorr;

import java.util.ArrayList;
import java.util.List;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_ShowPic_adpter extends AppCompatActivity {
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.indicator_tmain)
    CirclePageIndicatorr indicator_tmain;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_main)
    RelativeLayout rl_main;
    @BindView(R.id.tv_now)
    TextView tv_now;
    @BindView(R.id.tv_all)
    TextView tv_all;
    /**
     * Total shown in tv_all. It comes from the "img_count" extra, not from the list size, so the
     * caller must keep the two consistent.
     */
    private int img_count;
    /**
     * Page the pager opens on. It is set from the Intent at start and replaced by setItem.
     */
    private int img_position;
    private List<String> img_list;
    private List<String> description_list;
    private int id_gallery;
    private int type_gallery;
    private DbAdapter dbInst;
    private Context contInst;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    private Dialog_Custom Dialog_CustomeInst;
    private ArrayList<String> listItems;
    private Item_List_Slider adapter;
    private Animation animationGoTop, animationGoBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showpic);
        ButterKnife.bind(this);
        contInst = this;
        dbInst = new DbAdapter(contInst);
        Intent intent = getIntent();
        // Missing extras fall back to 0. With no "img_count" the total reads "0", and with no
        // "img_position" the pager opens on the first image.
        img_count = intent.getIntExtra("img_count", 0);
        img_position = intent.getIntExtra("img_position", 0);
        // The Intent must carry "img_url". Otherwise img_list is null and initiRecycler throws a
        // NullPointerException when it reads img_list.size().
        img_list = intent.getStringArrayListExtra("img_url");
        // initSlider reads img_position, so the position must be read from the Intent before this
        // call.
        initSlider(img_list, description_list);
        // This runs after initSlider because the page listener it registers calls into the
        // thumbnail adapter created here.
        initiRecycler();
        tv_all.setText("" + img_count);
        // Arguments are fromX, toX, fromY, toY in pixels. goTop slides a view 180 px up over 300
        // ms, and goBottom brings it back from -180 to its resting place.
        animationGoTop = new TranslateAnimation(0, 0, 0, -180);
        animationGoTop.setDuration(300);
        animationGoBottom = new TranslateAnimation(0, 0, -180, 0);
        animationGoBottom.setDuration(300);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Returns the display width in pixels. initiRecycler passes it to the thumbnail adapter.
     */
    public int getSizeScreen() {
        int getWidthScreen;
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels; // TOTAL HEIGHT
        getWidthScreen = displaymetrics.widthPixels;// TOTAL WIDTH
        return getWidthScreen;

    }

    /**
     * Moves the gallery to index by storing it and building a new SlideAdapter. The pager jumps
     * there without animation.
     */
    public void setItem(int index) {
        img_position = index;
        initSlider(img_list, description_list);
    }

    /**
     * Page changes are listened for through indicator_tmain rather than set on the pager itself.
     * The indicator is pointed at the pager last, after the adapter and the current item are
     * already in place.
     */
    private void initSlider(List<String> img_url, List<String> description_list) {
        indicator_tmain.setOnPageChangeListener(new PageChangeListener());
        pager.setAdapter(new SlideAdapter(contInst, img_url, description_list));
        pager.setCurrentItem(img_position);
        indicator_tmain.setViewPager(pager);

    }

    /**
     * Copies img_list into listItems so the adapter gets its own list. A one-row GridLayoutManager
     * set to HORIZONTAL turns the grid into a single scrolling strip.
     */
    private void initiRecycler() {
        adapter = new Item_List_Slider(contInst, getSizeScreen());
        listItems = new ArrayList<String>();

        for (int i = 0; i < img_list.size(); i++) {
            listItems.add(img_list.get(i));
        }
        adapter.setData(listItems);
        rvList.setHasFixedSize(false);
        rvList.setNestedScrollingEnabled(false);
        GridLayoutManager layoutManager = new GridLayoutManager(contInst, 1, GridLayoutManager.HORIZONTAL, false);
        rvList.setLayoutManager(layoutManager);
        rvList.addItemDecoration(new GridSpacingItemDecoration(99, 6, true));
        rvList.setAdapter(adapter);
        adapter.setOnClickListenerMe(new OnClickListener_me() {
            @Override
            public void onClick_Select(List<String> listdata, int pos, boolean flag) {
            }

            // A thumbnail tap smooth-scrolls the pager to the same index. The pager's scroll
            // callbacks then update the counter and the highlight.
            @Override
            public void onClick_Slider(List<String> listdata, int pos) {
                pager.setCurrentItem(pos, true);

            }
        });

    }

    @OnClick(R.id.ivback)
    public void ivback() {
        finish();
    }

    /**
     * The system back key finishes with a scale transition. The on-screen back button finishes
     * without one.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @SuppressWarnings("ResourceType")
    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(final int state) {
        }

        /**
         * Called on every frame of a swipe, with pos as the leftmost visible page. The counter is
         * one-based, so pos 0 shows "1". notifyDataSetChanged redraws every thumbnail so that only
         * the selected one shows as highlighted.
         */
        @Override
        public void onPageScrolled(final int pos, final float positionOffset, final int positionOffsetPixels) {
            tv_now.setText("" + (pos + 1));
            rvList.smoothScrollToPosition(pos);
            adapter.setSelectedPosition(pos);
            adapter.notifyDataSetChanged();

        }

        @Override
        public void onPageSelected(final int position) {

        }
    }
}
