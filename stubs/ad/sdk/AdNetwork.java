package ad.sdk;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for the ad network's SDK, a service that can't be had here. Every load answers at
 * once with a plain placeholder ad, and an interstitial closes as soon as it is shown.
 */
public class AdNetwork {

    public static class NativeAd {
        public final String adUnitId;
        public final String headline;

        public NativeAd(String adUnitId) {
            this.adUnitId = adUnitId;
            this.headline = "Placeholder ad (ad network stand-in)";
        }
    }

    public static NativeAd loadNative(String adUnitId) {
        return new NativeAd(adUnitId);
    }

    // A banner is one line of text saying it is a placeholder.
    public static void loadBanner(ViewGroup container, String adUnitId) {
        TextView banner = new TextView(container.getContext());
        banner.setText("Placeholder banner (ad network stand-in)");
        banner.setBackgroundColor(Color.rgb(255, 236, 179));
        banner.setTextColor(Color.BLACK);
        container.addView(banner);
    }

    public static void showInterstitial(String adUnitId, Runnable onClosed) {
        onClosed.run();
    }
}
