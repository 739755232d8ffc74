package fenix.team.aln.dehkade.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a tabbed screen (Act_Offline_File, Act_Favorite, Act_Discus): a fragment with its
 * tab title per page, in the order they are added.
 */
public class Item_ViewPager_File extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public Item_ViewPager_File(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both lists grow together, so one position gives the matching fragment and tab title.
     */
    public void addFragments(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The pager asks for a position only when it has no fragment there, and gets the same
        // instance each time.
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position beyond the added titles throws.
        return titles.get(position);
    }
}
