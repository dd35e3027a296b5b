/*
 * Adapts a list of ranking entries to RecyclerView rows, where a null entry stands for a loading
 * row. getItemViewType looks at whether the entry at a position is null, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills a real row. The score it shows comes
 * from score(), which picks one StatModel field by the category id given at construction.
 */
package com.cynotro.us.coc._coc_stats.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.models.stats.StatModel;

import app.ui.util.format.FormatUtils;

import java.util.List;

/**
 * Ranking rows: rank, name, tag and the score of the category. A null entry is the loading row
 * at the end of the list.
 */
public class Stats_Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types from getItemViewType; onCreateViewHolder maps TYPE_LOADING to the loading layout
     * and any other value to the stats row layout.
     */
    public static final int TYPE_ROW = 0, TYPE_LOADING = 1;

    public Context context;
    /**
     * The caller's list is kept as given, not copied, so entries the caller adds or removes appear
     * once the adapter is notified.
     */
    public List<StatModel> items;
    /**
     * Read by score() on every bind; any id other than its three cases shows trophies.
     */
    public String categoryId;
    public String rootId;

    public Stats_Adapter(Context context, List<StatModel> items, String categoryId, String rootId) {
        this.context = context;
        this.items = items;
        this.categoryId = categoryId;
        this.rootId = rootId;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only a null entry gives TYPE_LOADING; any StatModel, whatever its fields hold, gives
        // TYPE_ROW.
        return items.get(position) == null ? TYPE_LOADING : TYPE_ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_LOADING ? R.layout.item_loading : R.layout.item_stats;
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass; it keeps no
        // view references of its own.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
        };
    }

    // The score that ranks the row in its category.
    public int score(StatModel item) {
        // Example: "Cat_Stats_Clans_Trophies" shows clanPoints, while an id that matches no case,
        // such as an empty one, shows trophies.
        switch (categoryId) {
            case "Cat_Stats_Players_Versus_Trophies":
                return item.versusTrophies;
            case "Cat_Stats_Clans_Trophies":
                return item.clanPoints;
            case "Cat_Stats_Clans_Versus_Trophies":
                return item.clanVersusPoints;
            default:
                return item.trophies;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatModel item = items.get(position);
        // The loading row has no fields to fill, so binding stops here.
        if (item == null) {
            return;
        }
        // The text views are looked up by id on each bind, since the holder stores none of them.
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.txt_rank)).setText(String.valueOf(item.rank));
        ((TextView) view.findViewById(R.id.txt_name)).setText(item.name);
        ((TextView) view.findViewById(R.id.txt_des)).setText(item.tag);
        ((TextView) view.findViewById(R.id.txtValue)).setText(FormatUtils.formatCount(score(item)));
    }
}
