package com.cynotro.us.coc._coc_stats;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.coc._coc_stats.adapters.Stats_Adapter;
import com.cynotro.us.models.stats.StatModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.kit.main.core.data.api.StatsApi;
import testutil.TestServer;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class RankListActivityTest {

    static Rank_List_Activity start(String rootId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Rank_List_Activity.class).putExtra("rootId", rootId);
        return Robolectric.buildActivity(Rank_List_Activity.class, intent).setup().get();
    }

    static Rank_List_Activity open(String rootId) throws Exception {
        TestServer.use();
        Rank_List_Activity a = start(rootId);
        settle(a);
        return a;
    }

    // Waits out a load and its loading row.
    static void settle(Rank_List_Activity a) throws Exception {
        TestServer.waitFor(() -> !a.isFirstLoad && !names(a).endsWith("(loading),")
                && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
    }

    static String names(Rank_List_Activity a) {
        StringBuilder s = new StringBuilder();
        for (StatModel m : a.items) s.append(m == null ? "(loading)" : m.name).append(",");
        return s.toString();
    }

    static String row(Rank_List_Activity a, int position) {
        View v = a.gridLayoutManager.findViewByPosition(position);
        return ((TextView) v.findViewById(R.id.txt_rank)).getText() + " " + ((TextView) v.findViewById(R.id.txt_name)).getText()
                + " " + ((TextView) v.findViewById(R.id.txt_des)).getText() + " " + ((TextView) v.findViewById(R.id.txtValue)).getText();
    }

    static void select(Rank_List_Activity a, int tab) throws Exception {
        a.tabLayout.getTabAt(tab).select();
        settle(a);
    }

    @Test
    public void tabsRestartTheListInTheirCategory() throws Exception {
        Rank_List_Activity a = open("Type_Stats_Players");
        assertEquals("Players", a.titleText.getText().toString());
        assertEquals(3, a.tabLayout.getTabCount());
        assertEquals("Legend Trophies", a.tabLayout.getTabAt(2).getText().toString());
        select(a, 1);
        assertEquals("Cat_Stats_Players_Versus_Trophies", a.categoryId);
        assertEquals("Top Versus Trophies Ranking", a.statsTitleText.getText().toString());
        assertEquals("1 Redmarch #PYV2GQ8UL 5,900", row(a, 0));
        select(a, 2);
        assertEquals(View.VISIBLE, a.seasonSpinner.getVisibility());
        assertEquals(View.GONE, a.locationSpinner.getVisibility());
        assertEquals("Ironhide,Stormcaller,Quietfox,Redmarch,Tidebreaker,Ashgrove,Northwind,", names(a));

        Rank_List_Activity clans = open("Type_Stats_Clans");
        assertEquals("Clans", clans.titleText.getText().toString());
        assertEquals(2, clans.tabLayout.getTabCount());
        select(clans, 1);
        assertEquals("1 River Wardens #C9Y0LQ2RG 53,400", row(clans, 0));
    }

    @Test
    public void eachCategoryAsksForItsOwnRanking() throws Exception {
        TestServer.use();
        String[][] cases = {{"Cat_Stats_Players_Trophies", "", "Ironhide"}, {"Cat_Stats_Players_Versus_Trophies", "", "Redmarch"},
                {"Cat_Stats_Players_Legend_Trophies", "", "Ironhide"}, {"Cat_Stats_Players_Legend_Trophies", "2026-11", "Stormcaller"},
                {"Cat_Stats_Clans_Trophies", "", "Granite Keep"}, {"Cat_Stats_Clans_Versus_Trophies", "", "River Wardens"}};
        for (String[] c : cases) {
            assertEquals(c[0] + c[1], c[2], StatsApi.getRankings(c[0], "global", null, c[1], null, 1).items.get(0).name);
        }
    }

    @Test
    public void scrollingToTheEndLoadsPagesUntilNoCursorIsLeft() throws Exception {
        Rank_List_Activity a = open("Type_Stats_Players");
        a.pageSize = 3;
        select(a, 2);
        assertEquals("Ironhide,Stormcaller,Quietfox,", names(a));
        a.statsGrid.scrollBy(0, 1000);
        assertEquals("Ironhide,Stormcaller,Quietfox,(loading),", names(a));
        assertEquals(Stats_Adapter.TYPE_LOADING, a.adapter.getItemViewType(3));
        settle(a);
        // the loading row is dropped before the page is appended
        assertEquals("Ironhide,Stormcaller,Quietfox,Redmarch,Tidebreaker,Ashgrove,", names(a));
        a.statsGrid.scrollBy(0, 1000);
        settle(a);
        assertEquals(7, a.adapter.getItemCount());
        assertEquals("", a.pagingCursor);
        a.statsGrid.scrollBy(0, -1000);
        a.statsGrid.scrollBy(0, 1000);
        assertEquals(7, a.items.size());
    }

    @Test
    public void aPageThatFailsKeepsTheRowsShown() throws Exception {
        Rank_List_Activity a = open("Type_Stats_Players");
        a.pageSize = 3;
        select(a, 2);
        StatsApi.baseUrl += "missing/";
        a.statsGrid.scrollBy(0, 1000);
        settle(a);
        assertEquals("Ironhide,Stormcaller,Quietfox,", names(a));
        assertEquals(3, a.adapter.getItemCount());
    }

    @Test
    public void aNewTabDropsTheLoadStillRunningForTheOldOne() throws Exception {
        Rank_List_Activity a = open("Type_Stats_Players");
        a.tabLayout.getTabAt(1).select();
        select(a, 2);
        assertEquals("Ironhide,Stormcaller,Quietfox,Redmarch,Tidebreaker,Ashgrove,Northwind,", names(a));
        assertEquals(7, a.adapter.getItemCount());
    }

    @Test
    public void spinnersReloadOnANewChoiceOnly() throws Exception {
        Rank_List_Activity a = open("Type_Stats_Players");
        // Global and the countries: Europe, North America and International are left out
        assertEquals(7, a.locationAdapter.getCount());
        assertEquals("United States", a.locationAdapter.getItem(5).name);
        a.locationSpinner.setSelection(5);
        settle(a);
        assertEquals("Ironhide,Quietfox,Ashgrove,", names(a));
        List<StatModel> shown = a.items;
        // the spinner calls back again with the same choice (as on its first layout)
        a.locationSpinner.getOnItemSelectedListener().onItemSelected(a.locationSpinner, null, 5, 5);
        assertSame(shown, a.items);
        select(a, 2);
        shown = a.items;
        a.seasonSpinner.setSelection(1);
        settle(a);
        assertEquals(a.seasonAdapter.getItem(1).id, a.seasonId);
        assertNotSame(shown, a.items);
    }

    @Test
    public void pullToRefreshReloadsAndSaysWhenUpdated() throws Exception {
        Rank_List_Activity a = open("Type_Stats_Players");
        List<StatModel> shown = a.items;
        // the listener the pull gesture calls once its animation ends
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.swipeRefresh)).onRefresh();
        // the swipe indicator shows the load, so the list stays and no progress bar covers it
        assertEquals(View.VISIBLE, a.statsGrid.getVisibility());
        settle(a);
        assertNotSame(shown, a.items);
        assertFalse(a.refreshing);
        TextView notice = a.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Updated just now", notice.getText().toString());
    }

    @Test
    public void offlineShowsSettingsLinksAndRetryLoadsOnceBack() throws Exception {
        TestServer.use();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Rank_List_Activity a = start("Type_Stats_Clans");
        assertEquals(View.VISIBLE, a.noInternetLayout.getVisibility());
        assertEquals(View.GONE, a.swipeRefresh.getVisibility());
        a.findViewById(R.id.txt_wifi).performClick();
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.txt_cell_data).performClick();
        assertEquals("android.settings.NETWORK_OPERATOR_SETTINGS", shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.btnRegtyNEt).performClick();
        assertEquals(View.GONE, a.progressBar.getVisibility());
        shadowOf(cm).setActiveNetworkInfo(network);
        a.findViewById(R.id.btnRegtyNEt).performClick();
        settle(a);
        assertEquals(View.GONE, a.noInternetLayout.getVisibility());
        assertEquals(View.VISIBLE, a.swipeRefresh.getVisibility());
        assertTrue(a.adapter.getItemCount() > 0);
    }

    @Test
    public void anEmptyAnswerShowsTheErrorViewAndItsReloadButton() throws Exception {
        Rank_List_Activity a = open("Type_Stats_Players");
        assertEquals("Vietnam", a.locationAdapter.getItem(6).name);
        a.locationSpinner.setSelection(6);
        settle(a);
        assertEquals(View.VISIBLE, a.errorContentLayout.getVisibility());
        assertEquals(View.GONE, a.swipeRefresh.getVisibility());
        a.reloadButton.performClick();
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        settle(a);
        assertEquals(View.VISIBLE, a.errorContentLayout.getVisibility());
        assertEquals(View.GONE, a.progressBar.getVisibility());
    }

    @Test
    public void bannerAdShowsUnlessAdsAreRemoved() throws Exception {
        ViewGroup main = open("Type_Stats_Players").findViewById(R.id.mainCon);
        int withAd = main.getChildCount();
        assertEquals("Placeholder banner (ad network stand-in)", ((TextView) main.getChildAt(withAd - 1)).getText());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("key_remove_ads_clash_wp", true).commit();
        assertEquals(withAd - 1, open("Type_Stats_Players").<ViewGroup>findViewById(R.id.mainCon).getChildCount());
    }
}
