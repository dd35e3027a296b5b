/*
 * Robolectric tests for ListHostActivity and the UnitListFragment it hosts. Helpers build a host
 * from an intent, find a tab's fragment by the pager tag, wait for a list to finish loading, and
 * flatten a row's shown texts into one string. The tests cover unit tabs with ads, the empty
 * favourites tab, loading from the server before the app has loaded, map and wallpaper marks,
 * offline and error views with retry, pull-to-refresh and its timers, ad refresh, lists without
 * ads, recycled rows and the tablet sidebar. opened takes the next started activity and names it
 * together with Global_Application.selectedUnit, so every tap check depends on the tap also
 * selecting the unit.
 */
package com.cynotro.us.coc._activities;

import static com.cynotro.us.coc._activities.HomeTest.idle;
import static com.cynotro.us.coc._activities.HomeTest.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.coc._common.Global_Application;
import com.cynotro.us.models.units.HomeModel;
import com.cynotro.us.models.units.Model_Unit;
import com.cynotro.us.models.units.SimpleModel;

import app.compare.UnitCompareAdapter;
import app.data.UnitData;
import app.ui.adapter.HomeAdapter;
import app.ui.units.UnitListFragment;
import app.ui.units.UnitRefreshTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Timer;

import testutil.TestServer;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * setup runs the activity through create, start and resume, so its fragments are attached by
     * the time this returns.
     */
    static ListHostActivity host(Intent intent) {
        return Robolectric.buildActivity(ListHostActivity.class, intent).setup().get();
    }

    static ListHostActivity tabs() {
        // The host opens in tab mode for the given category code, with one pager tab per list.
        return host(ListHostActivity.unitTabs(RuntimeEnvironment.getApplication(), "units_th", "HV"));
    }

    static UnitListFragment list(String rootId, String typeId, String catId) {
        // The host opens a single list for the root, type and category ids; the fragment is read
        // from list_container.
        return (UnitListFragment) host(ListHostActivity.unitList(RuntimeEnvironment.getApplication(), rootId, typeId,
                catId, "List")).getSupportFragmentManager().findFragmentById(R.id.list_container);
    }

    static UnitListFragment loaded(UnitListFragment list) throws Exception {
        // The wait ends on either outcome, an adapter or a visible error view, so callers must
        // check which one happened.
        TestServer.waitFor(() -> list.adapter != null || list.errorContent.getVisibility() == View.VISIBLE);
        return list;
    }

    // The tag FragmentPagerAdapter gives the fragment of a tab.
    static UnitListFragment tab(ListHostActivity host, int position) {
        // A tab's fragment can only be found once the pager has created it; before that this
        // returns null.
        return (UnitListFragment) host.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    // A row's shown texts and copy mark, or an ad's headline.
    static String row(UnitListFragment list, int position) {
        // Scrolling and idling make sure a holder exists for the position before it is read.
        list.recyclerView.scrollToPosition(position);
        idle();
        View row = list.recyclerView.findViewHolderForAdapterPosition(position).itemView;
        // An ad row is a lone TextView, so its whole text is returned.
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        String texts = "";
        // For the five ids in order, a hidden view adds nothing, a shown TextView adds its text
        // and "|", and a shown non-text view, the copy mark, adds "copy"; every row must contain
        // all five ids.
        for (int id : new int[]{R.id.title, R.id.sub_title, R.id.txt_down_count, R.id.button, R.id.imgCanCopy}) {
            View view = row.findViewById(id);
            texts += !view.isShown() ? "" : view instanceof TextView ? ((TextView) view).getText() + "|" : "copy";
        }
        // Removes any run of characters outside printable ASCII together with the space after it,
        // so symbols in a text stay out of the comparison.
        return texts.replaceAll("[^ -~]+ ", "");
    }

    static String opened() {
        // Each call takes one started intent off the queue, so a second call after a single start
        // returns null.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName().replaceAll(".*\\.", "") + " "
                + Global_Application.selectedUnit.name;
    }

    @Test
    public void unitTabsListUnitsAndAdsAndATapOpensAUnit() throws Exception {
        TestServer.use();
        ListHostActivity host = tabs();
        // The pager has 9 tabs, the last of which is favourites.
        assertEquals(9, ((ViewPager) host.findViewById(R.id.pager)).getAdapter().getCount());
        UnitListFragment troops = loaded(tab(host, 0));
        assertEquals("Archer|Shoots arrows over walls.|View|", row(troops, 1));
        // Position 2 is an ad, and tapping it opens nothing.
        assertEquals("Placeholder ad (ad network stand-in)", row(troops, 2));
        tap(troops.recyclerView, 2);
        assertNull(opened());
        tap(troops.recyclerView, 1);
        assertEquals("DetailActivity Archer", opened());
        // A second host for the builder base category lists only its one unit.
        UnitListFragment builder = loaded(tab(host(ListHostActivity.unitTabs(RuntimeEnvironment.getApplication(), "units_bh", "BB")), 0));
        assertEquals(1, builder.units.size());
        assertEquals("Raged Barbarian|A builder base warrior.|View|", row(builder, 0));
    }

    @Test
    public void emptyFavouritesLeadToTheFirstTab() {
        ListHostActivity host = tabs();
        ViewPager pager = host.findViewById(R.id.pager);
        // Tab 8 is the favourites tab; with no favourites, its empty view sends the pager back to
        // the first tab.
        pager.setCurrentItem(8, false);
        idle();
        tab(host, 8).getView().findViewById(R.id.emptyView).performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void listsAskTheServerUntilTheAppHasLoaded() throws Exception {
        TestServer.use();
        // With the app-wide lists emptied, each list has to ask the server instead of reading the
        // loaded data.
        Global_Application.units.clear();
        Global_Application.guides.clear();
        assertEquals("Barbarian King|The toughest of the barbarians.|View|",
                row(loaded(list("Type_Root_Units", "heroes", "units_th")), 0));
        assertEquals("First Steps|Beginner Guides - Guides|View Guide|",
                row(loaded(list("Type_Root_Guide", "beginners-guides", "")), 0));
        // Calling onCreate again loads the app-wide lists; the wait ends at 8 units and 3 guides.
        RuntimeEnvironment.getApplication().onCreate();
        TestServer.waitFor(() -> Global_Application.units.size() == 8 && Global_Application.guides.size() == 3);
        assertEquals("Barbarian 3", Global_Application.units.get(0).name + " " + Global_Application.guides.size());
    }

    @Test
    public void mapsAndWallpapersShowMarksAndCounts() throws Exception {
        TestServer.use();
        UnitListFragment maps = loaded(list("Type_Root_Maps", "Type_Root_Maps", ""));
        // Five maps plus one ad row give 6 items.
        assertEquals(6, maps.recyclerView.getAdapter().getItemCount());
        assertEquals("TH13 War Base|TH-13 - WAR BASE|Copy: 310|View Layouts|copy", row(maps, 0));
        // The copy mark appears only for maps that have it; row 3 has none.
        assertEquals("TH12 Trophy Base|TH-12 - TROPHY BASE|Copy: 450|View Layouts|", row(maps, 3));
        // Row 3 holds the second trophy base because one ad row sits before it; without ads the
        // same map is at position 2.
        tap(maps.recyclerView, 3);
        assertEquals("DetailActivity TH12 Trophy Base", opened());
        assertEquals("Arena Wallpaper|Wallpapers - Royale Wallpapers|Down: 900|View|",
                row(loaded(list("Type_Root_Wp", "Type_Root_Wp", "")), 1));
    }

    @Test
    public void offlineViewRetriesOnceOnline() throws Exception {
        TestServer.use();
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored after the offline part of the test.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        UnitListFragment maps = list("Type_Root_Maps", "funny-base", "");
        // With no active network, the offline view is shown and the list's refresh layout is
        // hidden.
        assertEquals(true, maps.noInternetView.isShown() && !maps.swipeRefresh.isShown());
        shadowOf(manager).setActiveNetworkInfo(online);
        // Pressing retry once the network is back loads the list and hides the offline view.
        maps.getView().findViewById(R.id.btnRegtyNEt).performClick();
        assertEquals("Smiley Troll Base|Funny Maps|Copy: 80|View Layouts|copy", row(loaded(maps), 0));
        assertEquals(View.GONE, maps.noInternetView.getVisibility());
    }

    @Test
    public void aFailedLoadShowsTheErrorViewAndReloads() throws Exception {
        // Pointing the base URL at a missing path makes the load fail, so loaded returns on the
        // error view and the list is hidden.
        UnitData.baseUrl = TestServer.use().contentUrl() + "missing/";
        UnitListFragment maps = loaded(list("Type_Root_Maps", "town-hall-12", ""));
        assertEquals(View.GONE, maps.swipeRefresh.getVisibility());
        // Calling use again restores working addresses before reload is pressed.
        TestServer.use();
        maps.errorContent.findViewById(R.id.btn_error_reload).performClick();
        TestServer.waitFor(() -> maps.adapter != null);
        assertEquals("TH12 Farming Base|TH-12 - FARMING BASE|Copy: 120|View Layouts|copy", row(maps, 0));
        assertEquals(View.GONE, maps.errorContent.getVisibility());
    }

    @Test
    public void pullToRefreshReloadsAndATapOpensOneUnit() throws Exception {
        TestServer.use();
        UnitListFragment maps = loaded(list("Type_Root_Maps", "town-hall-12", ""));
        // The old adapter and timer are kept to show that a refresh replaces the adapter and stops
        // the old timer.
        Object before = maps.adapter;
        Timer timer = maps.refreshTimer;
        // Robolectric runs no view animation, and the layout calls its listener when the spinner's ends.
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(maps.swipeRefresh, "mListener")).onRefresh();
        TestServer.waitFor(() -> maps.adapter != before);
        ArrayList<View> notice = new ArrayList<>();
        // The notice is searched for across the whole window, and exactly one view must show it.
        maps.getView().getRootView().findViewsWithText(notice, "Updated just now", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, notice.size());
        tap(maps.recyclerView, 0);
        assertEquals("DetailActivity TH12 Farming Base", opened());
        // A single tap starts exactly one screen.
        assertNull(opened());
        // The ad-refresh timer of the earlier load, then the last one once the list is gone, are stopped.
        assertThrows(IllegalStateException.class, () -> timer.schedule(new UnitRefreshTask(maps), 60000));
        // commitNow removes the fragment at once, so its cleanup has run before the last check.
        maps.getFragmentManager().beginTransaction().remove(maps).commitNow();
        assertThrows(IllegalStateException.class, () -> maps.refreshTimer.schedule(new UnitRefreshTask(maps), 60000));
    }

    @Test
    public void adsFollowTheListAndRefresh() throws Exception {
        TestServer.use();
        UnitListFragment maps = loaded(list("Type_Root_Maps", "Type_Root_Maps", ""));
        // Removing the first unit and notifying the adapter shifts every row up, so the ads must
        // follow the list rather than keep fixed positions.
        maps.units.remove(0);
        maps.adapter.notifyItemRemoved(0);
        assertEquals("TH12 Farming Base|TH-12 - FARMING BASE|Copy: 120|View Layouts|copy", row(maps, 0));
        // The first loaded ad is kept so the test can show that running the refresh task directly
        // replaces it.
        Object ad = maps.adAdapter.adLoader.ads.get(0);
        new UnitRefreshTask(maps).run();
        assertNotSame(ad, maps.adAdapter.adLoader.ads.get(0));
    }

    @Test
    public void withoutAdsATapOpensTheUnitAtOnce() throws Exception {
        TestServer.use();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("key_remove_ads_clash_wp", true).commit();
        UnitListFragment maps = loaded(list("Type_Root_Maps", "Type_Root_Maps", ""));
        // Without ads the same list has 5 items, one fewer than with ads.
        assertEquals(5, maps.recyclerView.getAdapter().getItemCount());
        Global_Application.viewItemCount = 0;
        tap(maps.recyclerView, 2);
        assertEquals("DetailActivity TH12 Trophy Base", opened());
        // With ads removed, a tap does not add to the view count.
        assertEquals(0, Global_Application.viewItemCount);
    }

    // A holder bound to one row and then to another shows only the second row's marks.
    @Test
    public void aRecycledRowShowsOnlyItsOwnState() throws Exception {
        TestServer.use();
        UnitListFragment maps = loaded(list("Type_Root_Maps", "Type_Root_Maps", ""));
        // The first map is marked favourite; binding it and then the second map to the same holder
        // must hide the favourite mark again.
        maps.adapter.favouriteIds.add(maps.units.get(0).name_id);
        RecyclerView.ViewHolder holder = maps.adapter.onCreateViewHolder(maps.recyclerView, 0);
        maps.adapter.onBindViewHolder(holder, 0);
        maps.adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.favourite).getVisibility());

        // A row without a description bound before one with a description must end up showing the
        // description.
        HomeModel plain = new HomeModel(), described = new HomeModel();
        described.des = "Described";
        HomeAdapter home = new HomeAdapter(maps.context, Arrays.asList(plain, described), "Type_Root_Units");
        holder = home.onCreateViewHolder(maps.recyclerView, 0);
        home.onBindViewHolder(holder, 0);
        home.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.txt_des).getVisibility());

        SimpleModel blank = new SimpleModel(), cost = new SimpleModel();
        // A blank row of attribute type 3 bound before a number row must leave the name and value
        // showing for the second row.
        blank.typeAtrr = 3;
        cost.name = "COST";
        cost.value = "60";
        cost.isNumber = true;
        UnitCompareAdapter compare = new UnitCompareAdapter(maps.context, Arrays.asList(blank, cost), new Model_Unit(), true);
        holder = compare.onCreateViewHolder(maps.recyclerView, 0);
        compare.onBindViewHolder(holder, 0);
        compare.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.txtName).getVisibility());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.txtValue).getVisibility());
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onTabletsTheUnitOpensInTheSidebar() throws Exception {
        TestServer.use();
        UnitListFragment maps = loaded(list("Type_Root_Maps", "funny-base", ""));
        tap(maps.recyclerView, 0);
        assertEquals(DetailFragment.class,
                maps.getFragmentManager().findFragmentById(R.id.sidebar).getClass());
    }
}
