/*
 * Serves search suggestions for Model_Unit entries. nameFilter's performFiltering runs off the
 * main thread and collects up to eight units whose name contains the typed text; publishResults
 * then runs on the main thread, stores the list in visibleUnits and copies it into the
 * ArrayAdapter's own list, which sets the row count. getView draws each row from visibleUnits, so
 * that field and the adapter's list must stay in step, while allUnits stays the full source set.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.models.units.Model_Unit;

import app.ads.AppHelper;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UnitSearchAdapter extends ArrayAdapter<Model_Unit> {
    public Context context;
    public List<Model_Unit> allUnits;
    public List<Model_Unit> visibleUnits;
    public Filter nameFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            try {
                return ((Model_Unit) resultValue).getName();
            } catch (OutOfMemoryError e1) {
            } catch (Exception e) {
                AppHelper.logError(e);
            }
            return "";
        }

        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            // A null constraint yields results with null values and a zero count.
            if (constraint == null) {
                return new FilterResults();
            }
            try {
                int rowCount = 0;
                List<Model_Unit> list = new ArrayList();
                // Case-insensitive name match, at most 8 suggestions
                for (Model_Unit unit : UnitSearchAdapter.this.allUnits) {
                    if (unit.name.toLowerCase().contains(constraint.toString().toLowerCase())) {
                        list.add(unit);
                        rowCount++;
                        // rowCount reaches 8 right after the eighth match is added, so the break
                        // fires then; with 20 matches only the first eight in allUnits order are
                        // returned.
                        if (rowCount > 7) {
                            break;
                        }
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = list;
                filterResults.count = list.size();
                return filterResults;
            } catch (OutOfMemoryError e) {
                return new FilterResults();
            } catch (Exception e2) {
                AppHelper.logError(e2);
                return new FilterResults();
            }
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // visibleUnits is replaced before the count check, so after an empty result it
                // holds that empty list, or null when values were null.
                UnitSearchAdapter.this.visibleUnits = (ArrayList) results.values;
                if (results.count > 0) {
                    // The adapter list is cleared and refilled item by item, so getCount matches
                    // visibleUnits.size().
                    UnitSearchAdapter.this.clear();
                    Iterator it = UnitSearchAdapter.this.visibleUnits.iterator();
                    while (it.hasNext()) {
                        UnitSearchAdapter.this.add((Model_Unit) it.next());
                    }
                    UnitSearchAdapter.this.notifyDataSetChanged();
                    return;
                }
                // With no matches the adapter's own list is left as it was; only the invalidation
                // notice is sent.
                UnitSearchAdapter.this.notifyDataSetInvalidated();
            } catch (OutOfMemoryError e) {
            } catch (Exception e2) {
                AppHelper.logError(e2);
            }
        }
    };

    public UnitSearchAdapter(List<Model_Unit> units, Context context) {
        // The superclass starts with an empty list, so no rows exist until a filter result is
        // published, even though visibleUnits already points at all units.
        super(context, R.layout.item_search);
        this.context = context;
        this.allUnits = units;
        this.visibleUnits = units;
    }

    @Override
    public Filter getFilter() {
        return this.nameFilter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            try {
                // Inflated with no parent, so the row uses default layout params rather than ones
                // from the list.
                v = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_search, null);
            } catch (OutOfMemoryError e) {
                return null;
            } catch (Exception e2) {
                AppHelper.logError(e2);
                return null;
            }
        }
        // Rows are filled only when visibleUnits has entries; otherwise the view is returned as
        // inflated or recycled.
        if (!(this.visibleUnits == null || this.visibleUnits.size() == 0)) {
            Model_Unit unit = this.visibleUnits.get(position);
            if (unit != null) {
                TextView subTitle = v.findViewById(R.id.subtitle);
                TextView title = v.findViewById(R.id.title);
                ImageView iconView = v.findViewById(R.id.icon);
                // A non-empty img URL wins; otherwise icon_res_id is loaded only when positive.
                if (TextUtils.isEmpty(unit.img)) {
                    if (unit.icon_res_id > 0) {
                        Glide.with(this.context).load(unit.icon_res_id).into(iconView);
                    }
                } else {
                    Glide.with(this.context).load(unit.img).into(iconView);
                }
                title.setText(unit.name);
                // The subtitle is the category title that AppHelper.getCategoryTitles builds from
                // catId and typeId.
                subTitle.setText(AppHelper.getCategoryTitles(unit.catId, unit.typeId, this.context));
            }
        }
        return v;
    }
}
