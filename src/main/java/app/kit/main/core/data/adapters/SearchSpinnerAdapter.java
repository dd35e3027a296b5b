/*
 * Adapts SpinnerModel items to rows inflated from item_spinner, setting the name text and the icon
 * image. The closed spinner and its drop-down list share one row builder.
 */
package app.kit.main.core.data.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.models.stats.SpinnerModel;

import java.util.ArrayList;

/**
 * Spinner rows of an icon and a name.
 */
public class SearchSpinnerAdapter extends ArrayAdapter<SpinnerModel> {

    public SearchSpinnerAdapter(Context context, ArrayList<SpinnerModel> items) {
        super(context, R.layout.item_spinner, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Both its text and its image are set again below, so
        // it never keeps the previous item's content.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_spinner, parent, false);
        SpinnerModel item = getItem(position);
        ((TextView) view.findViewById(R.id.txt_name)).setText(item.name);
        ((ImageView) view.findViewById(R.id.image)).setImageResource(item.pic);
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Drop-down rows look exactly like the selected row because they come from the same
        // method.
        return getView(position, convertView, parent);
    }
}
