package com.cynotro.us.models.units;

import com.cynotro.us.models.units.sub.NewLevelItem;

import java.util.List;

/**
 * One level of a unit. Every int field below level is a stat that UnitLoader.fieldsToModels
 * turns into a row; a stat of 0 is one the unit does not have and gives no row.
 */
public class Model_Unit_Level {
    public int level;
    public String picture;
    public List<NewLevelItem> new_items;
    public int hitpoints, damage_per_second, damage_per_second_A, damage_per_second_B, cost, upgrade_time, brewing_time;
}
