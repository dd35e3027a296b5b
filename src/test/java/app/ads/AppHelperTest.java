/*
 * Robolectric tests of AppHelper's static helpers against the test Application. They cover the
 * remove-ads preference, the category title rules, grid span counts, interstitial pacing through
 * Global_Application.viewItemCount, the writable directory check, opening an address and
 * crash-report logging. The interstitial test sets the shared static counter itself before
 * counting.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import com.cynotro.us.coc._common.Global_Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void removeAdsFlagTurnsAdsOff() {
        // This first check only holds while the preferences hold no true value for the remove-ads
        // key.
        assertTrue(AppHelper.shouldShowAds(app));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_remove_ads_clash_wp", true).commit();
        assertFalse(AppHelper.shouldShowAds(app));
    }

    @Test
    public void categoryTitlesFollowTheOrderOfRules() {
        assertEquals("TH-12", AppHelper.getCategoryTitle("town-hall-12", app));
        assertEquals("BH-9", AppHelper.getCategoryTitle("builder-hall-9", app));
        // The town-hall rule comes before the "-base" one.
        assertEquals("TH-base", AppHelper.getCategoryTitle("town-hall-base", app));
        assertEquals("WAR BASE", AppHelper.getCategoryTitle("war-base", app));
        assertEquals("Troops", AppHelper.getCategoryTitle("troops", app));
        // An id that matches no rule gives an empty string, not null.
        assertEquals("", AppHelper.getCategoryTitle("unknown", app));
        assertEquals("Spells", AppHelper.getCategoryTitles("spells", "spells", app));
        // When catId matches nothing, the type title and the separator are still returned, giving
        // "Units - " with an empty tail.
        assertEquals("Units - ", AppHelper.getCategoryTitles("Type_Root_Units", "unknown", app));
    }

    @Test
    public void spanCountsDivideTheScreenWidth() {
        // Robolectric's default screen is 320 dp wide.
        assertEquals(4, AppHelper.calcSpanCount(app, 70));
        // With 320 dp and 70 dp items, 320 / 70 = 4.57 gives 4 above, so the count is rounded
        // down; a width of 0 still gives one column instead of failing.
        assertEquals(1, AppHelper.calcSpanCount(app, 0));
    }

    @Test
    public void everyThirdViewShowsAnInterstitial() {
        // The counter is static, so it is set to 0 first to make the count start from a known
        // value.
        Global_Application.viewItemCount = 0;
        // Calls one and two answer false, and the third answers true and puts the counter back to
        // 0, so the cycle repeats every three views.
        assertFalse(AppHelper.shouldShowInterstitial());
        assertFalse(AppHelper.shouldShowInterstitial());
        assertTrue(AppHelper.shouldShowInterstitial());
        assertEquals(0, Global_Application.viewItemCount);
    }

    @Test
    public void writableDirIsCreatedAndCheckedButAFileIsNot() throws Exception {
        File root = Files.createTempDirectory("bucket").toFile();
        // The bucket path under a fresh temp directory does not exist beforehand, so passing means
        // a missing directory is accepted.
        assertTrue(AppHelper.isWritableDir(new File(root, AppHelper.getBucketName()).getPath()));
        File file = new File(root, "plain");
        assertTrue(file.createNewFile());
        // A path below a plain file cannot become a directory, so it fails; the empty path fails
        // as well.
        assertFalse(AppHelper.isWritableDir(new File(file, "sub").getPath()));
        assertFalse(AppHelper.isWritableDir(""));
    }

    @Test
    public void openUrlStartsAViewOfTheAddress() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AppHelper.openUrl(activity, "https://example.com/page");
        // Robolectric records the started activity instead of launching it, so its intent can be
        // read back.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/page", intent.getDataString());
    }

    @Test
    public void messagesAreReportedThroughTheCrashReporter() {
        AppHelper.logMessage("sync failed");
        // The message is logged as the message of a throwable under the tag Crashlytics, so the
        // check reads log.throwable.
        assertTrue(ShadowLog.getLogsForTag("Crashlytics").stream()
                .anyMatch(log -> "sync failed".equals(log.throwable.getMessage())));
    }
}
