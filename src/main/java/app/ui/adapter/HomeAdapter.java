/*
 * Fills a RecyclerView with one card per HomeModel from item_home, showing the name, an optional
 * description and a picture loaded by Glide with fit-center scaling. RecyclerView asks
 * getItemCount for the size, builds holders through onCreateViewHolder, and onBindViewHolder
 * copies one model into a holder. The rootType fixed at construction picks between the two bind
 * paths. Errors while inflating or binding are caught: OutOfMemoryError is dropped silently and
 * other exceptions go to AppHelper.logError.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppHelper;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.models.units.HomeModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Replaced by the constructor argument, which may be null; getItemCount then reports zero
     * rows.
     */
    public List<HomeModel> models = new ArrayList<>();
    public String rootType = "";

    public class HomeViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView desView;
        public TextView nameView;

        /**
         * Any of these views is null when item_home lacks its id; nameView and desView are
         * null-checked before use, imageView is not.
         */
        public HomeViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.image);
            this.desView = view.findViewById(R.id.txt_des);
            this.nameView = view.findViewById(R.id.txt_name);
        }
    }

    public HomeAdapter(Context context, List<HomeModel> models, String rootType) {
        this.context = context;
        this.models = models;
        this.rootType = rootType;
    }

    @Override
    public int getItemCount() {
        if (this.models == null) {
            return 0;
        }
        return this.models.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any failure yields null instead of a holder; only non-memory exceptions are logged.
        try {
            return new HomeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home, parent, false));
        } catch (OutOfMemoryError e) { // ignore
        } catch (Exception e2) {
            AppHelper.logError(e2);
            return null;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            HomeViewHolder holder = (HomeViewHolder) viewHolder;
            HomeModel model = this.models.get(position);
            String name = model.name;
            if (holder.nameView != null) {
                holder.nameView.setText(name);
            }
            // Maps-type roots never show a description: the row hides desView and loads only the
            // picture, returning early so the description branch below is skipped.
            if ("Type_Root_Maps_th".equals(this.rootType)) {
                if (holder.desView != null) {
                    holder.desView.setVisibility(View.GONE);
                }
                Glide.with(this.context).load(model.get_pic()).apply(RequestOptions.fitCenterTransform()).into(holder.imageView);
                return;
            }
            // Both visibility states are set explicitly because holders are recycled; a row with
            // an empty or null des must hide text that an earlier row made visible.
            if (holder.desView != null) {
                if (TextUtils.isEmpty(model.des)) {
                    holder.desView.setVisibility(View.GONE);
                } else {
                    holder.desView.setText(model.des);
                    holder.desView.setVisibility(View.VISIBLE);
                }
            }
            Glide.with(this.context).load(model.get_pic()).apply(RequestOptions.fitCenterTransform()).into(holder.imageView);
        } catch (OutOfMemoryError e) { // ignore
        } catch (Exception e2) {
            AppHelper.logError(e2);
        }
    }
}
