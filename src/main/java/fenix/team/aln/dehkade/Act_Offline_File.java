/*
 * Shows the offline files of one course in four tabs (text, video, voice and all), each backed by
 * its own fragment in a ViewPager. onCreate reads the course id and name from the intent, then
 * initiTab builds the pager, links the tabs, sets icons and fonts, and registers a page listener.
 * Each fragment gets the course id and a file type before the adapter is attached. Selecting a
 * page calls that page's fragment initList, so its list is rebuilt on every visit.
 */
package fenix.team.aln.dehkade;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fenix.team.aln.dehkade.adapter.Item_ViewPager_File;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.fragment.Frg_File_All_Offline;
import fenix.team.aln.dehkade.fragment.Frg_File_Pdf_Offline;
import fenix.team.aln.dehkade.fragment.Frg_File_Video_Offline;
import fenix.team.aln.dehkade.fragment.Frg_File_Voice_Offline;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class Act_Offline_File extends AppCompatActivity  {

    private ClsSharedPreference sharedPreference;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tvName)
    TextView tvName;
    Context context;
    /**
     * The four fragments are created once with the activity and reused as pages; the page listener
     * and setupViewPager both refer to these same instances.
     */
    Frg_File_All_Offline allFragment = new Frg_File_All_Offline();
    Frg_File_Voice_Offline voiceFragment = new Frg_File_Voice_Offline();
    Frg_File_Video_Offline videoFragment = new Frg_File_Video_Offline();
    Frg_File_Pdf_Offline pdfFragment = new Frg_File_Pdf_Offline();
    private int id_course;
    String courseName;
    /**
     * Icon order here is video, voice, all, pdf, which differs from the tab order; setupTabIcons
     * maps between the two.
     */
    private int[] tabIcons = {
            R.drawable.ic_video_tab,
            R.drawable.ic_voice_tab,
            R.drawable.ic_all,
            R.drawable.ic_pdf_tab
    };

    /**
     * Order matters: tabs exist only after setupWithViewPager, so icons and fonts must come after
     * it. The listener is added after setCurrentItem(3), so the first page shown does not trigger
     * initList through it.
     */
    private void initiTab() {
        setupViewPager(viewpager);
        tablayout.setupWithViewPager(viewpager);
        setupTabIcons();

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions follow the order of addFragments: 0 text (pdf), 1 video, 2 voice, 3
                // all.
                switch (position) {
                    case 0: {
                        pdfFragment.initList();
                    }
                    break;
                    case 1: {
                        videoFragment.initList();

                    }
                    break;
                    case 2: {
                        voiceFragment.initList();

                    }
                    break;

                    case 3: {
                        allFragment.initList();
                    }
                    break;

                    default:
                        break;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
        setCustomFont();

    }

    /**
     * getTabAt returns null before tabs exist, so this needs setupWithViewPager first. Mapping:
     * tab 0 pdf uses tabIcons[3], tab 1 video uses [0], tab 2 voice uses [1], tab 3 all uses [2].
     */
    private void setupTabIcons() {
        tablayout.getTabAt(0).setIcon(tabIcons[3]);
        tablayout.getTabAt(1).setIcon(tabIcons[0]);
        tablayout.getTabAt(2).setIcon(tabIcons[1]);
        tablayout.getTabAt(3).setIcon(tabIcons[2]);

    }

    /**
     * Adds the four pages with their tab labels in order pdf, video, voice, all; this order sets
     * the positions used by the page listener and setupTabIcons.
     */
    private void setupViewPager(ViewPager pager) {

        Item_ViewPager_File viewPagerAdapter = new Item_ViewPager_File(getSupportFragmentManager());

        viewPagerAdapter.addFragments(pdfFragment, " متنی ");
        viewPagerAdapter.addFragments(videoFragment, " تصویری ");
        viewPagerAdapter.addFragments(voiceFragment, " صوتی ");
        viewPagerAdapter.addFragments(allFragment, " همه ");

       // Each typed fragment receives the course id with its type string, and the "all" fragment
       // receives the id alone; this happens before the adapter is set on the pager.
       pdfFragment.getId_type_course(id_course, "pdf");
       videoFragment.getId_type_course(id_course, "video");
       voiceFragment.getId_type_course(id_course, "voice");
       allFragment.getId_type_course(id_course);

        pager.setAdapter(viewPagerAdapter);
        // A limit of 3 keeps the three other pages alive beside the current one, so all four
        // fragments stay created while the user swipes.
        viewpager.setOffscreenPageLimit(3);
        tablayout.setSelectedTabIndicatorHeight(6);
        tablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tablayout.setTabTextColors(getResources().getColor(R.color.white),getResources().getColor(R.color.white));
        // Opens on position 3, the "all" tab.
        viewpager.setCurrentItem(3);

    }

    /**
     * Walks the TabLayout's first child, the tab strip, then each tab's children, and gives every
     * TextView found the yekan font from assets at size 12. It depends on that view nesting and on
     * the tabs already existing.
     */
    public void setCustomFont() {
        ViewGroup vg = (ViewGroup) tablayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                // Only text labels are changed; icon views in the same tab are skipped.
                if (tabViewChild instanceof TextView) {
                    // font is loaded from the assets folder
                    ((TextView) tabViewChild).setTypeface(Typeface.createFromAsset(getAssets(), "fonts/yekan.ttf"));
                    ((TextView) tabViewChild).setTextSize(12);
                }
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @OnClick(R.id.ivBack)
    public void onClickBack(View view) {
        finish();
        // animation
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_file);
        ButterKnife.bind(this);
        context = this;
        sharedPreference = new ClsSharedPreference(context);

        // The course id defaults to 0 when the extra is missing, and that value is what the
        // fragments receive.
        id_course  = getIntent().getIntExtra("course_id", 0);
        courseName  = getIntent().getStringExtra("course_name");
        tvName.setText(""+courseName);
        initiTab();

    }
}
