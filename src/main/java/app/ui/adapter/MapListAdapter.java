/*
 * Binds Model_Unit entries into item_map_list rows: title, icon, an HTML subtitle, a favourite
 * marker, a copy marker for maps, an action-button label and view/download/like counters.
 * onBindViewHolder does all row work through the shared fields currentHolder and currentUnit,
 * which each bind overwrites, then calls bindCounts for the counter strip. rootType decides the
 * button label, while twoPane and context are passed to AppHelper.openDetail when a clickable row
 * is tapped. The favourite ids are read once from UnitLists.getHistory() at construction.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppHelper;
import app.ui.util.format.FormatUtils;
import app.units.UnitLists;


import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.models.units.Model_Unit;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

import java.util.ArrayList;
import java.util.List;

public class MapListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<String> favouriteIds;
    /**
     * Holds the unit of the most recently bound row, or of the most recently tapped one; it is not
     * tied to any single row.
     */
    public Model_Unit currentUnit;
    public MapViewHolder currentHolder;
    public boolean clickable;
    public int layoutRes = 0;
    public boolean twoPane;
    public List<Model_Unit> units = new ArrayList<>();
    public String rootType;

    /**
     * units is a raw List stored without checks; every element must be a Model_Unit, since binding
     * treats each one fetched by get as one.
     */
    public MapListAdapter(List units, boolean twoPane, String rootType, Context context, boolean clickable) {
        this.units = units;
        this.twoPane = twoPane;
        this.rootType = rootType;
        this.context = context;
        this.clickable = clickable;
        this.favouriteIds = UnitLists.getHistory();
        this.layoutRes = R.layout.item_map_list;
    }

    @Override
    public int getItemCount() {
        if (this.units == null) {
            return 0;
        }
        return this.units.size();
    }

    /**
     * Every row uses view type 0, the only type onCreateViewHolder inflates; any other type would
     * make it return null.
     */
    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            try {
                return new MapViewHolder(LayoutInflater.from(parent.getContext()).inflate(this.layoutRes, parent, false));
            } catch (OutOfMemoryError e) {
                return null;
            } catch (Exception e2) {
                AppHelper.logError(e2);
            }
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // Holders of any other class are ignored, leaving the row unbound.
            if (holder instanceof MapViewHolder) {
                this.currentHolder = (MapViewHolder) holder;
                Context context = this.currentHolder.itemView.getContext();
                this.currentUnit = this.units.get(position);
                this.currentHolder.titleView.setText(this.currentUnit.getTitle());
                String picUrl;
                // Reads as: favouriteView exists and the unit's name_id is in favouriteIds. With a
                // favourite view and a listed id the marker shows; with a view but an unlisted id
                // it is hidden; with no view in the layout nothing is changed.
                if (!(this.currentHolder.favouriteView == null || !this.favouriteIds.contains(this.currentUnit.name_id))) {
                    this.currentHolder.favouriteView.setVisibility(View.VISIBLE);
                } else if (this.currentHolder.favouriteView != null) {
                    this.currentHolder.favouriteView.setVisibility(View.GONE);
                }
                // Unit rows get a fit-center icon resized to a fixed 120 dp square and a subtitle
                // capped at three lines; other rows skip these changes.
                if (this.currentUnit.isUnits()) {
                    this.currentHolder.iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // The icon is 120 dp square: 240 px at density 2.0.
                    int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 120.0f, context.getResources().getDisplayMetrics());
                    this.currentHolder.iconView.getLayoutParams().height = iconSize;
                    this.currentHolder.iconView.getLayoutParams().width = iconSize;
                    this.currentHolder.subTitleView.setMaxLines(3);
                    // A non-empty remote picture wins; only when getPic(true) is empty is the
                    // bundled icon_res_id loaded.
                    picUrl = this.currentUnit.getPic(true);
                    if (!TextUtils.isEmpty(picUrl)) {
                        Glide.with(context).load(picUrl).into(this.currentHolder.iconView);
                    } else {
                        // Bundled icon, shown with a 300 ms cross-fade
                        RequestBuilder<Drawable> request = Glide.with(context).load(this.currentUnit.icon_res_id).apply(RequestOptions.fitCenterTransform());
                        DrawableTransitionOptions transition = new DrawableTransitionOptions();
                        // With the cross-fade flag off, Glide fades the new image in without also
                        // fading out the drawable it replaces.
                        DrawableCrossFadeFactory crossFade = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build();
                        transition.crossFade(crossFade);
                        request.transition(transition).into(this.currentHolder.iconView);
                    }
                } else {
                    picUrl = this.currentUnit.getPic(true);
                    if (!TextUtils.isEmpty(picUrl)) {
                        Glide.with(context).load(picUrl).into(this.currentHolder.iconView);
                    } else {
                        // Bundled icon, shown with a 300 ms cross-fade
                        RequestBuilder<Drawable> request = Glide.with(context).load(this.currentUnit.icon_res_id).apply(RequestOptions.fitCenterTransform());
                        DrawableTransitionOptions transition = new DrawableTransitionOptions();
                        DrawableCrossFadeFactory crossFade = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(false).build();
                        transition.crossFade(crossFade);
                        request.transition(transition).into(this.currentHolder.iconView);
                    }
                }
                // getSubTitle is computed for every row, but unit rows replace it with their raw
                // des field, so their subtitle comes only from des.
                String des = this.currentUnit.getSubTitle(context);
                if (this.currentUnit.isUnits()) {
                    des = this.currentUnit.des;
                }
                // Only map rows touch the copy icon: it is shown when copy_link is non-empty and
                // hidden otherwise; the holder constructor starts it hidden.
                if (this.currentUnit.isMap() && this.currentHolder.copyIcon != null) {
                    if (TextUtils.isEmpty(this.currentUnit.copy_link)) {
                        this.currentHolder.copyIcon.setVisibility(View.GONE);
                    } else {
                        this.currentHolder.copyIcon.setVisibility(View.VISIBLE);
                    }
                }
                if (!TextUtils.isEmpty(des)) {
                    // des is parsed as HTML, so tags in it style the text rather than appearing
                    // literally; a null or empty des hides the subtitle.
                    this.currentHolder.subTitleView.setText(Html.fromHtml(des), TextView.BufferType.SPANNABLE);
                    this.currentHolder.subTitleView.setVisibility(View.VISIBLE);
                } else {
                    this.currentHolder.subTitleView.setVisibility(View.GONE);
                }
                // rootType must be non-null: a null value throws here into the catch below, and
                // the click listener and counters are then not set for this row. Other root types
                // leave the button text as the layout gives it.
                if (this.rootType.equals("Type_Root_Guide")) {
                    this.currentHolder.actionButton.setText("View Guide");
                } else if (this.rootType.equals("Type_Root_Maps")) {
                    this.currentHolder.actionButton.setText("View Layouts");
                }
                // The listener fetches units.get(position) again on tap because by then
                // currentUnit holds whichever row was bound last, not this one.
                if (this.clickable) {
                    this.currentHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MapListAdapter.this.currentUnit = MapListAdapter.this.units.get(position);
                            AppHelper.openDetail(MapListAdapter.this.twoPane, MapListAdapter.this.currentUnit, MapListAdapter.this.context);
                        }
                    });
                }
                bindCounts(this.currentHolder, this.currentUnit);
            }
        } catch (OutOfMemoryError e) {
        } catch (Exception e2) {
            AppHelper.logError(e2);
        }
    }

    /**
     * Fills the counter strip. The strip is hidden at the start of every call and shown only for
     * maps or wallpapers; units with an empty _id get no counter text at all. Each label is a
     * fixed prefix plus FormatUtils.formatCount of viewCount, downCount or likeCount, and map rows
     * relabel the download counter as a copy count. The three texts are set even when the strip
     * stays hidden.
     */
    public void bindCounts(MapViewHolder holder, Model_Unit unit) {
        try {
            // Layouts without llMapsCount have no counters to fill.
            if (holder.mapsCountLayout == null) {
                return;
            }
            holder.mapsCountLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(unit._id)) {
                String view = "\ud83d\udc41 View: " + FormatUtils.formatCount(unit.viewCount);
                String down = "\ud83d\udce5 Down: " + FormatUtils.formatCount(unit.downCount);
                String like = "\ud83d\udc4d Like: " + FormatUtils.formatCount(unit.likeCount);
                if (unit.isMapsOrWallpapers()) {
                    holder.mapsCountLayout.setVisibility(View.VISIBLE);
                    if (unit.isMap()) {
                        down = "\ud83d\udce5 Copy: " + FormatUtils.formatCount(unit.downCount);
                    }
                }
                holder.downCountView.setText(down);
                holder.viewCountView.setText(view);
                holder.likeCountView.setText(like);
            }
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }
}
