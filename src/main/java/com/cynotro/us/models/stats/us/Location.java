package com.cynotro.us.models.stats.us;

import com.DreamUS.ClashOfClans.StatsMaps.R;

/**
 * A ranking location, or a legend season when built by AppUtils.getSeasons().
 */
public class Location {
    public String id, name, countryCode;

    public Location() {
    }

    public Location(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getPic() {
        return R.drawable.ic_stats_location;
    }
}
