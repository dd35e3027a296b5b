package app.ads.nativeads;

import ad.sdk.AdNetwork;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one loaded native ad per ad slot of the list.
 */
public class AdLoader {
    public final String adUnitId;
    public final List<AdNetwork.NativeAd> ads = new ArrayList<>();
    public NativeAdAdapter adapter;

    public AdLoader(String adUnitId, NativeAdAdapter adapter) {
        this.adUnitId = adUnitId;
        this.adapter = adapter;
    }

    public int getAdCount() {
        return ads.size();
    }

    // Loads ads until there is one for each of the given slots, and drops any beyond them.
    public void fill(int slots) {
        while (ads.size() > slots) {
            ads.remove(ads.size() - 1);
        }
        while (ads.size() < slots) {
            ads.add(AdNetwork.loadNative(adUnitId));
        }
    }

    // Replaces every ad with a fresh one and redraws the list.
    public void refreshAds() {
        int count = ads.size();
        ads.clear();
        fill(count);
        adapter.notifyDataSetChanged();
    }
}
