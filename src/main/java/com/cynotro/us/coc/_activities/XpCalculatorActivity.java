package com.cynotro.us.coc._activities;

import android.os.Bundle;

import com.DreamUS.ClashOfClans.StatsMaps.R;

import app.ads.AppHelper;
import app.holder.XpCalculator;
import app.kit.main.core.ui.base.BaseActivity;

/**
 * The XP calculator: the two seek bars, fields and results of XpCalculator.
 */
public class XpCalculatorActivity extends BaseActivity {
    public XpCalculator calculator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            if (!createScreen(savedInstanceState, R.layout.activity_xp_calculator)) {
                return;
            }
            setScreenTitle(getString(R.string.xp_calculator));
            calculator = new XpCalculator(findViewById(android.R.id.content));
        } catch (OutOfMemoryError e) {
            finish();
        } catch (Exception e) {
            AppHelper.logError(e);
            finish();
        }
    }
}
