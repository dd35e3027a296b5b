package app.home;

import android.content.Context;

import b.l.a.j_2;
import b.l.a.s;

public class TypePagerAdapter extends s {

    /**
     * The page count is fixed at construction. The context argument is not kept.
     */
    public int count;

    public TypePagerAdapter(Context context, j_2 fm, int count) {
        super(fm);
        this.count = count;
    }

    // Number of pages
    @Override
    public int a() {
        return count;
    }
}
