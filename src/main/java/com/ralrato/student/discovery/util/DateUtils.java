/*
 * Converts between day and month strings and builds the cells of a month grid. Every entry point
 * goes through parse, which picks the day or month pattern by the string's length and returns null
 * on bad input. Callers then return "" or an empty list instead of throwing. getMonthAfter chains
 * addMonths and format, and getCalendarItems walks one Calendar from the 1st to the month's last
 * day.
 */
package com.ralrato.student.discovery.util;

import com.ralrato.student.discovery.entity.CalendarDay;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Dates of the clock-in calendar; a day is written "yyyy-MM-dd" and a month "yyyy-MM".
 */
public class DateUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String MONTH = "yyyy-MM";

    public static String getCurrentDate(String pattern) {
        // A new formatter is made on each call because a SimpleDateFormat is not thread-safe.
        // Locale.CHINA keeps the output the same whatever the device's locale.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * A day ("yyyy-MM-dd", or a month "yyyy-MM") written in the given pattern; "" if it can't be
     * read.
     */
    public static String format(String date, String pattern) {
        Calendar calendar = parse(date);
        return calendar == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The same day the given number of months later (earlier when negative), "yyyy-MM-dd"; the
     * day is cut to the month's last day where needed.
     */
    public static String addMonths(String date, int months) {
        Calendar calendar = parse(date);
        if (calendar == null) {
            return "";
        }
        // Calendar.add clamps the day: the 31st plus one month lands on the 30th when the next
        // month has 30 days.
        calendar.add(Calendar.MONTH, months);
        return new SimpleDateFormat(DAY, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The month ("yyyy-MM") the given number of months after the day's month.
     */
    public static String getMonthAfter(String date, int months) {
        // A month string works too, because parse reads it as that month's 1st; "yyyy-MM" with -1
        // gives the previous month.
        return format(addMonths(date, months), MONTH);
    }

    /**
     * The cells of the month of the given day, weeks starting on Sunday: an empty cell for each
     * weekday before the 1st, then one cell per day, marked when the day is clocked in.
     */
    public static List<CalendarDay> getCalendarItems(String date, Map<String, Boolean> clockInStatus) {
        List<CalendarDay> items = new ArrayList<>();
        Calendar calendar = parse(date);
        if (calendar == null) {
            return items;
        }
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7. A month whose 1st is a Wednesday (4)
        // therefore gets three empty cells, for i = 1 to 3.
        for (int i = Calendar.SUNDAY; i < calendar.get(Calendar.DAY_OF_WEEK); i++) {
            items.add(new CalendarDay("", "", false));
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat(DAY, Locale.CHINA);
        // getActualMaximum gives 28 to 31 for this month, counting a leap-year February.
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= days; day++) {
            // The month stays the same here, because day never goes past the month's maximum.
            calendar.set(Calendar.DAY_OF_MONTH, day);
            String key = dayFormat.format(calendar.getTime());
            Boolean clocked = clockInStatus == null ? null : clockInStatus.get(key);
            items.add(new CalendarDay(key, String.valueOf(day), clocked != null && clocked));
        }
        return items;
    }

    private static Calendar parse(String date) {
        if (date == null) {
            return null;
        }
        // Any string longer than seven characters is tried as a day, and shorter ones as a month.
        // SimpleDateFormat.parse reads a leading match and ignores trailing text, and its default
        // lenient mode rolls out-of-range fields over.
        String pattern = date.length() > MONTH.length() ? DAY : MONTH;
        try {
            // Calendar.getInstance uses the default time zone, the same one the formatter parses
            // with.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(date));
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }
}
