/*
 * Creates one TypeListFragment per home page, taking each page's typeId from TYPES by position.
 */
package app.home;

import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class TypePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Supplied by the caller; getItem indexes TYPES by position, so pages must stay below
     * TYPES.length, which is five.
     */
    public int count;

    public TypePagerAdapter(Context context, FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    // The home tabs in their order on screen.
    public static final String[] TYPES = {"Type_Root_Maps", "Type_Root_Units", "Type_Root_Stats", "Type_Root_Tool",
            "Type_Root_Guide"};

    @Override
    public Fragment getItem(int position) {
        // Called only when a page needs a new fragment; the pager restores the state of pages it
        // destroys.
        return TypeListFragment.newInstance(TYPES[position]);
    }

    // Number of pages
    @Override
    public int getCount() {
        return count;
    }
}
