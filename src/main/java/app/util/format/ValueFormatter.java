/*
 * Entry points to the "#,###.##" number format, for text and for doubles, both through
 * FormatUtils.
 */
package app.util.format;

import app.ui.util.format.FormatUtils;

public class ValueFormatter {

    public static String formatNumber(String value) {
        return FormatUtils.formatNumber(value, "#,###.##");
    }

    public static String formatNumber(double value) {
        return FormatUtils.formatValue(value);
    }
}
