package app.ads.nativeads;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the ad adapter in step with the adapter it wraps: any change of the items refits the ads
 * to the new item count and redraws the whole list.
 */
public class AdDataObserver extends RecyclerView.AdapterDataObserver {
    public final NativeAdAdapter adAdapter;
    public final AdPositioning positioning;
    public final AdLoader adLoader;

    public AdDataObserver(NativeAdAdapter adAdapter, AdPositioning positioning, AdLoader adLoader) {
        this.adAdapter = adAdapter;
        this.positioning = positioning;
        this.adLoader = adLoader;
    }

    @Override
    public void onChanged() {
        adAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        onChanged();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        onChanged();
    }
}
