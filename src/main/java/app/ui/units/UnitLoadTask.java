/*
 * Interstitial helper for the unit list: when the ad flow finishes, onFinished opens the detail
 * for selectedUnit, which openUnit sets before showing the ad.
 */
package app.ui.units;

import android.content.Context;

import app.ads.interstitial.InterstitialHelper;
import app.ads.AppHelper;

public class UnitLoadTask extends InterstitialHelper {
    public final UnitListFragment unitFragment;

    public UnitLoadTask(UnitListFragment unitFragment, Context context) {
        super(context);
        this.unitFragment = unitFragment;
    }

    @Override
    public void onFinished() {
        AppHelper.openDetail(unitFragment.twoPane, unitFragment.selectedUnit, unitFragment.context);
    }
}
