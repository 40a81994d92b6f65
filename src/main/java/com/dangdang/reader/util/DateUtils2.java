/*
 * Small static formatters and unit conversions for the reader's screens: date-time text, money
 * amounts stored in hundredths, colour lookup and sp-to-pixel conversion.
 */
package com.dangdang.reader.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats for the reader's lists and dialogs, and unit helpers.
 */
public class DateUtils2 {
    public static String formatDateTime(long time) {
        // A new formatter is built per call, so no SimpleDateFormat state is shared between
        // callers. The time is shown in the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** An amount kept in hundredths, shown in whole units: 1250 gives "12.5", 1200 gives "12". */
    public static String formatAmount(int amount, boolean keepDecimals) {
        // With keepDecimals set, two places are always shown: 1250 gives "12.50" and 1200 gives
        // "12.00".
        DecimalFormat format = new DecimalFormat(keepDecimals ? "0.00" : "0.##");
        return format.format(amount / 100.0);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int sp2px(Context context, float sp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 15sp at a scaled density of
        // 1.5 is 22.5, plus 0.5 gives 23.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
