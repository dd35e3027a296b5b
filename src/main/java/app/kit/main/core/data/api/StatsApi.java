package app.kit.main.core.data.api;

import android.net.Uri;
import android.text.TextUtils;

import com.cynotro.us.models.stats.rank.Api_Stats_Res_US;
import com.google.gson.Gson;

import app.data.UnitData;

import org.json.JSONObject;

/**
 * Client of the game's public API: rankings by location, legend seasons, and a player or a clan
 * by tag.
 */
public class StatsApi {
    // Set from the settings by Global_Application.
    public static String baseUrl = "";
    // The league whose seasons hold the legend trophies rankings.
    public static final String LEGEND_LEAGUE = "29000022";

    /**
     * The path of a category's ranking. Legend trophies of the current season (empty seasonId)
     * are the global players' ranking.
     */
    public static String rankingPath(String categoryId, String locationId, String seasonId) {
        switch (categoryId) {
            case "Cat_Stats_Players_Legend_Trophies":
                if (TextUtils.isEmpty(seasonId)) {
                    return "locations/global/rankings/players";
                }
                return "leagues/" + LEGEND_LEAGUE + "/seasons/" + Uri.encode(seasonId);
            case "Cat_Stats_Players_Versus_Trophies":
                return "locations/" + Uri.encode(locationId) + "/rankings/players-versus";
            case "Cat_Stats_Clans_Trophies":
                return "locations/" + Uri.encode(locationId) + "/rankings/clans";
            case "Cat_Stats_Clans_Versus_Trophies":
                return "locations/" + Uri.encode(locationId) + "/rankings/clans-versus";
            default:
                return "locations/" + Uri.encode(locationId) + "/rankings/players";
        }
    }

    // One page of a ranking; null when the server can't be read.
    public static Api_Stats_Res_US getRankings(String categoryId, String locationId, String before, String seasonId,
            String after, int limit) {
        String address = baseUrl + rankingPath(categoryId, locationId, seasonId) + "?limit=" + limit;
        if (!TextUtils.isEmpty(after)) {
            address += "&after=" + Uri.encode(after);
        }
        if (!TextUtils.isEmpty(before)) {
            address += "&before=" + Uri.encode(before);
        }
        String body = UnitData.fetch(address);
        return body == null ? null : new Gson().fromJson(body, Api_Stats_Res_US.class);
    }

    /**
     * A player (Cat_Stats_Players_Detail) or a clan (Cat_Stats_Clans_Detail) by its tag without
     * '#'; null for an unknown tag.
     */
    public static JSONObject getDetail(String catId, String tag) {
        String kind = "Cat_Stats_Clans_Detail".equals(catId) ? "clans/" : "players/";
        String body = UnitData.fetch(baseUrl + kind + Uri.encode("#" + tag.toUpperCase()));
        try {
            return body == null ? null : new JSONObject(body);
        } catch (Exception e) {
            return null;
        }
    }
}
