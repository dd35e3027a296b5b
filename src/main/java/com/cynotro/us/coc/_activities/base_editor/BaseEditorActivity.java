package com.cynotro.us.coc._activities.base_editor;

import app.kit.main.core.ui.base.BaseActivity;

// SKELETON: to be written.
public class BaseEditorActivity extends BaseActivity {
}
