/*
 * An interstitial ad that, once closed, makes its TypeListFragment run the action stored before
 * the ad showed.
 */
package app.home;

import android.content.Context;

import lib.ads.InterstitialAd;

public class HomeAdListener extends InterstitialAd {

    public final TypeListFragment fragment;

    public HomeAdListener(TypeListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed() {
        fragment.showPendingAction();
    }
}
