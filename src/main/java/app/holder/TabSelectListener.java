/*
 * Tab listener that shows only those views in a ClashHolder's tabContents whose tag string equals
 * the selected tab's tag, and sets the rest to GONE. Unselecting or reselecting a tab does
 * nothing. Any exception, such as a null tag, is ignored, so views already visited keep their new
 * visibility and the remaining views keep their old one.
 */
package app.holder;

import android.view.View;

import com.cynotro.us.coc._activities.holders.ClashHolder;
import com.google.android.material.tabs.TabLayout;

public class TabSelectListener implements TabLayout.OnTabSelectedListener {
    public final ClashHolder holder;


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // show only the content whose tag matches the tab
            String tag = tab.getTag().toString();
            for (View view: holder.tabContents) {
                String viewTag = view.getTag().toString();
                if (viewTag.equals(tag)) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public TabSelectListener(ClashHolder holder) {
        this.holder = holder;
    }
}
