package app.compare;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.utils.AppUtils;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.models.units.Model_Unit;
import com.cynotro.us.models.units.SimpleModel;

import app.ads.AppHelper;
import app.util.StatUtils;
import app.util.format.ValueFormatter;
import common.text.CardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists a unit's stat rows. Each row shows a name, a value, an optional "+" bonus and an icon. The
 * caller's list is held as passed, not copied.
 */
public class UnitCompareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<SimpleModel> models = new ArrayList<>();
    public Model_Unit unit;
    public boolean compact = true;

    /**
     * Initializes the adapter.
     *
     *
     * @param context  The context.
     * @param models   The models that are going to be available.
     */
    public UnitCompareAdapter(Context context, List<SimpleModel> models, Model_Unit unit, boolean compact) {
        this.context = context;
        this.models = models;
        this.unit = unit;
        this.compact = compact;
    }


    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return models == null ? 0 : models.size();
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // OutOfMemoryError is swallowed silently and other exceptions are logged. Both fall
        // through to return null.
        try {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_unit_compare, parent, false);
            return new UnitCompareViewHolder(itemView, compact);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
        return null;
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at
     * the given position.
     * <p>
     * Note that unlike {@link android.widget.ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link RecyclerView.ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(RecyclerView.ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast expects holders made by onCreateViewHolder. A failed bind is logged, and the
        // recycled row keeps its previous content.
        try {
            ((UnitCompareViewHolder) holder).bind(models.get(position));
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    public class UnitCompareViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView valueText;
        public TextView compareText;
        public ImageView iconView;

        /**
         * Initializes the view holder.
         *
         * @param itemView The item view.
         */
        public UnitCompareViewHolder(View itemView, boolean compact) {
            super(itemView);
            nameText = itemView.findViewById(R.id.txtName);
            valueText = itemView.findViewById(R.id.txtValue);
            compareText = itemView.findViewById(R.id.txtCompare);
            iconView = itemView.findViewById(R.id.icon);
        }

        /**
         * Binds the model to the view.
         *
         * @param model The model.
         */
        public void bind(SimpleModel model) {

            // type 3 hides the row contents
            if (model.typeAtrr == 3) {
                // INVISIBLE rather than GONE, so a type 3 row still takes its space as a blank
                // row.
                nameText.setVisibility(View.INVISIBLE);
                valueText.setVisibility(View.INVISIBLE);
                compareText.setVisibility(View.INVISIBLE);
                iconView.setVisibility(View.INVISIBLE);

            } else {
                // A holder that showed a type 3 row shows its views again.
                nameText.setVisibility(View.VISIBLE);
                valueText.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.VISIBLE);

                String name = model.name;

                // highlight the A and B variants
                if (name.endsWith(" A")) {
                    // A name ending in " A" gets its suffix replaced by a label and is colored.
                    // Html.fromHtml below renders the font tag.
                    name = String.format("<font color='#66d9ff'>%s</font>",
                            CardUtils.appendMark(name, "__")
                                    .replace(" A__", " (SLOW EFFECT)"));
                }
                // This tests model.name, not the rewritten name above, so the " B" check sees the
                // original text.
                if (model.name.endsWith(" B")) {
                    name = String.format("<font color='#cc66ff'>%s</font>",
                            CardUtils.appendMark(name, "__")
                                    .replace(" B__", " (RAGE EFFECT)"));
                }

                nameText.setText(Html.fromHtml(name));

                // format numeric values
                String value = model.value;
                // Only rows flagged as numbers are reformatted. Others show the stored text.
                if (model.isNumber) {
                    value = ValueFormatter.formatNumber(value);
                }

                valueText.setText(value);

                // Show compare bonus
                if (model.compareValue != 0) {
                    compareText.setText("+" + ValueFormatter.formatNumber(model.compareValue));
                    compareText.setVisibility(View.VISIBLE);
                } else {
                    compareText.setVisibility(View.GONE);
                }

                // The icon is looked up by the lowercase name. When none is found, the icon of
                // the row a recycled holder showed before is cleared.
                String iconName = model.name.toLowerCase();
                Drawable icon = AppUtils.getStatIcon(iconName, unit.elixir_type, context);
                if (icon != null) {
                    iconView.setImageDrawable(icon);
                } else {
                    iconView.setImageDrawable(null);
                }

                // check if we want to print readable time
                if (iconName.contains("time")) {
                    // Time rows overwrite the value set above with the raw text, so number
                    // formatting does not apply to them.
                    String timeText = model.value;
                    boolean parsable = iconName.contains("time");

                    // Rows named "ability time" or "time to fill", and values that parse to 0,
                    // keep their raw text.
                    double seconds = StatUtils.parseValue(timeText);
                    if (iconName.contains("ability time")
                            || iconName.contains("time to fill")
                            || seconds == 0)
                        parsable = false;

                    if (parsable) {

                        // change to seconds if needed
                        if (iconName.equals("brewing time")
                                || iconName.equals("regen time")) {
                            // These two values are taken as minutes, so 5 becomes 300 seconds
                            // before formatting.
                            seconds *= 60;
                        }

                        // Only values above -1 are formatted. Lower values keep the raw text.
                        if (seconds > -1) {
                            timeText = StatUtils.formatTime(seconds);
                        }
                    }

                    this.valueText.setText(timeText);
                }
            }
        }
    }
}
