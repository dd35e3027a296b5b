package com.cynotro.us.coc._activities;

import android.os.Bundle;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.coc._common.Global_Application;
import com.cynotro.us.models.units.Model_Unit;

import app.ads.AppHelper;
import app.kit.main.core.ui.base.BaseActivity;

/**
 * The detail of the unit, map, wallpaper or guide in Global_Application.selectedUnit on phones;
 * tablets show DetailFragment in the list's sidebar instead.
 */
public class DetailActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (!createScreen(savedInstanceState, R.layout.activity_detail)) {
                return;
            }
            Model_Unit unit = Global_Application.selectedUnit;
            setScreenTitle(unit.name);
            // A recreated activity gets its fragment back from the fragment manager.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.detail_container, DetailFragment.newInstance(unit.name_id, false)).commit();
            }
        } catch (OutOfMemoryError e) {
            finish();
        } catch (Exception e) {
            AppHelper.logError(e);
            finish();
        }
    }
}
