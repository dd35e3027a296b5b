/*
 * Merges the content adapter's rows with native ad rows. getItemCount first resizes AdLoader's
 * list of ads to the number of slots AdPositioning allows for the current item count, so the ad
 * count the other methods read is the one set at the last size query. Each per-position call asks
 * positioning whether that position holds an ad. Ad rows get AD_VIEW_TYPE, an inflated adLayout
 * and a headline, and every other position is mapped to a content position and handed to the
 * content adapter.
 */
package app.ads.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DreamUS.ClashOfClans.StatsMaps.R;

import app.ads.interstitial.AdFormat;

/**
 * Wraps contentAdapter and puts native ad rows among its rows where positioning says.
 */
public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // View types of the wrapped adapter are kept; an ad row gets this one.
    public static final int AD_VIEW_TYPE = -1001;

    public Context context;
    public AdFormat adFormat;
    public RecyclerView.Adapter contentAdapter;
    public AdPositioning positioning = new AdPositioning();
    public AdLoader adLoader;
    public AdLayout adLayout = new AdLayout(R.layout.ad_unified_list);

    public NativeAdAdapter(Context context, String adUnitId, AdFormat adFormat, RecyclerView.Adapter contentAdapter) {
        this.context = context;
        this.adFormat = adFormat;
        this.contentAdapter = contentAdapter;
        this.adLoader = new AdLoader(adUnitId, this);
    }

    public int contentItemCount() {
        return contentAdapter == null ? 0 : contentAdapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        // The ads are fitted to the items each time the list asks for its size.
        adLoader.fill(positioning.getAdSlots(contentItemCount()));
        // With the default positioning and 20 items, getAdSlots gives 1 because a second slot
        // would sit at 22, past the 21 rows. The count is then 21, and row 2 is the ad.
        return contentItemCount() + adLoader.getAdCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (positioning.isAdPosition(position, adLoader.getAdCount())) {
            return AD_VIEW_TYPE;
        }
        return contentAdapter.getItemViewType(positioning.getItemPosition(position, adLoader.getAdCount(), contentItemCount()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_VIEW_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(adLayout.layout, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }
        return contentAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int adCount = adLoader.getAdCount();
        if (positioning.isAdPosition(position, adCount)) {
            // isAdPosition has already checked that this index is below adCount, so the get stays
            // in range; for example, position 22 gives ad 1.
            int ad = (position - positioning.firstAdPosition) / positioning.adInterval;
            TextView headline = holder.itemView.findViewById(R.id.ad_headline);
            headline.setText(adLoader.ads.get(ad).headline);
            return;
        }
        contentAdapter.onBindViewHolder(holder, positioning.getItemPosition(position, adCount, contentItemCount()));
    }
}
