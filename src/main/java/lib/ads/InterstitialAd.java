package lib.ads;

import android.content.Context;

import app.ads.interstitial.InterstitialHelper;

/**
 * The interstitial under the name the home screen uses: onAdClosed() is its onFinished().
 */
public class InterstitialAd extends InterstitialHelper {

    public InterstitialAd(Context context) {
        super(context);
    }

    @Override
    public void onFinished() {
        onAdClosed();
    }

    public void onAdClosed() {
    }
}
