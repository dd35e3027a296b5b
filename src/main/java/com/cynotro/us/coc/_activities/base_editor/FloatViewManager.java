package com.cynotro.us.coc._activities.base_editor;

import android.view.View;
import android.view.WindowManager;

// SKELETON: to be written.
public class FloatViewManager {
    public View floatView;
    public int viewWidth, viewHeight, viewX, viewY;
    public WindowManager windowManager;
}
