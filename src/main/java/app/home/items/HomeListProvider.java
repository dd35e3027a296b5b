/*
 * Builds the fixed menu entries of the home screen and its sub-screens as lists of HomeModel, each
 * entry carrying a display name, an optional description, an id string and an image file name.
 * getItems picks a list by a category key: most keys delegate to one of the get…Items methods,
 * while "home" and "maps_th" are assembled inline, and "home" also splices in the ranking entries.
 * Every call creates fresh model objects and a fresh list, so a caller may change what it receives
 * without affecting later calls. Some display names come from string resources through the stored
 * Context and others from literals.
 */
package app.home.items;

import android.content.Context;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.models.units.HomeModel;

import java.util.ArrayList;
import java.util.List;

public class HomeListProvider {
    /**
     * Used only for getString lookups, so it must be non-null before any method that resolves a
     * resource name runs; getVideoItems and getToolItems build their lists without touching it.
     */
    public Context context;

    public HomeListProvider(Context context) {
        this.context = context;
    }

    /**
     * Matches the category key exactly and case-sensitively. A key that matches no branch yields
     * an empty list, and a null key throws NullPointerException at the first equals call. For
     * example, "ranking" returns the same three entries that "home" embeds, while "Ranking"
     * returns an empty list.
     */
    public List<HomeModel> getItems(String category) {
        List<HomeModel> listItems = new ArrayList<>();
        if (category.equals("home")) {

            ArrayList<HomeModel> listHomeItems = new ArrayList<>();

            HomeModel unitModel = new HomeModel();
            unitModel.name = context.getString(R.string.coc_items);
            // Descriptions here are literal English strings rather than resources, so unlike the
            // name they are not localized through the resource system.
            unitModel.des = "Home Village, Builder Base, Temporary Units & Magic Items";
            // The home root ids use the "Type_Root_…" pattern, which also appears on the map and
            // wallpaper entries of getMapItems.
            unitModel.id = "Type_Root_Units";
            unitModel.pic_name = "ic_home_units_th.png";

            HomeModel modelMaps = new HomeModel();
            modelMaps.name = context.getString(R.string.maps_layouts);
            modelMaps.des = "Top Maps & Troll Base for Home Village and Builder Base";
            modelMaps.id = "Type_Root_Maps";
            modelMaps.pic_name = "ic_maps_th_home.png";

            HomeModel modelCalculator = new HomeModel();
            modelCalculator.name = context.getString(R.string.xp_gem_calculator);
            modelCalculator.des = "Tool : Calculate Gems, Time, Resource, USD";
            modelCalculator.id = "Type_Root_Tool";
            modelCalculator.pic_name = "ic_home_calc.png";

            HomeModel modelGuide = new HomeModel();
            modelGuide.name = context.getString(R.string.guides_tips);
            modelGuide.des = "Guide : video, beginner, composition, gameplay, clan war, base design";
            modelGuide.id = "Type_Root_Guide";
            modelGuide.pic_name = "ic_home_guides.png";

            HomeModel modelStats = new HomeModel();
            modelStats.name = context.getString(R.string.top_players_clans);
            modelStats.des = "Stats/Search for Top Players, Clans Ranking";
            modelStats.id = "Type_Root_Stats";
            modelStats.pic_name = "ic_home_stats_clan.png";

            // Fetched as a new list of three entries, so the objects spliced in here are not
            // shared with the list a separate "ranking" request returns.
            List<HomeModel> rankingItems = getRankingItems();

            // Insertion order, not declaration order, sets the list order: maps, units, the three
            // ranking entries (clans, players, search), calculator, then guide, for seven entries
            // in all.
            listHomeItems.add(modelMaps);
            listHomeItems.add(unitModel);
            listHomeItems.addAll(rankingItems);
            listHomeItems.add(modelCalculator);
            listHomeItems.add(modelGuide);

            return listHomeItems;
        } else if (category.equals("tools")) {
            return getToolItems();
        } else if (category.equals("maps_th")) {
            // Town hall map levels: each entry gets a literal name, an id of the form
            // "town-hall-N" and an image "thN.png", and no description is assigned.
            ArrayList<HomeModel> listHomeItems = new ArrayList<>();

            // Same id and image as the funny-maps entry in getMapItems, but with no description
            // set.
            HomeModel modelFunny = new HomeModel();
            modelFunny.name = context.getString(R.string.funny_maps);
            modelFunny.id = "funny-base";
            modelFunny.pic_name = "ic_maps_funny.png";

            HomeModel mapTH3 = new HomeModel();
            mapTH3.name = "Town Hall 3";
            mapTH3.id = "town-hall-3";
            mapTH3.pic_name = "th3.png";

            HomeModel mapTH4 = new HomeModel();
            mapTH4.name = "Town Hall 4";
            mapTH4.id = "town-hall-4";
            mapTH4.pic_name = "th4.png";

            HomeModel mapTH5 = new HomeModel();
            mapTH5.name = "Town Hall 5";
            mapTH5.id = "town-hall-5";
            mapTH5.pic_name = "th5.png";

            HomeModel mapTH6 = new HomeModel();
            mapTH6.name = "Town Hall 6";
            mapTH6.id = "town-hall-6";
            mapTH6.pic_name = "th6.png";

            HomeModel mapTH7 = new HomeModel();
            mapTH7.name = "Town Hall 7";
            mapTH7.id = "town-hall-7";
            mapTH7.pic_name = "th7.png";

            HomeModel mapTH8 = new HomeModel();
            mapTH8.name = "Town Hall 8";
            mapTH8.id = "town-hall-8";
            mapTH8.pic_name = "th8.png";

            HomeModel mapTH9 = new HomeModel();
            mapTH9.name = "Town Hall 9";
            mapTH9.id = "town-hall-9";
            mapTH9.pic_name = "th9.png";

            HomeModel mapTH10 = new HomeModel();
            mapTH10.name = "Town Hall 10";
            mapTH10.id = "town-hall-10";
            mapTH10.pic_name = "th10.png";

            HomeModel mapTH11 = new HomeModel();
            mapTH11.name = "Town Hall 11";
            mapTH11.id = "town-hall-11";
            mapTH11.pic_name = "th11.png";

            HomeModel mapTH12 = new HomeModel();
            mapTH12.name = "Town Hall 12";
            mapTH12.id = "town-hall-12";
            mapTH12.pic_name = "th12.png";

            HomeModel mapTH13 = new HomeModel();
            mapTH13.name = "Town Hall 13";
            mapTH13.id = "town-hall-13";
            mapTH13.pic_name = "th13.png";

            // Added from level 13 down to level 3, so the highest level comes first; the result
            // holds 11 entries.
            listHomeItems.add(mapTH13);
            listHomeItems.add(mapTH12);
            listHomeItems.add(mapTH11);
            listHomeItems.add(mapTH10);
            listHomeItems.add(mapTH9);
            listHomeItems.add(mapTH8);
            listHomeItems.add(mapTH7);
            listHomeItems.add(mapTH6);
            listHomeItems.add(mapTH5);
            listHomeItems.add(mapTH4);
            listHomeItems.add(mapTH3);
            return listHomeItems;
        } else if (category.equals("maps")) {
            return getMapItems();
        } else if (category.equals("videos")) {
            return getVideoItems();
        } else if (category.equals("units")) {
            return getUnitItems();
        } else if (category.equals("ranking")) {
            return getRankingItems();
        }

        // Reached only when no branch matched, so unknown keys fall back to this empty list.
        return listItems;
    }

    /**
     * Returns nine guide entries with literal names and descriptions: the two video categories
     * first, town hall before builder base, then seven written guides in a fixed order. The video
     * categories use "Cat_Guide_…" ids, and the written guides use hyphenated slugs.
     */
    public List<HomeModel> getVideoItems() {
        ArrayList<HomeModel> listHomeItems = new ArrayList<>();
        HomeModel bbModel = new HomeModel();
        bbModel.name = "BB Videos Guide";
        bbModel.des = "Videos Guide for Builder Hall";
        bbModel.id = "Cat_Guide_Video_BB";
        bbModel.pic_name = "ic_guide_video_bb.png";

        HomeModel thModel = new HomeModel();
        thModel.name = "HV Videos Guide";
        thModel.des = "Videos Guide for Town Hall";
        thModel.id = "Cat_Guide_Video_TH";
        thModel.pic_name = "ic_guide_video_hv.png";

        HomeModel amyModel = new HomeModel();
        amyModel.name = "Amy Compositions";
        amyModel.des = "Guide collection for Attack Compositions";
        amyModel.id = "amy-compositions";
        amyModel.pic_name = "ic_guide_amy_compositions.png";

        HomeModel beginnerModel = new HomeModel();
        beginnerModel.name = "Beginner Guide";
        beginnerModel.des = "Guides for Newbie";
        beginnerModel.id = "beginners-guides";
        beginnerModel.pic_name = "ic_guide_guide_beginne.png";

        HomeModel clanwarModel = new HomeModel();
        clanwarModel.name = "Clan War Guide";
        clanwarModel.des = "Clan War Guide, tips and tricks";
        clanwarModel.id = "clan-war";
        clanwarModel.pic_name = "ic_guide_clan_war.png";

        HomeModel designModel = new HomeModel();
        designModel.name = "Base Design Guide";
        designModel.des = "Guides for Base Layouts Design";
        designModel.id = "base-layouts-design";
        designModel.pic_name = "ic_guide_base_design.png";

        HomeModel tacticsModel = new HomeModel();
        tacticsModel.name = "Tactics Guide";
        tacticsModel.des = "Guides for Tactics, Strategy";
        tacticsModel.id = "tactics-attack-strategies";
        tacticsModel.pic_name = "ic_guide_tactics.png";

        HomeModel freegemModel = new HomeModel();
        freegemModel.name = "Gems Free Guide";
        freegemModel.des = "How to get Gems Free";
        // The same id and image as the last entry of getToolItems, so the two lists carry entries
        // with equal ids but different names and descriptions.
        freegemModel.id = "get-free-gems";
        freegemModel.pic_name = "ic_guide_free_gems.png";

        HomeModel homePlayModel = new HomeModel();
        homePlayModel.name = "Gameplay Guide";
        homePlayModel.des = "Guides for Clash of Clans Gameplay";
        homePlayModel.id = "gameplay";
        homePlayModel.pic_name = "ic_guide_home_gameplay.png";


        listHomeItems.add(thModel); // videos
        listHomeItems.add(bbModel); // videos
        listHomeItems.add(beginnerModel); // guide
        listHomeItems.add(freegemModel); // guide
        listHomeItems.add(amyModel); // guide
        listHomeItems.add(homePlayModel); // guide
        listHomeItems.add(clanwarModel); // guide
        listHomeItems.add(designModel); // guide
        listHomeItems.add(tacticsModel); // guide

        return listHomeItems;
    }

    /**
     * Returns six map-related entries named from string resources, in this order: town hall bases,
     * builder hall bases, funny maps, wallpapers, then the base editor and attack mapper tools.
     */
    public List<HomeModel> getMapItems() {
        ArrayList<HomeModel> listHomeItems = new ArrayList<>();

        HomeModel bbModel = new HomeModel();
        bbModel.name = context.getString(R.string.bh_base);
        bbModel.des = "Copy Base Directly with LINK for BH 4 - BH 9";
        bbModel.id = "Type_Root_Maps_bb";
        bbModel.pic_name = "ic_maps_bb_home.png";

        HomeModel thModel = new HomeModel();
        thModel.name = context.getString(R.string.th_base);
        thModel.des = "Copy Base Directly with LINK TH 3 - TH 13";
        thModel.id = "Type_Root_Maps_th";
        thModel.pic_name = "ic_maps_th_home.png";

        HomeModel modelEditor = new HomeModel();
        modelEditor.name = context.getString(R.string.base_editor);
        modelEditor.des = "Tool: Copy base from SDCard with Popup";
        modelEditor.id = "Cat_Tool_Base_Editor";
        modelEditor.pic_name = "ic_home_editor_base.png";

        HomeModel wpModel = new HomeModel();
        wpModel.name = context.getString(R.string.wp_hd);
        wpModel.des = "Wallpapers HD for Clash of Clans, Clash Royale";
        wpModel.id = "Type_Root_Wp";
        wpModel.pic_name = "ic_home_clash_wallpapers.png";

        HomeModel modelAttack = new HomeModel();
        modelAttack.name = context.getString(R.string.attack_mapper);
        modelAttack.des = "Tool: Design for ⚔ Attack Mapper with Troops, Spells";
        modelAttack.id = "Cat_Tool_Attack_Mapper";
        modelAttack.pic_name = "ic_home_attack_mapper.png";

        HomeModel modelFunny = new HomeModel();
        modelFunny.name = context.getString(R.string.funny_maps);
        modelFunny.des = "Top troll Base and funny Maps for Town Hall";
        // Shares the id "funny-base" with the first entry built for the "maps_th" key in getItems,
        // but this copy also has a description.
        modelFunny.id = "funny-base";
        modelFunny.pic_name = "ic_maps_funny.png";


        listHomeItems.add(thModel);
        listHomeItems.add(bbModel);
        listHomeItems.add(modelFunny);
        listHomeItems.add(wpModel);
        listHomeItems.add(modelEditor);
        listHomeItems.add(modelAttack);

        return listHomeItems;
    }

    /**
     * Returns the clan ranking, player ranking and tag search entries in that order. getItems
     * calls it both for "ranking" and when assembling "home", so a change here shows up in both
     * lists.
     */
    public List<HomeModel> getRankingItems() {
        ArrayList<HomeModel> listHomeItems = new ArrayList<>();

        HomeModel modelClan = new HomeModel();
        modelClan.name = context.getString(R.string.top_clans);
        modelClan.des = "Stats : Trophies, War Win Streak... for Clans";
        modelClan.id = "Type_Stats_Clans";
        modelClan.pic_name = "ic_home_stats_clan.png";

        HomeModel modelPlayer = new HomeModel();
        modelPlayer.name = context.getString(R.string.top_players);
        modelPlayer.des = "Stats : Trophies, War Stars, Exp Level... for Players";
        modelPlayer.id = "Type_Stats_Players";
        modelPlayer.pic_name = "ic_home_stats_player.png";

        HomeModel modelSearch = new HomeModel();
        modelSearch.name = context.getString(R.string.find_clans_players);
        modelSearch.des = "Search any Players, Clans by TAG";
        modelSearch.id = "Type_Stats_Search";
        modelSearch.pic_name = "ic_home_stats_search.png";

        listHomeItems.add(modelClan);
        listHomeItems.add(modelPlayer);
        listHomeItems.add(modelSearch);

        return listHomeItems;
    }

    /**
     * Returns five entries with literal names in this order: home village gem calculator, builder
     * base gem calculator, gem purchase, experience calculator, then the free-gems guide.
     */
    public List<HomeModel> getToolItems() {
        ArrayList<HomeModel> listHomeItems = new ArrayList<>();

        HomeModel modelGEMTH = new HomeModel();
        modelGEMTH.name = "Village Calculator";
        modelGEMTH.des = "Tool : Calculate Gems, Resource, Time for Home Village";
        modelGEMTH.id = "Cat_Tool_Gem_Calc_HV";
        modelGEMTH.pic_name = "ic_tool_gem_calc_th.png";

        HomeModel modelGEMBB = new HomeModel();
        modelGEMBB.name = "Builder Base Calculator";
        modelGEMBB.des = "Tool : Calculate Gems, Resource, Time for Builder Base";
        modelGEMBB.id = "Cat_Tool_Gem_Calc_BB";
        modelGEMBB.pic_name = "ic_tool_gem_calc_bb.png";

        HomeModel modelGemBuy = new HomeModel();
        modelGemBuy.name = "Buying Gems";
        modelGemBuy.des = "Tool : Calculate Buying Gems";
        modelGemBuy.id = "Cat_Tool_Gem_Calc_Buy";
        modelGemBuy.pic_name = "ic_tool_gem_calc_usd.png";

        HomeModel modelXP = new HomeModel();
        modelXP.name = "XP Calculator";
        modelXP.des = "Tool : Experience Calculator";
        modelXP.id = "Cat_Tool_Xp_Calc";
        modelXP.pic_name = "ic_tool_xp_calc.png";

        HomeModel freegemModel = new HomeModel();
        freegemModel.name = "Guide: Gems Free";
        freegemModel.des = "How to Gems Free - tips and tricks";
        freegemModel.id = "get-free-gems";
        freegemModel.pic_name = "ic_guide_free_gems.png";

        listHomeItems.add(modelGEMTH);
        listHomeItems.add(modelGEMBB);
        listHomeItems.add(modelGemBuy);
        listHomeItems.add(modelXP);
        listHomeItems.add(freegemModel);

        return listHomeItems;
    }

    /**
     * Returns five entries named from string resources: four unit catalogs (home village, builder
     * base, temporary, magic items) followed by the compare tool.
     */
    public List<HomeModel> getUnitItems() {
        ArrayList<HomeModel> listHomeItems = new ArrayList<>();

        HomeModel modelUnits = new HomeModel();
        modelUnits.name = context.getString(R.string.hv_items);
        // UnitTabFactory hands this id on to the lists of tabs 0 to 7 as their category.
        modelUnits.id = "units_th";
        modelUnits.des = "Stats for : Troops, Spells, Buildings, Heroes";
        modelUnits.pic_name = "ic_home_units_th.png";


        HomeModel modelUnitsBB = new HomeModel();
        modelUnitsBB.name = context.getString(R.string.bb_items);
        modelUnitsBB.id = "units_bh";
        modelUnitsBB.des = "Stats for : Troops, Buildings, Heroes";
        modelUnitsBB.pic_name = "ic_home_units_bb.png";

        HomeModel modelUnitsSpell = new HomeModel();
        modelUnitsSpell.name = context.getString(R.string.tmp_items);
        modelUnitsSpell.id = "units_temporary";
        modelUnitsSpell.des = "Stats for Spells, Traps, Troops Temporary";
        modelUnitsSpell.pic_name = "ic_home_units_tmp.png";

        HomeModel modelMagicItem = new HomeModel();
        modelMagicItem.name = context.getString(R.string.magic_items);
        modelMagicItem.des = "Stats for Magic Items : Books, Potions, Runes, Rings";
        modelMagicItem.id = "units_magic_item";
        modelMagicItem.pic_name = "ic_home_units_magic.png";

        HomeModel modelUnitsCompare = new HomeModel();
        modelUnitsCompare.name = context.getString(R.string.compare_items);
        modelUnitsCompare.des = "Compare tool for Troops, Defense, Buildings, Heroes";
        // The four catalog ids follow the "units_…" pattern, while this entry uses the
        // "Cat_Tool_…" pattern shared with the tool entries in getMapItems and getToolItems.
        modelUnitsCompare.id = "Cat_Tool_Compare";
        modelUnitsCompare.pic_name = "ic_home_compare.png";

        listHomeItems.add(modelUnits);
        listHomeItems.add(modelUnitsBB);
        listHomeItems.add(modelUnitsSpell);
        listHomeItems.add(modelMagicItem);
        listHomeItems.add(modelUnitsCompare);

        return listHomeItems;
    }
}
