/*
 * Turns a menu entry into the Intent of the screen that shows it. intentFor holds every routing
 * rule, and actionFor, mapActionFor and open only build on it. actionFor and mapActionFor decide
 * whether an entry gets a ModelAction, and open starts the activity. Ids are matched in a fixed
 * order: exact ids in the switch first, then the prefix rules, then the guide list.
 */
package base.navigation;

import android.content.Context;
import android.content.Intent;

import com.cynotro.us.coc._activities.AttackMapperActivity;
import com.cynotro.us.coc._activities.ListHostActivity;
import com.cynotro.us.coc._activities.XpCalculatorActivity;
import com.cynotro.us.coc._activities.base_editor.BaseEditorActivity;
import com.cynotro.us.coc._coc_stats.Rank_List_Activity;
import com.cynotro.us.coc._coc_stats.Stats_Search_Activity;
import com.cynotro.us.models.units.HomeModel;

import app.home.items.actions.ModelAction;

import java.util.Arrays;
import java.util.List;

/**
 * Where each menu entry leads. An entry with no screen behind it gets no action.
 */
public class ModelNavigator {
    /**
     * These guide ids open as guide lists in intentFor, matched by exact equality and checked only
     * after the prefix rules.
     */
    public static final List<String> GUIDE_IDS = Arrays.asList("Cat_Guide_Video_TH", "Cat_Guide_Video_BB",
            "beginners-guides", "get-free-gems", "amy-compositions", "gameplay", "clan-war", "base-layouts-design",
            "tactics-attack-strategies");

    public static ModelAction actionFor(HomeModel model, Context context) {
        // The intent is built only to test for a screen and then discarded; the action gets a null
        // url, so it can only open the entry's screen.
        return intentFor(model, context) == null ? null : new ModelAction(model, null);
    }

    // Entries of the town-hall map list: the maps of one town hall, or the funny maps.
    public static ModelAction mapActionFor(HomeModel model, Context context) {
        // For example, "town-hall-12" passes here, while "Type_Root_Maps_bb", which intentFor does
        // open, gets null from this list.
        if (model.id.startsWith("town-hall-") || model.id.equals("funny-base")) {
            return actionFor(model, context);
        }
        return null;
    }

    public static void open(HomeModel model, Context context) {
        Intent intent = intentFor(model, context);
        // An entry with no screen behind it is silently ignored.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public static Intent intentFor(HomeModel model, Context context) {
        String id = model.id;
        // An id with no case falls out of the switch to the checks below; for example, "units_th"
        // reaches the "units_" rule and opens unit tabs.
        switch (id) {
            case "Type_Stats_Players":
            case "Type_Stats_Clans":
                return new Intent(context, Rank_List_Activity.class).putExtra("rootId", id);
            case "Type_Stats_Search":
                return new Intent(context, Stats_Search_Activity.class);
            case "Cat_Tool_Xp_Calc":
                return new Intent(context, XpCalculatorActivity.class);
            case "Cat_Tool_Attack_Mapper":
                return new Intent(context, AttackMapperActivity.class);
            case "Cat_Tool_Base_Editor":
                return new Intent(context, BaseEditorActivity.class);
            case "Type_Root_Maps_th":
                return ListHostActivity.homeList(context, id, model.name);
            case "Type_Root_Wp":
                return ListHostActivity.unitList(context, "Type_Root_Wp", id, "", model.name);
            default:
        }
        if (id.startsWith("units_")) {
            return ListHostActivity.unitTabs(context, id, model.name);
        }
        // All of these list under the root "Type_Root_Maps", with the entry's own id as the
        // category.
        if (id.startsWith("town-hall-") || id.equals("funny-base") || id.equals("Type_Root_Maps_bb")) {
            return ListHostActivity.unitList(context, "Type_Root_Maps", id, "", model.name);
        }
        if (GUIDE_IDS.contains(id)) {
            return ListHostActivity.unitList(context, "Type_Root_Guide", id, "", model.name);
        }
        // Null is the "no screen" signal that actionFor and open test for.
        return null;
    }
}
