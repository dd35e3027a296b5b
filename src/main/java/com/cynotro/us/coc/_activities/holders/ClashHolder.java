package com.cynotro.us.coc._activities.holders;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

// SKELETON: to be written.
public class ClashHolder {
    public List<View> tabContents = new ArrayList<>();
    public int level1Index, level2Index;

    public void updateLevel1() {
    }

    public void updateLevel2() {
    }
}
