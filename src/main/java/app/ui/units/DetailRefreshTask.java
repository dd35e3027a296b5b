/*
 * Interstitial helper for a detail fragment: when the ad flow finishes, onFinished hands control
 * back to the fragment through continueAfterAd.
 */
package app.ui.units;

import android.content.Context;

import app.ads.interstitial.InterstitialHelper;

import com.cynotro.us.coc._activities.DetailFragment;

public class DetailRefreshTask extends InterstitialHelper {

    public final DetailFragment detailFragment;

    public DetailRefreshTask(DetailFragment detailFragment, Context context) {
        super(context);
        this.detailFragment = detailFragment;
    }

    @Override
    public void onFinished() {
        detailFragment.continueAfterAd();
    }
}
