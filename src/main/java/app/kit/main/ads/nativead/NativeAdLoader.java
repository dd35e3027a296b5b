/*
 * Fills one container of a screen with a native ad row: it inflates the list ad layout and sets
 * its headline from a freshly loaded ad, then replaces whatever the container held and makes it
 * visible. A failure before removeAllViews leaves the container untouched, and any exception is
 * logged rather than thrown.
 */
package app.kit.main.ads.nativead;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DreamUS.ClashOfClans.StatsMaps.R;

import ad.sdk.AdNetwork;
import app.ads.AppHelper;

/**
 * Loads one native ad into a container of a screen.
 */
public class NativeAdLoader {

    public static void load(Activity activity, String adUnitId, int containerId) {
        try {
            ViewGroup container = activity.findViewById(containerId);
            View adView = activity.getLayoutInflater().inflate(R.layout.ad_unified_list, container, false);
            ((TextView) adView.findViewById(R.id.ad_headline)).setText(AdNetwork.loadNative(adUnitId).headline);
            container.removeAllViews();
            container.addView(adView);
            container.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }
}
