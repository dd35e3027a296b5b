package com.cynotro.us.models.stats.rank;

import com.cynotro.us.models.stats.StatModel;

import java.util.List;

/**
 * A page of rankings: {"items":[...],"paging":{"cursors":{"after":"..."}}}.
 */
public class Api_Stats_Res_US {
    public List<StatModel> items;
    public Paging paging;

    public static class Paging {
        public Cursors cursors;
    }

    public static class Cursors {
        public String after;
    }

    // "" when the response has no cursor left, which ends paging.
    public String get_paging_after() {
        if (paging == null || paging.cursors == null || paging.cursors.after == null) {
            return "";
        }
        return paging.cursors.after;
    }
}
