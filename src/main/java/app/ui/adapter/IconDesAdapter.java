/*
 * Lists IconDesModel entries in a RecyclerView, each row from item_unit_icons_des holding a
 * Glide-loaded picture and a description text. The list given to the constructor is used directly
 * and a null list shows zero rows; inflation and bind errors are caught, with only non-memory
 * exceptions logged.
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

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.models.units.sub.IconDesModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class IconDesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<IconDesModel> icons = new ArrayList<>();

    public class IconDesHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView desView;

        public IconDesHolder(View view) {
            super(view);
            this.desView = view.findViewById(R.id.txtTitle);
            this.iconView = view.findViewById(R.id.image);
        }
    }

    public IconDesAdapter(Context context, List<IconDesModel> icons) {
        this.context = context;
        this.icons = icons;
    }

    @Override
    public int getItemCount() {
        if (this.icons == null) {
            return 0;
        }
        return this.icons.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // Inflation failures fall through to the return of null below.
            return new IconDesHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unit_icons_des, parent, false));
        } catch (OutOfMemoryError e) {
        } catch (Exception e2) {
            AppHelper.logError(e2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            IconDesHolder holder = (IconDesHolder) viewHolder;
            IconDesModel model = this.icons.get(position);
            Glide.with(this.context).load(model.getPic()).into(holder.iconView);
            // The text goes into the view found as txtTitle; des is shown as-is, with no HTML
            // parsing or empty check, so a null des leaves the view blank rather than hiding it.
            holder.desView.setText(model.des);
        } catch (OutOfMemoryError e) {
        } catch (Exception e2) {
            AppHelper.logError(e2);
        }
    }
}
