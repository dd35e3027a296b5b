package app.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class CommonUtils {

    // The screen's width in dp, which the grids divide into columns.
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels / metrics.density);
    }

    public static boolean isNumeric(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
