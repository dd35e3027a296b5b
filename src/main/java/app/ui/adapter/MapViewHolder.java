/*
 * Caches the views of one map-list row so the adapter avoids repeated lookups on each bind. Any
 * lookup returns null when the inflated layout lacks that id; MapListAdapter checks copyIcon,
 * favouriteView and mapsCountLayout for null before use, and the copy icon starts hidden until a
 * map row with a copy link shows it.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.DreamUS.ClashOfClans.StatsMaps.R;

public class MapViewHolder extends RecyclerView.ViewHolder {
    public final ImageView copyIcon;
    public final TextView subTitleView;
    public final TextView titleView;
    public final RelativeLayout mapsCountLayout;
    public final TextView viewCountView;
    public final TextView downCountView;
    public final TextView likeCountView;
    public final ImageView iconView;
    public final ImageView favouriteView;
    public final Button actionButton;

    public MapViewHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.title);
        likeCountView = view.findViewById(R.id.txt_like_count);
        downCountView = view.findViewById(R.id.txt_down_count);
        viewCountView = view.findViewById(R.id.txt_view_count);
        mapsCountLayout = view.findViewById(R.id.llMapsCount);
        subTitleView = view.findViewById(R.id.sub_title);
        iconView = view.findViewById(R.id.icon);
        favouriteView = view.findViewById(R.id.favourite);
        actionButton = view.findViewById(R.id.button);
        copyIcon = view.findViewById(R.id.imgCanCopy);
        if (this.copyIcon != null) {
            this.copyIcon.setVisibility(View.GONE);
        }
    }
}
