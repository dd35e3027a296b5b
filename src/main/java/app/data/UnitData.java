package app.data;

import android.net.Uri;

import com.cynotro.us.models.units.Model_Unit;

import app.ads.AppHelper;
import app.units.UnitListType;
import app.units.UnitListTypeAlt;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Client of the app's content server: units, maps, wallpapers and guides as JSON lists.
 */
public class UnitData {
    // Set from the settings by Global_Application.
    public static String baseUrl = "";

    public static List<Model_Unit> getUnits(String rootId, String catId, String typeId) {
        return getUnits(rootId, catId, typeId, "");
    }

    /**
     * An empty catId or typeId does not filter; sortId orders the list ("new", "view", "down"
     * or "like"). null when the server can't be read.
     */
    public static List<Model_Unit> getUnits(String rootId, String catId, String typeId, String sortId) {
        String body = fetch(baseUrl + "units?root=" + Uri.encode(rootId) + "&cat=" + Uri.encode(catId)
                + "&type=" + Uri.encode(typeId) + "&sort=" + Uri.encode(sortId));
        return body == null ? null : new Gson().<List<Model_Unit>>fromJson(body, new UnitListType().getType());
    }

    public static List<Model_Unit> getGuides(String typeId) {
        String body = fetch(baseUrl + "guides?type=" + Uri.encode(typeId));
        return body == null ? null : new Gson().<List<Model_Unit>>fromJson(body, new UnitListTypeAlt().getType());
    }

    /**
     * The body of a GET, or null for an answer other than 200 and for a failed connection.
     */
    public static String fetch(String address) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Accept", "application/json");
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } catch (Exception e) {
            AppHelper.logError(e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
