package com.cynotro.us.coc._activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.utils.AppUtils;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.google.android.material.tabs.TabLayout;

import app.ads.AppHelper;
import app.home.TypeListFragment;
import app.kit.main.core.ui.base.BaseActivity;
import app.ui.adapter.SectionPagerAdapter;
import app.ui.units.UnitListFragment;

/**
 * Hosts the lists opened from the menu: the unit tabs of a category, one menu list (the town-hall
 * maps) or one list of units, maps, wallpapers or guides. On tablets its layout has a sidebar
 * where a picked unit opens.
 */
public class ListHostActivity extends BaseActivity {

    public static Intent unitTabs(Context context, String category, String title) {
        return new Intent(context, ListHostActivity.class).putExtra("mode", "tabs").putExtra("catId", category)
                .putExtra("title", title);
    }

    public static Intent homeList(Context context, String typeId, String title) {
        return new Intent(context, ListHostActivity.class).putExtra("mode", "home").putExtra("typeId", typeId)
                .putExtra("title", title);
    }

    public static Intent unitList(Context context, String rootId, String typeId, String catId, String title) {
        return new Intent(context, ListHostActivity.class).putExtra("mode", "list").putExtra("rootId", rootId)
                .putExtra("typeId", typeId).putExtra("catId", catId).putExtra("title", title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (!createScreen(savedInstanceState, R.layout.activity_list_host)) {
                return;
            }
            Intent intent = getIntent();
            setScreenTitle(intent.getStringExtra("title"));
            boolean twoPane = findViewById(R.id.sidebar) != null;
            String mode = intent.getStringExtra("mode");
            if ("tabs".equals(mode)) {
                ViewPager pager = findViewById(R.id.pager);
                TabLayout tabs = findViewById(R.id.tabs);
                String[] titles = getResources().getStringArray(R.array.unit_tabs);
                pager.setAdapter(new SectionPagerAdapter(this, getSupportFragmentManager(), titles.length, twoPane,
                        intent.getStringExtra("catId"), "Type_Root_Units"));
                tabs.setupWithViewPager(pager);
                for (int i = 0; i < titles.length; i++) {
                    tabs.getTabAt(i).setText(titles[i]);
                }
                AppUtils.showViews(new View[]{pager, tabs});
                // The pager takes the room of the single list.
                AppUtils.hideViews(new View[]{findViewById(R.id.list_container)});
            } else if (savedInstanceState == null) {
                Fragment list = "home".equals(mode) ? TypeListFragment.newInstance(intent.getStringExtra("typeId"))
                        : UnitListFragment.newInstance(intent.getStringExtra("typeId"), intent.getStringExtra("catId"),
                        twoPane, intent.getStringExtra("rootId"));
                getSupportFragmentManager().beginTransaction().replace(R.id.list_container, list).commit();
            }
        } catch (OutOfMemoryError e) {
            finish();
        } catch (Exception e) {
            AppHelper.logError(e);
            finish();
        }
    }
}
