package com.cynotro.us.coc._activities;

import app.kit.main.core.ui.base.BaseActivity;

// SKELETON: to be written.
public class AttackMapperActivity extends BaseActivity {
}
