/*
 * Static helpers shared across screens. They cover ad gating, which uses a shared-preferences flag
 * and a view counter kept in Global_Application. They build intents for opening links, sharing the
 * app and browsing the developer's store page. They also map category keys to display titles, open
 * a unit's detail in one or two panes, derive grid column counts from screen width, and send error
 * reports through Crashlytics. The methods that start activities or touch files catch their own
 * exceptions and either log them through logError or drop them.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.crashlytics.android.Crashlytics;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.coc._activities.DetailActivity;
import com.cynotro.us.coc._activities.DetailFragment;
import com.cynotro.us.coc._common.Global_Application;
import com.cynotro.us.models.units.Model_Unit;

import app.utils.CommonUtils;

import java.io.File;

public class AppHelper {
    /**
     * All three flags are true; the other two copy adsEnabled when the class is initialised, and
     * the Boolean is unboxed wherever it is tested with !.
     */
    public static final Boolean adsEnabled = true;
    public static final Boolean secondaryEnabled = adsEnabled;
    public static final Boolean tertiaryEnabled = secondaryEnabled;

    /**
     * Always returns true, independent of the flags and of the remove-ads preference read by
     * shouldShowAds.
     */
    public static boolean isAdsAllowed() {
        return true;
    }

    /**
     * Ads show unless adsEnabled is false or the default preferences hold key_remove_ads_clash_wp
     * as true; a missing key defaults to false, so ads show.
     */
    public static boolean shouldShowAds(Context context) {
        boolean z = false;
        if (!adsEnabled) {
            return false;
        }
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if (defaultSharedPreferences != null) {
            z = defaultSharedPreferences.getBoolean("key_remove_ads_clash_wp", false);
        }
        return !z;
    }

    /**
     * Builds a two-button dialog themed with R.style.myDialog; an OutOfMemoryError while building
     * it is swallowed, and other exceptions go to logError.
     */
    public static void showMoreAppsDialog(final Context context) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.myDialog));
            builder.setTitle(context.getString(R.string.more_app));
            builder.setMessage(context.getString(R.string.str_moreapp_content));
            DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    String storeId = context.getString(R.string.app_store);
                    // The market: URI targets an installed store app first; when no activity
                    // handles it, ActivityNotFoundException triggers the web fallback to the same
                    // publisher id, and if that also fails nothing happens.
                    try {
                        context.startActivity(
                                new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + storeId)));
                    } catch (ActivityNotFoundException e) {
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://play.google.com/store/apps/developer?id=" + context.getString(R.string.app_store))));
                        } catch (Exception ignore) {
                        }
                    }
                }
            };
            builder.setPositiveButton(context.getString(R.string.get_more_app), positiveListener);
            // The negative button has an empty handler, so tapping it only dismisses the dialog.
            DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            };
            builder.setNegativeButton(context.getString(R.string.later), negativeListener);
            builder.create().show();
        } catch (OutOfMemoryError ignore) {
        } catch (Exception e) {
            logError(e);
        }
    }

    /**
     * Any failure, such as no installed app being able to view the URI, is ignored silently.
     */
    public static void openUrl(Context context, String url) {
        try {
            context.startActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception ignore) {
        }
    }

    public static final String getBucketName() {
        return "cynotro_us_down";
    }

    /**
     * Wraps the text in an Exception so that plain messages reach Crashlytics through logError as
     * non-fatal reports.
     */
    public static void logMessage(String msg) {
        try {
            logError(new Exception(msg));
        } catch (Exception e) {
        }
    }

    /**
     * The shared text embeds the store listing built from this app's own package name, with the
     * app's full name as subject; the chooser lets the user pick the target app.
     */
    public static void shareApp(Context ctx) {
        try {
            String link = "https://play.google.com/store/apps/details?id=" + ctx.getPackageName();
            String shareBody = ctx.getString(R.string.app_name_full);
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
            sharingIntent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + link + " \n\n");
            ctx.startActivity(Intent.createChooser(sharingIntent, "Share with:"));
        } catch (Exception ex) {
            logError(ex);
        }
    }

    /**
     * Creates the directory when it is missing, then re-checks with a fresh File that it exists as
     * a directory before asking canWrite. A null or empty path gives false. A path that exists as
     * a plain file also gives false, since mkdirs cannot replace it and isDirectory stays false.
     */
    public static boolean isWritableDir(String dirPath) {
        boolean writable = false;
        try {
            if (TextUtils.isEmpty(dirPath)) {
                return false;
            }
            File file = new File(dirPath);
            try {
                if (!(file.exists() && file.isDirectory())) {
                    file.mkdirs();
                }
            } catch (Exception e) {
                // A mkdirs failure is only reported; the check below still decides the result.
                logMessage("root.mkdirs" + e.toString());
            }
            file = new File(dirPath);
            if (file.exists() && file.isDirectory()) {
                writable = file.canWrite();
            }
            return writable;
        } catch (OutOfMemoryError e) {
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Order matters. The town-hall and builder-hall replacements use contains, so they apply
     * anywhere in the key, e.g. "town-hall-12" gives "TH-12". Any other key ending in "-base" but
     * "funny-base" (which has its own title) is then upper-cased with spaces, e.g. "war-base" gives
     * "WAR BASE", before any exact match is tried.
     * Unknown keys give "", and a null key throws.
     */
    public static String getCategoryTitle(String key, Context mContext) {
        if (key.contains("town-hall-")) {
            return key.replace("town-hall-", "TH-");
        }
        if (key.contains("builder-hall-")) {
            return key.replace("builder-hall-", "BH-");
        }
        if (key.endsWith("-base") && !key.equals("funny-base")) {
            return key.replace("-", " ").toUpperCase();
        }
        if (key.equals("Cat_Tool_Gem_Calc_Buy")) {
            return "Buy Gems Calc";
        }
        if (key.equals("Cat_Tool_Gem_Calc_HV")) {
            return "H.Village Calc";
        }
        if (key.equals("Cat_Tool_Gem_Calc_BB")) {
            return "B.Base Calc";
        }
        if (key.equals("Cat_Tool_Xp_Calc")) {
            return "Experience Calc";
        }
        if (key.equals("Cat_Tool_Gem_Calc")) {
            return "Gem Calc";
        }
        if (key.equals("Type_Root_Units")) {
            return "Units";
        }
        // From here on, titles are read from string resources through mContext, so mContext is
        // used only for these keys; the literal titles above and the empty fallback work with a
        // null mContext.
        if (key.equals("Type_Root_Wp")) {
            return mContext.getString(R.string.Type_Root_Wp);
        }
        if (key.equals("Type_Root_Maps_bb")) {
            return mContext.getString(R.string.Type_Root_Maps_bb);
        }
        if (key.equals("Type_Root_Maps_th")) {
            return mContext.getString(R.string.Type_Root_Maps_th);
        }
        if (key.equals("funny-base")) {
            return mContext.getString(R.string.Type_Root_Maps_fun);
        }
        if (key.equals("clash-of-clans-wallpapers")) {
            return mContext.getString(R.string.Cat_WP_Clash);
        }
        if (key.equals("clash-royale-wallpapers")) {
            return mContext.getString(R.string.Cat_WP_Royale);
        }
        if (key.equals("siege_machines")) {
            return mContext.getString(R.string.Type_CoC_Siege_Machines);
        }
        if (key.equals("resources")) {
            return mContext.getString(R.string.Type_CoC_Resources);
        }
        if (key.equals("army")) {
            return mContext.getString(R.string.Type_CoC_Army);
        }
        if (key.equals("troops")) {
            return mContext.getString(R.string.Type_CoC_Troops);
        }
        if (key.equals("heroes")) {
            return mContext.getString(R.string.Type_CoC_Hero);
        }
        if (key.equals("spells")) {
            return mContext.getString(R.string.Type_CoC_Spells);
        }
        if (key.equals("defense")) {
            return mContext.getString(R.string.Type_CoC_Defense);
        }
        if (key.equals("traps")) {
            return mContext.getString(R.string.Type_CoC_Trap);
        }
        if (key.equals("Books")) {
            return mContext.getString(R.string.Cat_Magic_Books);
        }
        if (key.equals("Hammers")) {
            return mContext.getString(R.string.Cat_Magic_Hammers);
        }
        if (key.equals("Potions")) {
            return mContext.getString(R.string.Cat_Magic_Potions);
        }
        if (key.equals("Rings")) {
            return mContext.getString(R.string.Cat_Magic_Rings);
        }
        if (key.equals("Runes")) {
            return mContext.getString(R.string.Cat_Magic_Runes);
        }
        if (key.equals("units_th")) {
            return mContext.getString(R.string.Type_Units_TH);
        }
        if (key.equals("units_bh")) {
            return mContext.getString(R.string.Type_Units_BH);
        }
        if (key.equals("units_temporary")) {
            return mContext.getString(R.string.Type_Units_Tmp);
        }
        if (key.equals("units_magic_item")) {
            return mContext.getString(R.string.Type_Units_Magic);
        }
        if (key.equals("Type_Stats_Clans")) {
            return mContext.getString(R.string.Type_Stats_Clans);
        }
        if (key.equals("Type_Stats_Players")) {
            return mContext.getString(R.string.Type_Stats_Players);
        }
        if (key.equals("Cat_Stats_Players_Trophies")) {
            return mContext.getString(R.string.Cat_Stats_Players_Trophies);
        }
        if (key.equals("Cat_Stats_Players_Versus_Trophies")) {
            return mContext.getString(R.string.Cat_Stats_Players_Versus_Trophies);
        }
        if (key.equals("Cat_Stats_Clans_Trophies")) {
            return mContext.getString(R.string.Cat_Stats_Clans_Trophies);
        }
        if (key.equals("Cat_Stats_Clans_Versus_Trophies")) {
            return mContext.getString(R.string.Cat_Stats_Clans_Versus_Trophies);
        }
        if (key.equals("Type_Root_Guide")) {
            return mContext.getString(R.string.Type_Root_Guide);
        }
        if (key.equals("Cat_Guide_Video_TH")) {
            return mContext.getString(R.string.Cat_Guide_Video_TH);
        }
        if (key.equals("Cat_Guide_Video_BB")) {
            return mContext.getString(R.string.Cat_Guide_Video_BB);
        }
        if (key.equals("get-free-gems")) {
            return mContext.getString(R.string.Cat_Guide_FreeGems);
        }
        if (key.equals("beginners-guides")) {
            return mContext.getString(R.string.Cat_Guide_NewBie);
        }
        if (key.equals("amy-compositions")) {
            return mContext.getString(R.string.Cat_Guide_Amy_Compositions);
        }
        if (key.equals("gameplay")) {
            return mContext.getString(R.string.Cat_Guide_Gameplay);
        }
        if (key.equals("clan-war")) {
            return mContext.getString(R.string.Cat_Guide_Clan_War);
        }
        if (key.equals("base-layouts-design")) {
            return mContext.getString(R.string.Cat_Guide_Base_Design);
        }
        return key.equals("tactics-attack-strategies") ? mContext.getString(R.string.Cat_Guide_Tactics) : "";
    }

    /**
     * Joins the two titles with " - " unless both ids are equal. For example, typeId "troops" with
     * catId "town-hall-12" gives the troops title followed by " - TH-12", while "troops" twice
     * gives that title once.
     */
    public static String getCategoryTitles(String typeId, String catId, Context mContext) {
        if (typeId.equals(catId)) {
            return getCategoryTitle(typeId, mContext);
        }
        return getCategoryTitle(typeId, mContext) + " - " + getCategoryTitle(catId, mContext);
    }

    public static void noOp() {
    }

    /**
     * The selected unit is stored before either branch runs. In two-pane mode ctx must be a FragmentActivity.
     * Otherwise the cast throws and the exception is logged. A null unit or context does nothing.
     */
    public static void openDetail(boolean twoPane, Model_Unit unit, Context ctx) {
        if (unit != null && ctx != null) {
            try {
                Global_Application.selectedUnit = unit;
                if (twoPane) {
                    FragmentTransaction transaction = ((FragmentActivity) ctx).getSupportFragmentManager().beginTransaction();
                    // The fragment replaces whatever occupies R.id.sidebar and receives the unit's
                    // name_id plus twoPane, which is always true on this branch.
                    transaction.replace(R.id.sidebar, DetailFragment.newInstance(unit.name_id, twoPane), null);
                    transaction.commit();
                    return;
                }
                // The intent carries no extras; the unit reaches DetailActivity only through
                // Global_Application.selectedUnit, set above.
                ctx.startActivity(new Intent(ctx, DetailActivity.class));
            } catch (OutOfMemoryError ignore) {
            } catch (Exception e) {
                logError(e);
            }
        }
    }

    /**
     * If reporting the exception itself throws, the secondary failure is reported once; a throw
     * from that second call propagates to the caller.
     */
    public static void logError(Exception e) {
        try {
            Crashlytics.logException(e);
        } catch (OutOfMemoryError | Exception e2) {
            Crashlytics.logException(e2);
        }
    }

    /**
     * Divides screen width by itemSize in integer arithmetic, so Math.round has nothing left to
     * round: width 1080 with itemSize 300 gives 3, not 4. A non-positive width or a result of 0
     * gives 1. An itemSize of 0 throws ArithmeticException, which is caught and also gives 1.
     */
    public static int calcSpanCount(Context mContext, int itemSize) {
        int sp = 1;
        try {
            int width = CommonUtils.getScreenWidth(mContext);
            if (width <= 0) {
                return sp;
            }
            sp = Math.round(width / itemSize);
            return sp > 0 ? sp : 1;
        } catch (Exception e) {
            return 1;
        }
    }

    public static int calcSpanCountDefault(Context mContext) {
        int sp = 1;
        try {
            int width = CommonUtils.getScreenWidth(mContext);
            if (width <= 0) {
                return 1;
            }
            // Below 600 the width is divided by half of itself, e.g. 500 / 250 = 2 and 599 / 299 =
            // 2. A width of 1 makes the divisor 0, and the ArithmeticException is caught, giving
            // 1.
            if (width < 600) {
                sp = Math.round(width / Math.round(width / 2));
            } else {
                // From 600 upward there is one column per 200 units of width, truncated: 1080
                // gives 5.
                sp = Math.round(width / 200);
            }
            if (sp <= 0) {
                sp = 1;
            }
            return sp;
        } catch (Exception e) {
            return 1;
        }
    }

    // Returns true on every third viewed item and resets the counter.
    public static Boolean shouldShowInterstitial() {
        Boolean isShow = false;
        if (!adsEnabled) {
            return isShow;
        }
        // The counter is a static in Global_Application, so item views from every screen add to
        // the same count; with ads disabled it is left untouched.
        Global_Application.viewItemCount++;
        Log.e("ads", "----ViewItemCount: " + Global_Application.viewItemCount);
        if (Global_Application.viewItemCount >= 3) {
            isShow = true;
            Global_Application.viewItemCount = 0;
        }
        return isShow;
    }
}
