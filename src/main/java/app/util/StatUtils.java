package app.util;

import android.widget.EditText;

import app.ui.util.format.FormatUtils;

public class StatUtils {

    // The number in the text, commas allowed; 0 when there is none.
    public static double parseValue(String text) {
        try {
            return Double.parseDouble(text.replace(",", "").trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double parseValue(EditText input) {
        return parseValue(input.getText().toString());
    }

    /**
     * Seconds as days, hours, minutes and seconds, leaving out the zero parts: 90061 gives
     * "1d 1h 1m 1s", 300 gives "5m".
     */
    public static String formatTime(double seconds) {
        long left = Math.round(seconds);
        long[] sizes = {86400, 3600, 60, 1};
        String[] units = {"d", "h", "m", "s"};
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < sizes.length; i++) {
            long part = left / sizes[i];
            left %= sizes[i];
            if (part > 0) {
                text.append(text.length() > 0 ? " " : "").append(part).append(units[i]);
            }
        }
        return text.length() == 0 ? "0s" : text.toString();
    }

    public static String formatValue(double value) {
        return FormatUtils.formatValue(value);
    }
}
