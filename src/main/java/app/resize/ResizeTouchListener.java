/*
 * Resizes a floating window by drag. On press it records the window's width and height and the raw
 * pointer position. On each move it sets the size to the start size plus the pointer's travel,
 * takes x and y from the FloatViewManager, and pushes the new layout through the manager's
 * WindowManager. The layout params object is read once in the constructor and then changed in
 * place.
 */
package app.resize;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.cynotro.us.coc._activities.base_editor.FloatViewManager;

import app.ads.AppHelper;

public class ResizeTouchListener implements View.OnTouchListener {

    public final FloatViewManager manager;
    public final WindowManager.LayoutParams layoutParams;

    public int startWidth;
    public int startHeight;
    public float startX;
    public float startY;
    public long createdTime;

    public ResizeTouchListener(FloatViewManager manager) {

        this.manager = manager;
        this.layoutParams = (WindowManager.LayoutParams) manager.floatView.getLayoutParams();
        this.createdTime = System.currentTimeMillis();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {

            // ignore touches right after the listener was created
            if (System.currentTimeMillis() - this.createdTime <= 300L) return false;

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.startWidth = layoutParams.width;
                    this.startHeight = layoutParams.height;
                    this.startX = event.getRawX();
                    this.startY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:

                    // Size is the start size plus the travel: a 400-wide window dragged 50 px
                    // right becomes 450, and dragging left shrinks it by the same amount.
                    manager.viewHeight = this.startHeight + (int) (event.getRawY() - this.startY);
                    manager.viewWidth = this.startWidth + (int) (event.getRawX() - this.startX);

                    layoutParams.width =  manager.viewWidth;
                    layoutParams.height =  manager.viewHeight;
                    layoutParams.x = manager.viewX;
                    layoutParams.y = manager.viewY;

                    Log.w("Resize ==>",
                            "w=" + layoutParams.width
                                    + " | h=" + layoutParams.height
                                    + " | x=" + layoutParams.x
                                    + " | y=" + layoutParams.y);

                    this.manager.windowManager.updateViewLayout(manager.floatView, layoutParams);
                    break;
                default:
                    break;
            }
            // Returning true for the press keeps the following move events coming to this
            // listener.
            return true;
        } catch (Exception e) {
            AppHelper.logError(e);
        }
        return false;
    }
}
