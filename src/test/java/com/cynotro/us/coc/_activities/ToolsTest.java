/*
 * Robolectric tests for the tool screens: the XP calculator, the attack mapper's emoji, sticker
 * and properties dialogs, parsing of emoji entries through overridden resources, and the base
 * editor's floating picture and resize handle. Dialog tests click a toolbar button, idle, find the
 * DialogFragment by its tag, then lay out its list by hand so rows can be clicked.
 * Global_Application.units is static and outlives a test, so it is emptied after every test, since
 * the sticker test adds a unit to it.
 */
package com.cynotro.us.coc._activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.DreamUS.ClashOfClans.StatsMaps.R;
import com.cynotro.us.coc._activities.base_editor.BaseEditorActivity;
import com.cynotro.us.coc._activities.base_editor.FloatViewManager;
import com.cynotro.us.coc._common.Global_Application;
import com.cynotro.us.models.units.Model_Unit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import app.editor.EmojiPickerDialog;
import app.editor.StickerLoadListener;
import app.editor.StickerPickerDialog;
import app.holder.XpCalculator;
import app.resize.ResizeTouchListener;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @After
    public void clearUnits() {
        Global_Application.units.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends DialogFragment> T open(AttackMapperActivity activity, int button, String tag) {
        // Idling lets the dialog's fragment transaction commit before the lookup; the cast to T is
        // unchecked, and a wrong tag gives null.
        activity.findViewById(button).performClick();
        idle();
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static RecyclerView list(DialogFragment dialog, int id) {
        RecyclerView list = dialog.getDialog().findViewById(id);
        // The dialog's list has had no layout pass, so it is measured and laid out at a fixed
        // 480×800 to create the child rows that tests click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void xpSeekBarFillsLevelAndResult() {
        XpCalculator calc = Robolectric.buildActivity(XpCalculatorActivity.class).setup().get().calculator;
        // Moving the bar fills in the level and the result: level 100 gives 5,000, which is 100 ×
        // 50.
        calc.seekBar1.setProgress(100);
        assertEquals("100", calc.level1Input.getText().toString());
        assertEquals("5,000", calc.result1View.getText().toString());
    }

    @Test
    public void xpFormulasAtBandEdges() {
        XpCalculator calc = Robolectric.buildActivity(XpCalculatorActivity.class).setup().get().calculator;
        // The expected values show three bands of XP per level: 50 below level 200, 500 from 200
        // to 299 (10,450 + 99 × 500 = 59,950), and 1,000 from 300 on (61,000 − 60,000).
        String[] levels = {"199", "200", "299", "300", "301"};
        String[] next = {"9,950", "10,450", "59,950", "60,000", "61,000"};
        // Each total is the one before plus the previous level's next value: 985,050 + 9,950 =
        // 995,000 and 4,455,050 + 59,950 = 4,515,000.
        String[] total = {"985,050", "995,000", "4,455,050", "4,515,000", "4,575,000"};
        for (int i = 0; i < levels.length; i++) {
            calc.level1Input.setText(levels[i]);
            calc.level2Input.setText(levels[i]);
            // The level is passed as the failure message; setting the input text alone is expected
            // to update both results.
            assertEquals(levels[i], next[i], calc.result1View.getText().toString());
            assertEquals(levels[i], total[i], calc.result2View.getText().toString());
        }
    }

    @Test
    public void mapperEmojiGoesOnMapAndTakesProperties() {
        AttackMapperActivity activity = Robolectric.buildActivity(AttackMapperActivity.class).setup().get();
        int before = activity.mapFrame.getChildCount();
        // Clicking the first emoji adds one TextView at the end of the map frame.
        list(open(activity, R.id.btnEmoji, "emoji"), R.id.rvEmoji).getChildAt(0).performClick();
        idle();
        assertEquals(before + 1, activity.mapFrame.getChildCount());
        TextView emoji = (TextView) activity.mapFrame.getChildAt(before);
        assertEquals("\uD83D\uDE00", emoji.getText().toString());

        DialogFragment properties = open(activity, R.id.btnProperties, "properties");
        ((SeekBar) properties.getView().findViewById(R.id.sbOpacity)).setProgress(51);
        ((SeekBar) properties.getView().findViewById(R.id.sbSize)).setProgress(40);
        list(properties, R.id.rvColors).getChildAt(0).performClick();
        idle();
        assertEquals(0.2f, emoji.getAlpha(), 0.001f);
        // Size 40 is taken in sp, so the text size in pixels is 40 × scaledDensity.
        assertEquals(40 * activity.getResources().getDisplayMetrics().scaledDensity, emoji.getTextSize(), 0.01f);
        assertEquals(ContextCompat.getColor(activity, R.color.red_color_picker), emoji.getCurrentTextColor());
    }

    @Test
    public void mapperStickerPickAddsPicture() {
        // The sticker list is built from Global_Application.units, so this single unit makes a
        // one-item list; clearUnits removes it afterwards.
        Model_Unit unit = new Model_Unit();
        unit.name = "Archer";
        unit.typeId = "troops";
        unit.catId = "units_th";
        Global_Application.units.add(unit);
        AttackMapperActivity activity = Robolectric.buildActivity(AttackMapperActivity.class).setup().get();
        int before = activity.mapFrame.getChildCount();
        RecyclerView list = list(open(activity, R.id.btnSticker, "sticker"), R.id.rvEmoji);
        assertEquals(1, list.getAdapter().getItemCount());
        StickerPickerDialog.StickerAdapter.StickerViewHolder holder =
                (StickerPickerDialog.StickerAdapter.StickerViewHolder) list.findViewHolderForAdapterPosition(0);
        // An 8×8 bitmap is given to the load listener by hand as a finished picture load; the
        // holder then carries it, and a click places it on the map.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        new StickerLoadListener((StickerPickerDialog.StickerAdapter) list.getAdapter(), holder)
                .onResourceReady(bitmap, unit.img, null, null, true);
        holder.itemView.performClick();
        idle();
        assertEquals(before + 1, activity.mapFrame.getChildCount());
        // The new ImageView's drawable wraps the same bitmap object that was delivered.
        assertEquals(bitmap, ((android.graphics.drawable.BitmapDrawable) ((ImageView) activity.mapFrame.getChildAt(before)).getDrawable()).getBitmap());
    }

    // Hosts the emoji sheet with one entry that is not hex and one that is only the prefix.
    public static class BadEmojiActivity extends AttackMapperActivity {
        /**
         * Cached so that every call returns the same Resources object.
         */
        public Resources resources;

        @Override
        public Resources getResources() {
            Resources real = super.getResources();
            if (resources == null) {
                // The wrapper keeps the real assets, metrics and configuration and changes only
                // the emoji array, so all other lookups behave as usual.
                resources = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
                    @Override
                    public String[] getStringArray(int id) {
                        return id == R.array.photo_editor_emoji ? new String[]{"0x1F600", "0xZZ", "0x", "0x2B50"} : super.getStringArray(id);
                    }
                };
            }
            return resources;
        }
    }

    @Test
    public void emojiBadEntriesStayEmptyInPlace() {
        AttackMapperActivity activity = Robolectric.buildActivity(BadEmojiActivity.class).setup().get();
        RecyclerView list = list(open(activity, R.id.btnEmoji, "emoji"), R.id.rvEmoji);
        // Entries that fail to parse become empty strings in their own places, so the list keeps
        // all 4 positions.
        assertEquals(Arrays.asList("\uD83D\uDE00", "", "", "\u2B50"), ((EmojiPickerDialog.EmojiAdapter) list.getAdapter()).emojis);
    }

    @Test
    public void baseEditorFloatsPickedPictureAndHandleResizes() {
        // Overlay permission is granted, since the picked picture floats in an overlay window.
        ShadowSettings.setCanDrawOverlays(true);
        BaseEditorActivity activity = Robolectric.buildActivity(BaseEditorActivity.class).setup().get();
        activity.findViewById(R.id.btnPickBase).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returning RESULT_OK with a content URI stands for the user picking a picture, after
        // which the float view is attached.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        idle();
        FloatViewManager manager = activity.floatViewManager;
        assertTrue(manager.floatView.isAttachedToWindow());

        View handle = manager.floatView.findViewById(R.id.floatResize);
        ResizeTouchListener listener = (ResizeTouchListener) shadowOf(handle).getOnTouchListener();
        // Moving the listener's creation time 1,000 ms into the past gets it beyond the period
        // right after creation in which touches are ignored.
        listener.createdTime -= 1000;
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) manager.floatView.getLayoutParams();
        int width = params.width, height = params.height;
        // viewX is set first to check that resizing leaves the window's x position alone.
        manager.viewX = 15;
        // A move from (100,100) to (140,80) should add 40 to the width, take 20 from the height
        // and leave x at 15.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 140, 80, 0));
        idle();
        params = (WindowManager.LayoutParams) manager.floatView.getLayoutParams();
        assertEquals(width + 40, params.width);
        assertEquals(height - 20, params.height);
        assertEquals(15, params.x);
    }

    @Test
    public void resizeIgnoresTouchesRightAfterCreation() {
        ShadowSettings.setCanDrawOverlays(true);
        BaseEditorActivity activity = Robolectric.buildActivity(BaseEditorActivity.class).setup().get();
        FloatViewManager manager = activity.floatViewManager;
        // The picture is shown directly, without going through the pick intent.
        manager.show(activity, Uri.parse("content://media/external/images/1"));
        idle();
        // A listener created just now is still in its ignore period, so down and move both return
        // false.
        ResizeTouchListener listener = new ResizeTouchListener(manager);
        int width = manager.viewWidth;
        View handle = manager.floatView.findViewById(R.id.floatResize);
        assertFalse(listener.onTouch(handle, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0)));
        assertFalse(listener.onTouch(handle, MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 200, 100, 0)));
        // Even a 100 px drag leaves the width unchanged.
        assertEquals(width, ((WindowManager.LayoutParams) manager.floatView.getLayoutParams()).width);
    }
}
