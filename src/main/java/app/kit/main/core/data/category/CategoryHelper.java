package app.kit.main.core.data.category;

import com.google.android.material.tabs.TabLayout;

/**
 * Names of the ranking roots and categories, and the category tabs of a root.
 */
public class CategoryHelper {
    public static final String[] PLAYER_CATEGORIES = {"Cat_Stats_Players_Trophies",
            "Cat_Stats_Players_Versus_Trophies", "Cat_Stats_Players_Legend_Trophies"};
    public static final String[] CLAN_CATEGORIES = {"Cat_Stats_Clans_Trophies", "Cat_Stats_Clans_Versus_Trophies"};

    // An unknown id gives "".
    public static String getCategoryName(String id) {
        switch (id) {
            case "Type_Stats_Players":
                return "Players";
            case "Type_Stats_Clans":
                return "Clans";
            case "Cat_Stats_Players_Trophies":
            case "Cat_Stats_Clans_Trophies":
                return "Trophies";
            case "Cat_Stats_Players_Versus_Trophies":
            case "Cat_Stats_Clans_Versus_Trophies":
                return "Versus Trophies";
            case "Cat_Stats_Players_Legend_Trophies":
                return "Legend Trophies";
            default:
                return "";
        }
    }

    // One tab per category of the root, its id as the tab's tag.
    public static void addCategoryTabs(String rootId, TabLayout tabLayout) {
        for (String id : "Type_Stats_Players".equals(rootId) ? PLAYER_CATEGORIES : CLAN_CATEGORIES) {
            tabLayout.addTab(tabLayout.newTab().setText(getCategoryName(id)).setTag(id), false);
        }
    }
}
