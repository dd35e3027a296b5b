package app.data;

import android.content.Context;

import com.cynotro.us.coc._common.Global_Application;
import com.cynotro.us.models.units.Model_Unit;

import java.util.List;

/**
 * Loads every unit and guide from the content server into the lists that AppUtils hands out.
 */
public class DataLoader {

    public static void load(Context context) {
        List<Model_Unit> units = UnitData.getUnits("Type_Root_Units", "", "");
        List<Model_Unit> guides = UnitData.getGuides("");
        // A failed load keeps what was there before.
        if (units != null) {
            replace(Global_Application.units, units);
        }
        if (guides != null) {
            replace(Global_Application.guides, guides);
        }
    }

    public static void replace(List<Model_Unit> target, List<Model_Unit> loaded) {
        synchronized (target) {
            target.clear();
            target.addAll(loaded);
        }
    }
}
