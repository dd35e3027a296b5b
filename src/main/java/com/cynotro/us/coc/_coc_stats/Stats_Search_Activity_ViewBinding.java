/*
 * Fills the button, radio group and text field of Stats_Search_Activity from a root view when
 * constructed, and clears them on unbind.
 */
package com.cynotro.us.coc._coc_stats;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.DreamUS.ClashOfClans.StatsMaps.R;

public class Stats_Search_Activity_ViewBinding implements Unbinder {
    private Stats_Search_Activity target;

    public Stats_Search_Activity_ViewBinding(Stats_Search_Activity target, View source) {
        this.target = target;
        // Each lookup is the required kind, so a layout that lacks one of these ids, or holds a
        // view of another type, fails here. The quoted field name goes into that error.
        target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
        target.radio_group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
        target.txt_search = Utils.findRequiredViewAsType(source, R.id.txt_search, "field 'txt_search'", EditText.class);
    }

    // Clears the bound fields; a second call throws, as the bindings are gone.
    @Override
    public void unbind() {
        Stats_Search_Activity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.btn_search = null;
        target.radio_group = null;
        target.txt_search = null;
    }
}
