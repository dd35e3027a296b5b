/*
 * Supplies a RecyclerView with a fixed list of twelve color swatches and reports the tapped color
 * to a listener. The constructor resolves every color resource to an int once. onBindViewHolder
 * paints each cell's view with the color at its position. Each holder's click handler reads the
 * same list by its adapter position, so the list order is both the display order and the value
 * that is reported.
 */
package app.editor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.DreamUS.ClashOfClans.StatsMaps.R;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter {

    /**
     * Resolved color ints in display order; a cell's position indexes both its painted color and
     * the value passed to the listener.
     */
    public List<Integer> colors;
    public LayoutInflater inflater;
    /**
     * May stay null; taps then do nothing.
     */
    public OnColorSelectedListener listener;

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public ColorPickerAdapter(Context context) {
        // Resolves each color resource to its color value
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(ContextCompat.getColor(context, R.color.red_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.yellow_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.orange_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.blue_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.brown_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.green_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.black));
        colors.add(ContextCompat.getColor(context, R.color.red_orange_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.sky_blue_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.violet_color_picker));
        colors.add(ContextCompat.getColor(context, R.color.white));
        colors.add(ContextCompat.getColor(context, R.color.yellow_green_color_picker));
        // Kept from the constructor's context and reused for every cell inflated in
        // onCreateViewHolder.
        this.inflater = LayoutInflater.from(context);
        this.colors = colors;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the item layout's params apply while
        // RecyclerView does the attaching itself.
        return new ColorViewHolder(this.inflater.inflate(R.layout.mapper_color_picker_item_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ColorViewHolder) holder).colorView.setBackgroundColor(this.colors.get(position));
    }

    @Override
    public int getItemCount() {
        return this.colors.size();
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public View colorView;

        public ColorViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            // Found once per holder, so binding only sets a background and does no view lookup.
            this.colorView = itemLayoutView.findViewById(R.id.color_picker_view);
            // Reports the color at this holder's position
            itemLayoutView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onColorSelected(colors.get(getAdapterPosition()));
                }
            });
        }
    }
}
