package fenix.team.aln.dehkade;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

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

        vpFavorite.setOffscreenPageLimit(2);
        vpFavorite.setAdapter(new FavoritePagerAdapter(getSupportFragmentManager()));
        tabFavorite.setupWithViewPager(vpFavorite);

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

    private class FavoritePagerAdapter extends FragmentPagerAdapter {

        FavoritePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1:
                    return frgFavCourse;
                case 2:
                    return frgFavFile;
                default:
                    return frgFavTrain;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 1:
                    return getString(R.string.favorite_tab_course);
                case 2:
                    return getString(R.string.favorite_tab_file);
                default:
                    return getString(R.string.favorite_tab_train);
            }
        }
    }
}
