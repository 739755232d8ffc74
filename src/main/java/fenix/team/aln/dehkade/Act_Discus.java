package fenix.team.aln.dehkade;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import fenix.team.aln.dehkade.adapter.Item_ViewPager_File;
import fenix.team.aln.dehkade.component.ClsSharedPreference;
import fenix.team.aln.dehkade.fragment.Frg_Last_Question;
import fenix.team.aln.dehkade.fragment.Frg_My_Question;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * A course's discussions in two tabs: all questions (with the search box that opens
 * Act_Search_Discus) and the user's own questions (with the button that opens Act_SendComment).
 * Opened with type "ok" after a question was sent, it shows the user's questions.
 */
public class Act_Discus extends AppCompatActivity {

    private ViewPager vpDiscus;
    private TabLayout tabDiscus;
    private Frg_Last_Question frgLastQuestion;
    private Frg_My_Question frgMyQuestion;
    private ClsSharedPreference sharedPreference;
    private int id_course;
    private String type;
    /**
     * Stays false while there is no session, so selecting the tab again after logging in still
     * loads the list.
     */
    private boolean loadMyQuestion = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discus);
        sharedPreference = new ClsSharedPreference(this);

        // Defaults to 0 when the extra is missing. Both fragments receive this value.
        id_course = getIntent().getIntExtra("id_course", 0);
        type = getIntent().getStringExtra("type");

        vpDiscus = (ViewPager) findViewById(R.id.vpDiscus);
        tabDiscus = (TabLayout) findViewById(R.id.tabDiscus);

        frgLastQuestion = new Frg_Last_Question();
        // "all" and "my" choose which list each fragment asks for.
        frgLastQuestion.setType_my_Question("all", id_course);
        frgMyQuestion = new Frg_My_Question();
        frgMyQuestion.setType_my_Question("my", id_course);

        Item_ViewPager_File pagerAdapter = new Item_ViewPager_File(getSupportFragmentManager());
        // The order of addFragments fixes the tab positions: 0 is all questions and 1 is the
        // user's. onPageSelected and setCurrentItem(1) rely on index 1.
        pagerAdapter.addFragments(frgLastQuestion, getString(R.string.discus_tab_last));
        pagerAdapter.addFragments(frgMyQuestion, getString(R.string.discus_tab_my));
        vpDiscus.setAdapter(pagerAdapter);
        tabDiscus.setupWithViewPager(vpDiscus);

        // The user's questions are loaded the first time their tab is shown, and only with a
        // session; without one the tab's send button asks for a login.
        vpDiscus.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only a selection triggers this, so page 0, shown at start, never passes through
                // here. The switch to tab 1 for type "ok" does pass through here, so that path
                // loads the list too.
                if (position == 1 && !loadMyQuestion && sharedPreference.isLoggedIn()) {
                    loadMyQuestion = true;
                    frgMyQuestion.initListQuestion();
                }
            }
        });

        // Posted so the tab is changed once the pager has made the fragments' views.
        if ("ok".equals(type)) {
            vpDiscus.post(new Runnable() {
                @Override
                public void run() {
                    vpDiscus.setCurrentItem(1);
                }
            });
        }

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called after finish() so the closing uses the scale animation instead of the
                // default one.
                overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }
}
