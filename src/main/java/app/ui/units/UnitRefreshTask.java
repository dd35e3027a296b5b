/*
 * Timer task scheduled by UnitListFragment.setupList every 60 s; run casts the fragment's context
 * to its Activity and asks the native ad loader to refresh on the UI thread.
 */
package app.ui.units;

import android.app.Activity;

import java.util.TimerTask;

public class UnitRefreshTask extends TimerTask {
    public final UnitListFragment unitFragment;

    public UnitRefreshTask(UnitListFragment unitFragment) {
        this.unitFragment = unitFragment;
    }

    @Override
    public void run() {
        Activity activity = (Activity) unitFragment.context;
        activity.runOnUiThread(() -> unitFragment.adAdapter.adLoader.refreshAds());
    }
}
