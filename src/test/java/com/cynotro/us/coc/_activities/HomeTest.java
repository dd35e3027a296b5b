/*
 * Robolectric tests for the main screen and the lists it opens. Most tests start MainActivity,
 * switch the pager to a tab, tap grid entries with real touch events, and read the next started
 * intent from Robolectric's shadows. The tests cover what each entry launches, the town hall list,
 * search suggestions, the share and more-apps menu, an unknown list type, span counts by screen
 * width, and interstitial counting on taps. tap, idle and the list helpers are static so that
 * ListsTest can reuse them, and ListsTest.opened reports which unit a pick opened.
 */
package com.cynotro.us.coc._activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.coc._common.Global_Application;

import app.ads.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testutil.TestServer;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    // A finger down and up on the row, which is how RecyclerItemListener sees a tap.
    public static void tap(RecyclerView list, int position) {
        // The row has to be scrolled into view and laid out first; otherwise
        // findViewHolderForAdapterPosition returns null and the next line throws.
        list.scrollToPosition(position);
        idle();
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Down and up share one time and one point, 1 px inside the row's top-left corner in list
        // coordinates, with no move between them, so the touch counts as a tap and not a drag.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, row.getLeft() + 1, row.getTop() + 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, row.getLeft() + 1, row.getTop() + 1, 0));
        idle();
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Runs every task already queued on the main looper, such as posted layout passes and fragment
     * transactions.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The shown tab's fragment, which the pager adapter hands back once made.
    static RecyclerView grid(MainActivity main, int tab) {
        ViewPager pager = main.findViewById(R.id.pager);
        // Switching without smooth scrolling and then idling lets the pager create the tab's
        // fragment; instantiateItem then returns that fragment, whose root view is the grid.
        pager.setCurrentItem(tab, false);
        idle();
        return (RecyclerView) ((Fragment) pager.getAdapter().instantiateItem(pager, tab)).getView();
    }

    static RecyclerView homeList(Intent intent) {
        // Builds a ListHostActivity from the intent a tap started, and returns the list fragment's
        // root view.
        return (RecyclerView) ListsTest.host(intent).getSupportFragmentManager().findFragmentById(R.id.list_container).getView();
    }

    @Test
    public void eachTabsEntriesOpenTheirScreens() {
        MainActivity main = start();
        String seen = "";
        // Five tabs are walked. For each tapped entry, seen records the started class name without
        // its package and without "Activity", followed by ":rootId" when the intent has one, or
        // records "-" when nothing started; for example, ListHostActivity with Type_Root_Maps
        // becomes "ListHost:Type_Root_Maps ".
        for (int tab = 0; tab < 5; tab++) {
            RecyclerView grid = grid(main, tab);
            assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
            for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
                tap(grid, i);
                Intent next = shadowOf(main).getNextStartedActivity();
                String root = next == null ? null : next.getStringExtra("rootId");
                seen += (next == null ? "-" : next.getComponent().getClassName().replaceAll(".*\\.|Activity", ""))
                        + (root == null ? " " : ":" + root + " ");
            }
            seen += "| ";
        }
        String guide = "ListHost:Type_Root_Guide ";
        // Tabs hold 6, 5, 3, 5 and 9 entries, and every entry on the last tab opens the guide
        // list.
        assertEquals("ListHost ListHost:Type_Root_Maps ListHost:Type_Root_Maps ListHost:Type_Root_Wp BaseEditor "
                + "AttackMapper | ListHost ListHost ListHost ListHost - | Rank_List_:Type_Stats_Clans "
                + "Rank_List_:Type_Stats_Players Stats_Search_ | - - - XpCalculator " + guide + "| "
                + guide.repeat(9) + "| ", seen);
    }

    @Test
    public void townHallBasesOpensTheTownHallList() {
        MainActivity main = start();
        tap(grid(main, 0), 0);
        // The town hall list has 11 entries; tapping row 1, "Town Hall 12", opens the maps list
        // filtered by that town hall.
        RecyclerView grid = homeList(shadowOf(main).getNextStartedActivity());
        assertEquals(11, grid.getAdapter().getItemCount());
        tap(grid, 1);
        assertEquals("Town Hall 12", ((TextView) grid.getChildAt(1).findViewById(R.id.txt_name)).getText().toString());
        // This tap starts from the list host, so the intent is read from the application's shadow
        // rather than from main's.
        Intent maps = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("Type_Root_Maps town-hall-12", maps.getStringExtra("rootId") + " " + maps.getStringExtra("typeId"));
    }

    @Test
    public void typingANameSuggestsUnitsAndAPickOpensIt() throws Exception {
        TestServer.use();
        MainActivity main = start();
        AutoCompleteTextView search = main.findViewById(R.id.unit_search);
        search.setText("barb");
        // Typing filters suggestions in the background, so the test waits until the adapter has
        // results; "barb" gives 3.
        TestServer.waitFor(() -> main.searchAdapter.getCount() > 0);
        assertEquals(3, main.searchAdapter.getCount());
        // Robolectric reports the window as gone, so the filter's own showDropDown is skipped.
        search.showDropDown();
        // The newest popup window is the suggestion dropdown, and its content is the ListView of
        // suggestions.
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        idle();
        assertEquals("Barbarian King", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // Picking a suggestion opens DetailActivity with that unit as selectedUnit.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertEquals("DetailActivity Barbarian King", ListsTest.opened());
    }

    @Test
    public void menuSharesTheAppAndOffersMoreApps() {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.action_share);
        // Share starts a chooser; the send intent sits inside it as EXTRA_INTENT, and its text
        // carries the store details query with the app's package name.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(true, send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + main.getPackageName()));
        shadowOf(main).clickMenuItem(R.id.action_more_apps);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("market", shadowOf(main).getNextStartedActivity().getData().getScheme());
    }

    @Test
    public void anUnknownTypeListsNothing() {
        // A root type the home list does not know gives an empty adapter rather than an error.
        assertEquals(0, homeList(ListHostActivity.homeList(RuntimeEnvironment.getApplication(), "Type_Root_Other", "?"))
                .getAdapter().getItemCount());
    }

    @Test
    public void spanCountFollowsTheScreenWidth() {
        String spans = "";
        // Each width changes the configuration before the next call: 320dp and 599dp give 2
        // columns, 600dp gives 3 and 1000dp gives 5, which together read "2235".
        for (String width : new String[]{"w320dp", "w599dp", "w600dp", "w1000dp"}) {
            RuntimeEnvironment.setQualifiers(width);
            spans += AppHelper.calcSpanCountDefault(RuntimeEnvironment.getApplication());
        }
        assertEquals("2235", spans);
    }

    @Test
    public void aTapWaitsForTheAdOnlyWhileAdsAreOn() {
        // Runs first with ads on, then with ads removed; the flag is committed before each start
        // so that the new screen reads it.
        for (boolean removed : new boolean[]{false, true}) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putBoolean("key_remove_ads_clash_wp", removed).commit();
            MainActivity main = start();
            Global_Application.viewItemCount = 2;
            // A tap on tab 2's first entry always starts a screen; what differs is whether the
            // count was spent on an interstitial.
            tap(grid(main, 2), 0);
            assertNotNull(shadowOf(main).getNextStartedActivity());
            // The third viewed item shows the interstitial, which resets the count.
            assertEquals(removed ? 2 : 0, Global_Application.viewItemCount);
        }
    }
}
