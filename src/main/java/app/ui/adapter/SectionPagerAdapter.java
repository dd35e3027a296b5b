package app.ui.adapter;

import android.content.Context;

import b.l.a.j_2;
import b.l.a.q;

public class SectionPagerAdapter extends q {
    public int count;
    public boolean enabled;
    public String sectionTitle;
    public String category;

    public SectionPagerAdapter(Context context, j_2 fm, int count, boolean enabled, String category, String sectionTitle) {
        super(fm);
        this.enabled = enabled;
        this.count = count;
        this.category = category;
        this.sectionTitle = sectionTitle;
    }

    /**
     * Returns the count given at construction, or whatever a caller has since stored in the public
     * field.
     */
    @Override
    public int a() {
        return this.count;
    }
}
