package com.cynotro.us.coc._activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AutoCompleteTextView;

import androidx.viewpager.widget.ViewPager;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.coc._common.Global_Application;
import com.google.android.material.tabs.TabLayout;

import app.ads.AppHelper;
import app.home.TypePagerAdapter;
import app.kit.main.core.ui.base.BaseActivity;
import app.ui.adapter.UnitSearchAdapter;

/**
 * The home screen: five tabs of menu entries and a search box for units.
 */
public class MainActivity extends BaseActivity {
    public UnitSearchAdapter searchAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (!createScreen(savedInstanceState, R.layout.activity_main)) {
                return;
            }
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            setScreenTitle(getString(R.string.app_name));

            String[] titles = getResources().getStringArray(R.array.home_tabs);
            ViewPager pager = findViewById(R.id.pager);
            TabLayout tabs = findViewById(R.id.tabs);
            pager.setAdapter(new TypePagerAdapter(this, getSupportFragmentManager(), titles.length));
            tabs.setupWithViewPager(pager);
            for (int i = 0; i < titles.length; i++) {
                tabs.getTabAt(i).setText(titles[i]);
            }

            // The loaded units list is filled in place, so the search sees units loaded later.
            AutoCompleteTextView search = findViewById(R.id.unit_search);
            searchAdapter = new UnitSearchAdapter(Global_Application.units, this);
            search.setAdapter(searchAdapter);
            search.setOnItemClickListener((parent, view, position, id) ->
                    AppHelper.openDetail(false, searchAdapter.getItem(position), this));
        } catch (OutOfMemoryError e) {
            finish();
        } catch (Exception e) {
            AppHelper.logError(e);
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_share) {
            AppHelper.shareApp(this);
            return true;
        }
        if (item.getItemId() == R.id.action_more_apps) {
            AppHelper.showMoreAppsDialog(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
