package com.cynotro.us.coc._common;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.models.units.Model_Unit;

import app.data.UnitData;
import app.kit.main.core.data.api.StatsApi;
import app.units.DataLoadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds what every screen shares: the loaded units and guides, the unit being viewed and the
 * count of viewed items that paces interstitials.
 */
public class Global_Application extends Application {
    public static Model_Unit selectedUnit;
    public static int viewItemCount = 0;
    // Filled in place by DataLoader, so adapters that hold these lists see the loaded data.
    public static final List<Model_Unit> units = Collections.synchronizedList(new ArrayList<>());
    public static final List<Model_Unit> guides = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void onCreate() {
        super.onCreate();
        setupServers();
        new DataLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Points the game's API client and the content client at the servers in the settings
     * ("stats_api_url", "content_api_url"), or at the defaults in the resources.
     */
    public void setupServers() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        StatsApi.baseUrl = settings.getString("stats_api_url", getString(R.string.stats_api_url));
        UnitData.baseUrl = settings.getString("content_api_url", getString(R.string.content_api_url));
    }
}
