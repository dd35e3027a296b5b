package com.cynotro.us.coc._activities.holders;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.models.units.Model_Unit;
import com.cynotro.us.models.units.SimpleModel;
import com.google.android.material.tabs.TabLayout;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import app.ads.AppHelper;
import app.compare.CompareModels;
import app.compare.UnitCompareAdapter;
import app.holder.ClashHolderLevel1SeekListener;
import app.holder.ClashHolderLevel2SeekListener;
import app.holder.TabSelectListener;
import app.ui.adapter.IconDesAdapter;
import app.ui.adapter.UnitAttrAdapter;
import app.units.UnitLoader;
import app.util.StatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A unit's content: a "stats" tab with the attributes of its top level and its icon facts, and a
 * "compare" tab where two seek bars pick the levels shown side by side.
 */
public class ClashHolder {
    // The level number and picture are no stats, so they give no rows.
    public static final String[] EXCLUSIONS = {"level", "picture"};

    public Context context;
    public Model_Unit unit;
    public List<View> tabContents = new ArrayList<>();
    public int level1Index, level2Index;
    public CompareModels compareModels = new CompareModels();
    public UnitCompareAdapter leftAdapter, rightAdapter;

    public ClashHolder(View view, Model_Unit unit) {
        try {
            this.context = view.getContext();
            this.unit = unit;
            int levelCount = unit.levels.size();

            RecyclerView attrList = view.findViewById(R.id.attrList);
            attrList.setLayoutManager(new LinearLayoutManager(context));
            attrList.setAdapter(new UnitAttrAdapter(context,
                    UnitLoader.fieldsToModels(EXCLUSIONS, unit.levels.get(levelCount - 1), 0), unit));
            RecyclerView iconList = view.findViewById(R.id.iconList);
            iconList.setLayoutManager(new LinearLayoutManager(context));
            iconList.setAdapter(new IconDesAdapter(context, unit.icons));

            // The tab tags match the content views' tags, which TabSelectListener switches by.
            TabLayout tabs = view.findViewById(R.id.unitTabs);
            tabs.addTab(tabs.newTab().setText(R.string.detail_tab_stats).setTag("stats"));
            tabs.addTab(tabs.newTab().setText(R.string.detail_tab_compare).setTag("compare"));
            tabContents.add(view.findViewWithTag("stats"));
            tabContents.add(view.findViewWithTag("compare"));
            tabs.addOnTabSelectedListener(new TabSelectListener(this));

            // The lists are filled in place, since the adapters keep the lists they are given.
            compareModels.leftModels = new ArrayList<>();
            compareModels.rightModels = new ArrayList<>();
            leftAdapter = new UnitCompareAdapter(context, compareModels.leftModels, unit, true);
            rightAdapter = new UnitCompareAdapter(context, compareModels.rightModels, unit, true);
            RecyclerView leftList = view.findViewById(R.id.compareList1);
            leftList.setLayoutManager(new LinearLayoutManager(context));
            leftList.setAdapter(leftAdapter);
            RecyclerView rightList = view.findViewById(R.id.compareList2);
            rightList.setLayoutManager(new LinearLayoutManager(context));
            rightList.setAdapter(rightAdapter);

            // The first level against the top one to start with. The bars count levels from 1.
            level1Index = 0;
            level2Index = levelCount - 1;
            DiscreteSeekBar seekBar1 = view.findViewById(R.id.seekLevel1);
            seekBar1.setMax(levelCount);
            seekBar1.setProgress(level1Index + 1);
            seekBar1.setOnProgressChangeListener(new ClashHolderLevel1SeekListener(this));
            DiscreteSeekBar seekBar2 = view.findViewById(R.id.seekLevel2);
            seekBar2.setMax(levelCount);
            seekBar2.setProgress(level2Index + 1);
            seekBar2.setOnProgressChangeListener(new ClashHolderLevel2SeekListener(this));
            updateLevel1();
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    public void updateLevel1() {
        try {
            fillLevel(compareModels.leftModels, level1Index);
            leftAdapter.notifyDataSetChanged();
            // The right side's gains are measured against this side, so they are worked out again.
            updateLevel2();
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    /**
     * A numeric row of the right side that is higher than the same row on the left carries the
     * difference, which the adapter shows as "+N".
     */
    public void updateLevel2() {
        try {
            fillLevel(compareModels.rightModels, level2Index);
            for (SimpleModel right : compareModels.rightModels) {
                for (SimpleModel left : compareModels.leftModels) {
                    if (right.isNumber && left.isNumber && right.name.equals(left.name)) {
                        double gain = StatUtils.parseValue(right.value) - StatUtils.parseValue(left.value);
                        if (gain > 0) {
                            right.compareValue = gain;
                        }
                    }
                }
            }
            rightAdapter.notifyDataSetChanged();
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    // New rows each time, so no gain from an earlier pick is left over.
    public void fillLevel(List<SimpleModel> models, int index) {
        models.clear();
        models.addAll(UnitLoader.fieldsToModels(EXCLUSIONS, unit.levels.get(index), 0));
    }
}
