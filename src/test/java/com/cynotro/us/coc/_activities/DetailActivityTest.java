/*
 * Robolectric tests for the detail screen. Each test stores one unit from a list in
 * Global_Application.selectedUnit, builds DetailActivity, takes the DetailFragment from the detail
 * container and drains the main looper before checking views. The tests cover a unit's top-level
 * facts and its tabs, the two-sided compare lists and their gains, how time rows are formatted,
 * browsing laboratory levels, the pictures and actions of maps and wallpapers, and guide text.
 * Tests that wait for a picture or a level image poll with TestServer.waitFor until the background
 * load shows on screen. rows and seek turn lists into comparable strings and move seek bars the
 * way a finger would.
 */
package com.cynotro.us.coc._activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.coc._common.Global_Application;
import com.cynotro.us.models.units.Model_Unit;
import com.cynotro.us.models.units.SimpleModel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.compare.UnitCompareAdapter;
import app.data.UnitData;
import testutil.TestServer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {
    /**
     * Both fields are set again by every call to open, so they always refer to the screen of the
     * latest open.
     */
    DetailActivity activity;
    DetailFragment fragment;

    @Before
    public void setUp() throws Exception {
        // Runs before each test so that data and pictures come from the test server; a test that
        // changes UnitData.baseUrl calls it again to get back to working addresses.
        TestServer.use();
    }

    /**
     * When several units share the name_id, the last match wins; when none matches, selectedUnit
     * keeps whatever an earlier test left in it.
     */
    void open(List<Model_Unit> from, String nameId) {
        for (Model_Unit unit : from) {
            if (unit.name_id.equals(nameId)) {
                Global_Application.selectedUnit = unit;
            }
        }
        // The unit has to be selected before this build, because the screen is created for
        // selectedUnit; setup runs the activity through create, start and resume.
        activity = Robolectric.buildActivity(DetailActivity.class).setup().get();
        fragment = (DetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.detail_container);
        // Draining the looper runs work the screen posted while it was built, such as list layout,
        // so the rows exist before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws if the id is missing or is not a TextView, which makes a wrong id fail loudly.
     */
    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // The texts of the rows a list shows, name and value of each.
    static String rows(RecyclerView list, int nameId, int valueId) {
        StringBuilder rows = new StringBuilder();
        // Only children already laid out are read, not every adapter item, so rows scrolled out of
        // view are left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(((TextView) row.findViewById(nameId)).getText()).append('=')
                    .append(((TextView) row.findViewById(valueId)).getText());
            // The compare mark is optional and is added after a space only when shown, giving for
            // example "HIT POINTS=65 +20;".
            View compare = row.findViewById(R.id.txtCompare);
            if (compare != null && compare.getVisibility() == View.VISIBLE) {
                rows.append(' ').append(((TextView) compare).getText());
            }
            rows.append(';');
        }
        return rows.toString();
    }

    @Test
    public void unitShowsItsTopLevelAndItsFactsAndTabsSwitchToCompare() {
        open(Global_Application.units, "barbarian");
        assertEquals("Barbarian", activity.titleText.getText().toString());
        // The first tab shows the top level, and upgrade time here is in raw seconds (86400),
        // while the compare list shows the same value as "1d".
        assertEquals("HIT POINTS=65;DAMAGE PER SECOND=14;DAMAGE PER SECOND (SLOW EFFECT)=10;"
                        + "DAMAGE PER SECOND (RAGE EFFECT)=21;COST=60;UPGRADE TIME=86400;",
                rows(activity.findViewById(R.id.attrList), R.id.text1, R.id.text2));
        RecyclerView icons = activity.findViewById(R.id.iconList);
        assertEquals("Housing space: 1", ((TextView) icons.getChildAt(1).findViewById(R.id.txtTitle)).getText());

        TabLayout tabs = activity.findViewById(R.id.unitTabs);
        // Selecting tab 1 should swap which tab content is visible; the looper is drained so that
        // the tab change takes effect before the checks.
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, fragment.clashHolder.tabContents.get(0).getVisibility());
        assertEquals(View.VISIBLE, fragment.clashHolder.tabContents.get(1).getVisibility());
    }

    /**
     * setProgress by itself does not call onStopTrackingTouch, so the listener recorded by
     * Robolectric's shadow is called by hand, as a finger lift would call it; the lists only
     * change after that call.
     */
    void seek(int id, int level) {
        SeekBar bar = activity.findViewById(id);
        bar.setProgress(level);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void compareShowsGainsOnlyWhereTheSecondLevelIsHigher() {
        open(Global_Application.units, "barbarian");
        ((TabLayout) activity.findViewById(R.id.unitTabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // compareList2 is the second, higher-level side, and it carries the gains.
        RecyclerView right = activity.findViewById(R.id.compareList2);
        // Level 1 against level 3; level 1 has no upgrade time, so that row carries no gain.
        assertEquals("HIT POINTS=45;DAMAGE PER SECOND=8;DAMAGE PER SECOND (SLOW EFFECT)=6;"
                        + "DAMAGE PER SECOND (RAGE EFFECT)=12;COST=25;",
                rows(activity.findViewById(R.id.compareList1), R.id.txtName, R.id.txtValue));
        // Each gain is the right value minus the left one: 65−45=20, 14−8=6, 10−6=4, 21−12=9,
        // 60−25=35; upgrade time has no left value, so it has no gain.
        assertEquals("HIT POINTS=65 +20;DAMAGE PER SECOND=14 +6;DAMAGE PER SECOND (SLOW EFFECT)=10 +4;"
                        + "DAMAGE PER SECOND (RAGE EFFECT)=21 +9;COST=60 +35;UPGRADE TIME=1d;",
                rows(right, R.id.txtName, R.id.txtValue));

        // Moving the first side up to progress 2 shrinks the hit-point gain to 11, so that level
        // has 54 hit points (65−11).
        seek(R.id.seekLevel1, 2);
        assertTrue(rows(right, R.id.txtName, R.id.txtValue).startsWith("HIT POINTS=65 +11;"));
        // Lower on the second side: no "+" at all.
        seek(R.id.seekLevel2, 1);
        // With the second side at 1, its rows match level 1 exactly, including the missing
        // upgrade-time row.
        assertEquals("HIT POINTS=45;DAMAGE PER SECOND=8;DAMAGE PER SECOND (SLOW EFFECT)=6;"
                        + "DAMAGE PER SECOND (RAGE EFFECT)=12;COST=25;",
                rows(right, R.id.txtName, R.id.txtValue));
    }

    @Test
    public void compareTimeRowsAreMinutesForBrewingAndRegenAndRawForAbilityTime() {
        // A spell's brewing time in the compare list is shown in minutes.
        open(Global_Application.units, "lightning_spell");
        ((TabLayout) activity.findViewById(R.id.unitTabs)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rows(activity.findViewById(R.id.compareList1), R.id.txtName, R.id.txtValue)
                .endsWith("BREWING TIME=6m;"));

        // Each case holds a row name, the raw value and the text expected on screen: regen time
        // gets an "m" added, while ability time stays a bare number.
        String[][] cases = {{"REGEN TIME", "2", "2m"}, {"ABILITY TIME", "10", "10"}};
        List<SimpleModel> models = new ArrayList<>();
        for (String[] row : cases) {
            SimpleModel model = new SimpleModel();
            model.name = row[0];
            model.value = row[1];
            model.isNumber = true;
            models.add(model);
        }
        // The adapter is built directly around the selected unit, so these two rows are checked
        // without any unit data behind them.
        UnitCompareAdapter adapter = new UnitCompareAdapter(activity, models, Global_Application.selectedUnit, true);
        for (int i = 0; i < cases.length; i++) {
            // Each row gets a fresh holder with a throwaway parent, so one bind cannot carry state
            // over to the next.
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
            adapter.onBindViewHolder(holder, i);
            assertEquals(cases[i][2], ((TextView) holder.itemView.findViewById(R.id.txtValue)).getText().toString());
        }
    }

    @Test
    public void laboratoryLevelsShowItsPictureAndNewItemsAndGoBack() throws Exception {
        open(Global_Application.units, "laboratory");
        View content = activity.findViewById(R.id.cocContent);
        View levels = activity.findViewById(R.id.thContent);
        // The level view loads its picture in the background, so the test polls until the picture
        // is visible instead of checking right after the click.
        activity.findViewById(R.id.btnLevels).performClick();
        TestServer.waitFor(() -> activity.findViewById(R.id.imgLevel_th).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgLevel_th).getVisibility());
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, levels.getVisibility());
        assertEquals("Level 1", text(R.id.current_level_th));
        // The grid lists the items tied to the level shown, one title and subtitle pair for each.
        assertEquals("Barbarian=Level 2;Archer=Level 2;",
                rows(activity.findViewById(R.id.level_grid_th), R.id.title, R.id.sub_title));

        // The back button's label names the unit being browsed, and pressing it swaps the two
        // panes back.
        assertEquals("Back to Laboratory", text(R.id.btnBackTH));
        activity.findViewById(R.id.btnBackTH).performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, levels.getVisibility());
    }

    @Test
    public void levelsWrapRoundBothWays() {
        open(Global_Application.units, "laboratory");
        // Going back from level 1 wraps to the last level, 3, and going forward from 3 wraps to 1;
        // this works even without opening the level view first.
        activity.findViewById(R.id.prev_button_th).performClick();
        assertEquals("Level 3", text(R.id.current_level_th));
        activity.findViewById(R.id.next_button_th).performClick();
        assertEquals("Level 1", text(R.id.current_level_th));
    }

    @Test
    public void mapShowsItsPictureAndCopyOpensItsLinkAfterTheDueInterstitial() throws Exception {
        open(UnitData.getUnits("Type_Root_Maps", "", ""), "th13-war-1");
        // The map picture is fetched in the background; once mapBitmap is set, the spinner is gone
        // and the map view is shown.
        TestServer.waitFor(() -> fragment.mapBitmap != null);
        assertEquals(View.GONE, activity.findViewById(R.id.progressImg).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mapView).getVisibility());

        // With two items already counted, this copy is the third, which is when the interstitial
        // is due; showing it resets the count to 0 before the link opens.
        Global_Application.viewItemCount = 2;
        activity.findViewById(R.id.btnAction).performClick();
        assertEquals(0, Global_Application.viewItemCount);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://link.example/base?id=TH13-1", opened.getDataString());
    }

    @Test
    public void withAdsRemovedCopyCountsNoInterstitial() {
        // commit writes the flag at once, so the screen built next already sees ads as removed.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("key_remove_ads_clash_wp", true).commit();
        open(UnitData.getUnits("Type_Root_Maps", "", ""), "bh9-1");
        Global_Application.viewItemCount = 2;
        activity.findViewById(R.id.btnAction).performClick();
        // The count stays at 2, which shows that with ads removed a copy neither counts nor shows
        // an interstitial, but still opens the link.
        assertEquals(2, Global_Application.viewItemCount);
        assertEquals("https://link.example/base?id=BH9-1", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void pictureThatFailsHidesTheProgress() throws Exception {
        List<Model_Unit> maps = UnitData.getUnits("Type_Root_Maps", "", "");
        // The first map's picture is pointed at a path the test server does not serve, so the load
        // fails.
        maps.get(0).img = TestServer.server.contentUrl() + "missing";
        open(maps, maps.get(0).name_id);
        TestServer.waitFor(() -> activity.findViewById(R.id.progressImg).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.progressImg).getVisibility());
        // After a failed load the map view is INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.mapView).getVisibility());
    }

    @Test
    public void wallpaperSavesItsPictureAsPng() throws Exception {
        open(UnitData.getUnits("Type_Root_Wp", "", ""), "wp-barbarian");
        TestServer.waitFor(() -> fragment.mapBitmap != null);
        activity.findViewById(R.id.btnAction).performClick();
        // The picture is written as a PNG named after the name_id, in the app's external files
        // folder under cynotro_us_down.
        File saved = new File(activity.getExternalFilesDir(null), "cynotro_us_down/wp-barbarian.png");
        assertTrue(saved.length() > 0);
        assertEquals("Saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperIsNotSavedWhereTheFolderIsNotWritable() throws Exception {
        open(UnitData.getUnits("Type_Root_Wp", "", ""), "wp-arena");
        TestServer.waitFor(() -> fragment.mapBitmap != null);
        // A file where the folder should be: it can be neither made nor written to.
        File folder = new File(activity.getExternalFilesDir(null), "cynotro_us_down");
        // createNewFile has to succeed, which proves the folder's path is now a plain file; saving
        // must then fail without creating the picture.
        assertTrue(folder.createNewFile());
        activity.findViewById(R.id.btnAction).performClick();
        assertFalse(new File(folder, "wp-arena.png").exists());
        assertEquals("The picture can't be saved here.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guideShowsItsText() {
        // A guide is opened from Global_Application.guides by its name_id, the same way units are
        // opened from their list.
        open(Global_Application.guides, "war-planning");
        assertEquals("Planning a Clan War", activity.titleText.getText().toString());
        assertEquals("Scout every base, pick a mirror target and save your heroes for the second attack.",
                text(R.id.txtDes));
    }
}
