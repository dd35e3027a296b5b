package app.ui.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.home.items.UnitTabFactory;

public class SectionPagerAdapter extends FragmentPagerAdapter {
    public int count;
    public boolean enabled;
    public String sectionTitle;
    public String category;

    public SectionPagerAdapter(Context context, FragmentManager fm, int count, boolean enabled, String category, String sectionTitle) {
        super(fm);
        this.enabled = enabled;
        this.count = count;
        this.category = category;
        this.sectionTitle = sectionTitle;
    }

    @Override
    public Fragment getItem(int position) {
        return new UnitTabFactory(this.enabled, this.category, this.sectionTitle).getTabFragment(position);
    }

    /**
     * Returns the count given at construction, or whatever a caller has since stored in the public
     * field.
     */
    @Override
    public int getCount() {
        return this.count;
    }
}
