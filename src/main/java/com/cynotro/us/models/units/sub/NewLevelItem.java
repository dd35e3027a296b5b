package com.cynotro.us.models.units.sub;

import app.utils.AppUtils;

/**
 * An item that a level unlocks, e.g. a new building of the town hall.
 */
public class NewLevelItem {
    public String name, des, pic;

    public String getTitle() {
        return name;
    }

    public String getPic() {
        return AppUtils.getImageUrl(pic);
    }

    public String getDES() {
        return des;
    }
}
