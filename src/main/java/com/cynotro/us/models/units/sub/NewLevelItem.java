package com.cynotro.us.models.units.sub;

/**
 * An item that a level unlocks, e.g. a new building of the town hall.
 */
public class NewLevelItem {
    public String name, des, pic;

    public String getTitle() {
        return name;
    }

    public String getPic() {
        return b.v.y.g(pic);
    }

    public String getDES() {
        return des;
    }
}
