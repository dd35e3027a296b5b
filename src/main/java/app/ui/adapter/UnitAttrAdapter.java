/*
 * Lists name/value attribute rows from SimpleModel entries in item_atrrs rows. The unit passed at
 * construction picks the bind path for every row: with a unit, bindUnitAttr colours effect rows,
 * looks up a stat icon from the unit's elixir type and animates the row; without one,
 * bindPlainAttr uses the model's own drawable or picture. Both paths format numeric values and
 * place the icon in iconView when the layout has one, otherwise as the right-hand compound
 * drawable of valueView, clearing it when none applies.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppHelper;
import app.ui.util.format.FormatUtils;

import app.utils.AppUtils;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.models.units.Model_Unit;
import com.cynotro.us.models.units.SimpleModel;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class UnitAttrAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<SimpleModel> attrs = new ArrayList<>();
    public Model_Unit unit;

    public UnitAttrAdapter(Context context, List<SimpleModel> attrs, Model_Unit unit) {
        this.context = context;
        this.attrs = attrs;
        this.unit = unit;
    }

    @Override
    public int getItemCount() {
        if (this.attrs == null) {
            return 0;
        }
        return this.attrs.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return new ItemAttrHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_atrrs, parent, false));
        } catch (OutOfMemoryError e) {
        } catch (Exception e2) {
            AppHelper.logError(e2);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        try {
            ItemAttrHolder holder = (ItemAttrHolder) viewHolder;
            SimpleModel attr = this.attrs.get(position);
            // Only this path animates; unit-less rows are bound without animation.
            if (this.unit != null) {
                bindUnitAttr(attr, holder);
                AppUtils.animateRow(holder.itemView, position);
                return;
            }
            bindPlainAttr(attr, holder);
        } catch (OutOfMemoryError e) {
        } catch (Exception e2) {
            AppHelper.logError(e2);
        }
    }

    public void bindUnitAttr(SimpleModel simpleModel, ItemAttrHolder holder) {
        try {
            String attrValue = simpleModel.value;
            String name = simpleModel.name;
            String markedName;
            // A trailing " A" / " B" marks slow / rage effect values, shown in colour
            if (simpleModel.name.endsWith(" A")) {
                markedName = name + "__";
                name = String.format("<font color='#66d9ff'>%s</font>", markedName.replace(" A__", " (SLOW EFFECT)"));
            }
            // This test reads the original simpleModel.name, not the rewritten name, so a name
            // gets at most one of the two colour wraps.
            if (simpleModel.name.endsWith(" B")) {
                markedName = name + "__";
                name = String.format("<font color='#cc66ff'>%s</font>", markedName.replace(" B__", " (RAGE EFFECT)"));
            }
            // fromHtml turns the font tag into coloured text; names without a suffix pass through
            // as plain HTML.
            holder.nameView.setText(Html.fromHtml(name));
            // The lowercase name is both the key for the stat icon lookup and the test for time
            // values below.
            String lowerName = simpleModel.name.toLowerCase();
            Drawable statIcon = null;
            if (this.unit != null) {
                statIcon = AppUtils.getStatIcon(lowerName, this.unit.elixir_type, this.context);
            }
            if (statIcon != null) {
                if (holder.iconView != null) {
                    holder.iconView.setImageDrawable(statIcon);
                } else {
                    holder.valueView.setCompoundDrawables(null, null, statIcon, null);
                }
            } else if (holder.iconView != null) {
                // No icon for this row: a recycled holder drops the one of its earlier row.
                holder.iconView.setImageDrawable(null);
            } else {
                holder.valueView.setCompoundDrawables(null, null, null, null);
            }
            // A name containing "time" anywhere keeps its raw value even when isNumber is true.
            if (!lowerName.contains("time") && simpleModel.isNumber.booleanValue()) {
                attrValue = FormatUtils.formatNumber(attrValue, "#,###");
            }
            holder.valueView.setText(attrValue);
        } catch (OutOfMemoryError e) {
        } catch (Exception e2) {
            AppHelper.logError(e2);
        }
    }

    public void bindPlainAttr(SimpleModel simpleModel, ItemAttrHolder holder) {
        try {
            // Runs before simpleModel.drawable is read, so anything it stores on the model is used
            // by this bind.
            AppUtils.setStatIcon(simpleModel, this.context);
            Drawable drawable = simpleModel.drawable;
            String attrValue = simpleModel.value;
            holder.nameView.setText(Html.fromHtml(simpleModel.name));
            // Icon precedence is drawable, then pic loaded through Glide, then nothing. A row with
            // only a pic, in a layout without iconView, falls through to the last branch and gets
            // no icon on valueView.
            if (drawable != null) {
                if (holder.iconView != null) {
                    holder.iconView.setImageDrawable(drawable);
                } else {
                    holder.valueView.setCompoundDrawables(null, null, drawable, null);
                }
            } else if (!(simpleModel.pic == null || holder.iconView == null)) {
                Glide.with(this.context).load(simpleModel.pic).into(holder.iconView);
            } else if (holder.iconView != null) {
                // Neither drawable nor pic: a recycled holder drops the icon of its earlier row.
                holder.iconView.setImageDrawable(null);
            } else {
                holder.valueView.setCompoundDrawables(null, null, null, null);
            }
            // Numeric values go through FormatUtils.formatValue here, unlike the "#,###" pattern
            // and time exception of the unit path.
            if (simpleModel.isNumber.booleanValue()) {
                attrValue = FormatUtils.formatValue(attrValue);
            }
            holder.valueView.setText(attrValue);
        } catch (OutOfMemoryError e) {
        } catch (Exception e2) {
            AppHelper.logError(e2);
        }
    }

    /**
     * iconView is null for layouts without R.id.icon, which is what sends icons to valueView's
     * compound drawable instead.
     */
    public class ItemAttrHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView nameView;
        public TextView valueView;

        public ItemAttrHolder(View view) {
            super(view);
            this.nameView = view.findViewById(R.id.text1);
            this.valueView = view.findViewById(R.id.text2);
            this.iconView = view.findViewById(R.id.icon);
        }
    }
}
