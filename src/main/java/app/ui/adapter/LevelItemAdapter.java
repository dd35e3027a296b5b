/*
 * Shows NewLevelItem entries as grid cells from item_coc_grid, each with a title, a subtitle from
 * getDES and an icon loaded by Glide, and hands every bound row to AppUtils.animateRow with its
 * position. Each holder keeps a reference to the item it currently shows. As with the other
 * adapters here, a null list counts as empty and binding errors are caught, with all but
 * OutOfMemoryError logged.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppHelper;

import app.utils.AppUtils;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.models.units.sub.NewLevelItem;

import com.bumptech.glide.Glide;

import java.util.List;

public class LevelItemAdapter extends RecyclerView.Adapter {
    public final List<NewLevelItem> items;

    public LevelItemAdapter(List<NewLevelItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return new LevelItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coc_grid, parent, false));
        } catch (OutOfMemoryError e) {
        } catch (Exception e2) {
            AppHelper.logError(e2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LevelItemHolder itemHolder = (LevelItemHolder) holder;
        try {
            // Glide is tied to the container view's context, so the layout must contain
            // R.id.container; without it this line throws and the rest of the bind is skipped and
            // logged.
            Context context = itemHolder.container.getContext();
            itemHolder.item = this.items.get(position);
            itemHolder.titleView.setText(itemHolder.item.getTitle());
            Glide.with(context).load(itemHolder.item.getPic()).into(itemHolder.iconView);
            itemHolder.subTitleView.setText(itemHolder.item.getDES());
            AppUtils.animateRow(itemHolder.itemView, position);
        } catch (OutOfMemoryError e) {
        } catch (Exception e2) {
            AppHelper.logError(e2);
        }
    }

    public class LevelItemHolder extends RecyclerView.ViewHolder {
        /**
         * Set on each bind to the item at the bound position.
         */
        public NewLevelItem item;
        public final View container;
        public final ImageView iconView;
        public final TextView subTitleView;
        public final TextView titleView;

        public LevelItemHolder(View view) {
            super(view);
            this.container = view.findViewById(R.id.container);
            this.titleView = view.findViewById(R.id.title);
            this.subTitleView = view.findViewById(R.id.sub_title);
            this.iconView = view.findViewById(R.id.icon);
            // The subtitle is made visible once here and the adapter never hides it, so every cell
            // shows it even when its text is empty.
            this.subTitleView.setVisibility(View.VISIBLE);
        }
    }
}
