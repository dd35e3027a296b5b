package app.ui.util.format;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number formatting for rows and counts. Every formatter of the app ends in formatNumber.
 */
public class FormatUtils {

    // Text that is not a number comes back unchanged.
    public static String formatNumber(String value, String pattern) {
        try {
            return new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US))
                    .format(Double.parseDouble(value.replace(",", "")));
        } catch (Exception e) {
            return value;
        }
    }

    public static String formatValue(Object value) {
        return formatNumber(String.valueOf(value), "#,###.##");
    }

    // Counts of views, downloads and likes, e.g. 1234 gives "1,234".
    public static String formatCount(int count) {
        return formatNumber(String.valueOf(count), "#,###");
    }
}
