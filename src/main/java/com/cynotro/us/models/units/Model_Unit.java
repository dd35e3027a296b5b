package com.cynotro.us.models.units;

import android.content.Context;
import android.text.TextUtils;

import com.cynotro.us.models.units.sub.IconDesModel;
import com.cynotro.us.models.units.sub.NewLevelItem;

import app.ads.AppHelper;
import app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One unit, map, wallpaper or guide as the content server sends it. rootId tells which of the
 * four it is.
 */
public class Model_Unit {
    public String _id, name_id, name, des, img, catId, typeId, rootId, copy_link, elixir_type;
    public String[] catIds;
    public int icon_res_id, viewCount, downCount, likeCount;
    public List<Model_Unit_Level> levels;
    // Icon-and-text facts shown under a unit's stats.
    public List<IconDesModel> icons;

    public String getTitle() {
        return name;
    }

    public String getName() {
        return name;
    }

    public boolean isUnits() {
        return "Type_Root_Units".equals(rootId);
    }

    public boolean isMap() {
        return "Type_Root_Maps".equals(rootId);
    }

    public boolean isMapsOrWallpapers() {
        return isMap() || "Type_Root_Wp".equals(rootId);
    }

    /**
     * The image address. A unit without its own img falls back to its picture by name when byName
     * is set.
     */
    public String getPic(boolean byName) {
        if (TextUtils.isEmpty(img) && byName && isUnits() && !TextUtils.isEmpty(name)) {
            return AppUtils.getImageUrl(name);
        }
        return img;
    }

    public String getSubTitle(Context context) {
        return AppHelper.getCategoryTitles(typeId == null ? "" : typeId, catId == null ? "" : catId, context);
    }

    /**
     * The new items of the level with that number; empty when no level has it.
     */
    public List<NewLevelItem> getListNewItems(int level) {
        if (levels != null) {
            for (Model_Unit_Level l : levels) {
                if (l != null && l.level == level && l.new_items != null) {
                    return l.new_items;
                }
            }
        }
        return new ArrayList<>();
    }
}
