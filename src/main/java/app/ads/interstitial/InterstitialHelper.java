package app.ads.interstitial;

import android.content.Context;

import com.DreamUS.ClashOfClans.StatsMaps.R;

import ad.sdk.AdNetwork;
import app.ads.AppHelper;

/**
 * Puts an interstitial in front of an action: show() runs onFinished() once the ad has closed,
 * or at once when no ad is due.
 */
public class InterstitialHelper {
    public Context context;

    public InterstitialHelper(Context context) {
        this.context = context;
    }

    /**
     * An ad is shown when forced or when AppHelper.shouldShowInterstitial() says it is due.
     */
    public void show(boolean force) {
        if (force || AppHelper.shouldShowInterstitial()) {
            AdNetwork.showInterstitial(context.getString(R.string.ad_interstitial_id), this::onFinished);
        } else {
            onFinished();
        }
    }

    public void onFinished() {
    }
}
