/*
 * Robolectric tests of list rules: where AdPositioning puts native ads among items and maps list
 * positions back to items, which units UnitLoader.filterUnits keeps for a type and category, and
 * how UnitLoader.toSimpleModel names a row and decides whether a value is shown. Results are
 * joined into strings so that each case fits one assertEquals.
 */
package app.units;

import static org.junit.Assert.assertEquals;

import com.cynotro.us.models.units.Model_Unit;
import com.cynotro.us.models.units.SimpleModel;

import app.ads.nativeads.AdPositioning;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {

    @Test
    public void adsStandAtTwoThenEveryTwenty() {
        AdPositioning ads = new AdPositioning();
        String slots = "", items = "";
        for (int count : new int[]{1, 2, 21, 22, 40}) {
            // Ads stand at list positions 2, 22, 42 and so on, and one counts once all items
            // before it are placed: 2 items fill positions 0 and 1 for one slot, 21 items end at
            // position 21 so the ad at 22 makes two, and 40 items end at 41 for three.
            slots += ads.getAdSlots(count);
        }
        for (int position = 0; position < 24; position++) {
            // With 21 items, an ad position gives -1, and items after the first ad shift down by
            // one, so position 21 is item 20; position 23 lies past the last item and gives -1
            // without being an ad.
            items += ads.getItemPosition(position, 2, 21) + (ads.isAdPosition(position, 2) ? "ad " : " ");
        }
        assertEquals("01223", slots);
        assertEquals("0 1 -1ad 2 3 4 5 6 7 8 9 10 11 12 13 14 15 16 17 18 19 20 -1ad -1 ", items);
        assertEquals(false, ads.isAdPosition(22, 1));
    }

    static Model_Unit unit(String name, String typeId, String catId, String... catIds) {
        Model_Unit unit = new Model_Unit();
        unit.name = name;
        unit.typeId = typeId;
        unit.catId = catId;
        unit.catIds = catIds;
        return unit;
    }

    static String names(String typeId, String catId, List<Model_Unit> units) {
        String names = "";
        for (Model_Unit unit : UnitLoader.filterUnits(null, typeId, catId, units)) {
            names += unit.name + ":" + unit.typeId + "/" + unit.catId + " ";
        }
        return names;
    }

    @Test
    public void filterUnitsMatchesTypeCategoryOrCatIds() {
        List<Model_Unit> units = Arrays.asList(unit("A", "troops", "units_th"), unit("B", "troops", "units_bh"),
                unit("C", "spells", "units_th"), unit("D", null, "units_th"), unit("E", "heroes", "x", "troops", "spells"));
        // E matches through its catIds and comes back as troops/units_th, while D, which has no
        // typeId, is left out.
        assertEquals("A:troops/units_th E:troops/units_th ", names("troops", "units_th", units));
        // An empty category keeps every troops unit, and E comes back with an empty category.
        assertEquals("A:troops/units_th B:troops/units_bh E:troops/ ", names("troops", "", units));
        // An empty type, and the favorite type, both give no units from this list.
        assertEquals("", names("", "", units) + names("Type_CoC_Favorite", "units_th", units));
    }

    static String model(String type, Object value) {
        // Each row excludes "level" and uses a minimum of 0.
        SimpleModel model = UnitLoader.toSimpleModel(new String[]{"level"}, type, value, 0);
        return model == null ? "- " : model.name + "=" + model.value + (model.isNumber ? "# " : " ");
    }

    @Test
    public void toSimpleModelNamesRowsAndKeepsShownValues() {
        // Names are the type upper-cased with spaces, "1_5s" reads as "1.5 SECONDS", "1,200"
        // becomes the number 1200, and booleans give the text Yes or No.
        assertEquals("HIT POINTS=45# DAMAGE AFTER 1.5 SECONDS=1200# DAMAGE AFTER 5.25 SECONDS=9.5# "
                + "PREFERRED TARGET=Air, Ground FLYING=Yes FLYING=No ", model("hitpoints", 45)
                + model("damage_after_1_5s", "1,200") + model("damage_after_5_25s", "9.5")
                + model("preferred_target", "Air, Ground") + model("flying", true) + model("flying", false));
        // Not shown: a number at or below the minimum, an excluded type, other number types, no value.
        assertEquals("- - - - - - ", model("cost", 0) + model("level", 3) + model("cost", 5L) + model("cost", 1.5)
                + model("cost", "") + model("cost", null));
    }
}
