package app.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.coc._common.Global_Application;
import com.cynotro.us.models.stats.us.Location;
import com.cynotro.us.models.units.Model_Unit;
import com.cynotro.us.models.units.SimpleModel;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ad.sdk.AdNetwork;
import app.ads.AppHelper;
import app.data.UnitData;
import app.units.UnitLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The app's small utilities: loaded data, snackbars and toasts, icons of stat rows and views
 * shown or hidden together.
 */
public class AppUtils {

    // The loaded units; empty until DataLoader has run.
    public static List<Model_Unit> getUnits(Context context) {
        return Global_Application.units;
    }

    // The loaded guides; empty until DataLoader has run.
    public static List<Model_Unit> getGuides(Context context) {
        return Global_Application.guides;
    }

    /**
     * The ranking locations bundled in assets/locations.json. An unreadable file gives an empty
     * list.
     */
    public static List<Location> getLocations(Context context) {
        try {
            List<Location> list = new Gson().fromJson(UnitLoader.readAsset("locations.json", context),
                    new TypeToken<List<Location>>() {
                    }.getType());
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            AppHelper.logError(e);
        }
        return new ArrayList<>();
    }

    /**
     * Legend seasons: first the current one (empty id), then the twelve past months as yyyy-MM,
     * newest first.
     */
    public static List<Location> getSeasons() {
        List<Location> seasons = new ArrayList<>();
        seasons.add(new Location("", "Current Season"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.US);
        Calendar month = Calendar.getInstance();
        for (int i = 0; i < 12; i++) {
            month.add(Calendar.MONTH, -1);
            String id = format.format(month.getTime());
            seasons.add(new Location(id, id));
        }
        return seasons;
    }

    // A picture's address on the content server; a full address, or none, is kept as it is.
    public static String getImageUrl(String name) {
        if (TextUtils.isEmpty(name) || name.contains("://")) {
            return name;
        }
        return UnitData.baseUrl + "images/" + Uri.encode(name.toLowerCase(Locale.US).replace(' ', '_'), "/") + ".png";
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // An error on a red snackbar; longShow keeps it up longer.
    public static void showError(View view, String message, boolean longShow) {
        Snackbar snackbar = Snackbar.make(view, message, longShow ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(Color.rgb(183, 28, 28));
        snackbar.show();
    }

    public static void showMessage(View view, String message, boolean longShow) {
        Snackbar.make(view, message, longShow ? Snackbar.LENGTH_LONG : Snackbar.LENGTH_SHORT).show();
    }

    public static void showViews(View[] views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void hideViews(View[] views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the content view; false when the layout can't be inflated, so the caller can finish.
     */
    public static boolean setContentView(Activity activity, int layout) {
        try {
            activity.setContentView(layout);
            return true;
        } catch (Exception e) {
            AppHelper.logError(e);
            return false;
        }
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void loadBanner(String adUnitId, ViewGroup container) {
        if (container != null) {
            AdNetwork.loadBanner(container, adUnitId);
        }
    }

    /**
     * The icon of a stat row by its lower-case name: costs show the resource they are paid in.
     * null when the row has no icon.
     */
    public static Drawable getStatIcon(String name, String elixirType, Context context) {
        int id = 0;
        if (name.contains("cost")) {
            id = "dark_elixir".equals(elixirType) ? R.drawable.ic_dark_elixir
                    : "gold".equals(elixirType) ? R.drawable.ic_gold : R.drawable.ic_elixir;
        } else if (name.contains("time")) {
            id = R.drawable.ic_time;
        } else if (name.contains("hit points") || name.contains("damage")) {
            id = R.drawable.ic_hitpoints;
        } else if (name.contains("trophies")) {
            id = R.drawable.ic_stats_trophy;
        }
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    // Rows fade in one after another as they are first shown.
    public static void animateRow(View view, int position) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setStartDelay(Math.min(position, 10) * 30L).setDuration(200L).start();
    }

    public static void setStatIcon(SimpleModel model, Context context) {
        model.drawable = getStatIcon(model.name.toLowerCase(Locale.US), "", context);
    }
}
