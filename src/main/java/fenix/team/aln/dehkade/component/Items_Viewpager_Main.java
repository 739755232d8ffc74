/*
 * Pager adapter that returns fragments from a list filled by addFragments, in the order they were
 * added.
 */
package fenix.team.aln.dehkade.component;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class Items_Viewpager_Main extends FragmentPagerAdapter {
    List<Fragment> fragments = new ArrayList<>();

    public Items_Viewpager_Main(FragmentManager fm) {
        super(fm);
    }

    public void addFragments(Fragment fragments) {
        this.fragments.add(fragments);
    }

    @Override
    public int getCount() {
        // The count is fixed at two, so two fragments must be added before the pager asks for
        // pages, or getItem throws IndexOutOfBoundsException.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
