package com.cynotro.us.coc._coc_stats;

import app.kit.main.core.ui.base.BaseActivity;

// SKELETON: to be written.
public class Rank_Detail_Activity extends BaseActivity {
}
