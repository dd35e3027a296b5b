package com.cynotro.us.coc._activities.base_editor;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.bumptech.glide.Glide;

import app.ads.AppHelper;
import app.resize.ResizeTouchListener;

/**
 * A window floating over other apps with a base picture in it, so it can be copied while the game
 * is open. Its corner handle resizes it.
 */
public class FloatViewManager {
    public View floatView;
    public int viewWidth, viewHeight, viewX, viewY;
    public WindowManager windowManager;

    public FloatViewManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        viewWidth = viewHeight = (int) (300 * context.getResources().getDisplayMetrics().density);
    }

    public void show(Context context, Uri picture) {
        try {
            remove();
            floatView = LayoutInflater.from(context).inflate(R.layout.view_float_base, null);
            // Glide scales the picture down, so a large photo does not run out of memory.
            Glide.with(context.getApplicationContext()).load(picture).into((ImageView) floatView.findViewById(R.id.floatImage));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(viewWidth, viewHeight,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.TOP | Gravity.START;
            params.x = viewX;
            params.y = viewY;
            windowManager.addView(floatView, params);
            // ResizeTouchListener reads the window's layout params, which exist only after addView.
            floatView.findViewById(R.id.floatResize).setOnTouchListener(new ResizeTouchListener(this));
        } catch (OutOfMemoryError ignored) {
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }

    public void remove() {
        try {
            if (floatView != null) {
                windowManager.removeView(floatView);
                floatView = null;
            }
        } catch (Exception e) {
            AppHelper.logError(e);
        }
    }
}
