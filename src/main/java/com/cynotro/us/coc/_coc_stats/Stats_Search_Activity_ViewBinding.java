package com.cynotro.us.coc._coc_stats;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;

import c.b.a_2;

import com.DreamUS.ClashOfClans.StatsMaps.R;

/**
 * ButterKnife.bind looks up this class by the target's name plus "_ViewBinding". The ids must
 * exist in the bound layout.
 */
public class Stats_Search_Activity_ViewBinding implements Unbinder {
    public Stats_Search_Activity_ViewBinding(Stats_Search_Activity target, View source) {
        target.btn_search = a_2.c(source, R.id.btn_search, "field 'btn_search'", Button.class);
        target.radio_group = a_2.c(source, R.id.radio_group, "field 'radio_group'", RadioGroup.class);
        target.txt_search = a_2.c(source, R.id.txt_search, "field 'txt_search'", EditText.class);
    }

}
