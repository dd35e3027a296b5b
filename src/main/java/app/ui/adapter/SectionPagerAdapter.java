/*
 * Supplies a fixed number of tab pages, count, for a ViewPager. For each position it builds a new
 * UnitTabFactory from twoPane, category and rootType and returns that factory's fragment;
 * FragmentPagerAdapter calls getItem only when it holds no fragment for that position yet.
 */
package app.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.home.items.UnitTabFactory;

public class SectionPagerAdapter extends FragmentPagerAdapter {
    public int count;
    public boolean twoPane;
    public String rootType;
    public String category;

    public SectionPagerAdapter(Context context, FragmentManager fm, int count, boolean twoPane, String category, String rootType) {
        super(fm);
        this.twoPane = twoPane;
        this.count = count;
        this.category = category;
        this.rootType = rootType;
    }

    @Override
    public Fragment getItem(int position) {
        return new UnitTabFactory(this.twoPane, this.category, this.rootType).getTabFragment(position);
    }

    @Override
    public int getCount() {
        return this.count;
    }
}
