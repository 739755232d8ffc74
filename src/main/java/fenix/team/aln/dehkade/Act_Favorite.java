/*
 * Builds a three-page pager whose pages load their favourites on demand. Each fragment gets its
 * type word before it is added. The pager keeps every page attached. A page listener starts the
 * course list and the file list once each, the first time their page is selected. The back arrow
 * and the system back both leave with the same scale animation.
 */
package fenix.team.aln.dehkade;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import fenix.team.aln.dehkade.adapter.Item_ViewPager_File;
import fenix.team.aln.dehkade.fragment.Frg_Fav_Course;
import fenix.team.aln.dehkade.fragment.Frg_Fav_File;
import fenix.team.aln.dehkade.fragment.Frg_Fav_Train;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The user's favourites in three tabs: trainings, courses and files. The trainings tab loads
 * itself when its view is made; the course and file tabs load the first time they are shown.
 */
public class Act_Favorite extends AppCompatActivity {

    private ViewPager vpFavorite;
    private TabLayout tabFavorite;
    private Frg_Fav_Train frgFavTrain;
    private Frg_Fav_Course frgFavCourse;
    private Frg_Fav_File frgFavFile;
    /**
     * Each flag is set once the matching list has been started, so moving back and forth between
     * pages never reloads it. Both start false for every new activity.
     */
    private boolean loadCourse = false, loadFile = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite);

        vpFavorite = (ViewPager) findViewById(R.id.vpFavorite);
        tabFavorite = (TabLayout) findViewById(R.id.tabFavorite);

        frgFavTrain = new Frg_Fav_Train();
        frgFavTrain.getId_type_train("training");
        frgFavCourse = new Frg_Fav_Course();
        frgFavCourse.getId_type_course("course");
        frgFavFile = new Frg_Fav_File();
        frgFavFile.getId_type_file("file");

        // With three pages, a limit of two keeps all of them attached from any position, so a
        // page's fragment and its list survive while another page is shown.
        vpFavorite.setOffscreenPageLimit(2);
        Item_ViewPager_File pagerAdapter = new Item_ViewPager_File(getSupportFragmentManager());
        pagerAdapter.addFragments(frgFavTrain, getString(R.string.favorite_tab_train));
        pagerAdapter.addFragments(frgFavCourse, getString(R.string.favorite_tab_course));
        pagerAdapter.addFragments(frgFavFile, getString(R.string.favorite_tab_file));
        vpFavorite.setAdapter(pagerAdapter);
        tabFavorite.setupWithViewPager(vpFavorite);

        // Page 0 has no branch here. Only pages 1 and 2 are loaded on selection, and each at most
        // once.
        vpFavorite.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 1 && !loadCourse) {
                    loadCourse = true;
                    frgFavCourse.initiList("course");
                } else if (position == 2 && !loadFile) {
                    loadFile = true;
                    frgFavFile.initiList("file");
                }
            }
        });

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish comes before overridePendingTransition, so this exit uses the scale
                // animation instead of the default one.
                finish();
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
