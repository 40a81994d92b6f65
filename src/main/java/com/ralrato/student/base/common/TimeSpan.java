/*
 * Splits a duration into days, hours, minutes and seconds, plus Chinese labels for the non-zero
 * units. The duration comes either from a seconds count or from the gap between a "yyyy-MM-dd
 * HH:mm:ss" string and the server clock. Both factory methods fill a new instance through the
 * private constructor and swallow exceptions, so a failure returns zeroed fields and empty labels.
 * The remaining helpers format millisecond timestamps as text.
 */
package com.ralrato.student.base.common;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.ralrato.reader.base.util.ServerTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeSpan {

    /**
     * startMillis and nowMillis are set only by elapsedSince; ofSeconds leaves them at 0.
     */
    public long startMillis = 0;        //开始时间
    public long nowMillis = 0;          //当前时间
    public long totalSeconds = 0;       //总共秒数
    public long days = 0;               //天数
    public long hours = 0;              //小时
    public long minutes = 0;            //分钟
    public long seconds = 0;            //秒

    /**
     * A label stays empty when its unit is zero, so callers can join all three labels without
     * showing zero units.
     */
    public String dayText = "";        //天
    public String hourText = "";       //小时
    public String minuteText = "";     //分钟

    private TimeSpan() {

    }

    /**
     * @param time 单位：秒
     */
    public static TimeSpan ofSeconds(long time) {

        TimeSpan result = new TimeSpan();
        try {
            result.totalSeconds = time;

            // Example: 90061 seconds gives days = 1 and a remainder of 3661, then hours = 1 with
            // 61 left, minutes = 1 and seconds = 1.
            result.days = result.totalSeconds / (24 * 3600);

            long hoursLeft = result.totalSeconds % (24 * 3600);

            // For negative input Java's remainder is negative, so both guards are skipped and
            // hours and minutes stay 0 while seconds takes the negative remainder.
            if (hoursLeft > 0) {
                result.hours = hoursLeft / 3600;
                hoursLeft = hoursLeft % 3600;
            }
            if (hoursLeft > 0) {
                result.minutes = hoursLeft / 60;
            }

            result.seconds = hoursLeft % 60;
            if (result.days > 0) {
                result.dayText = result.days + "天";
            }
            if (result.hours > 0) {
                result.hourText = result.hours + "小时";
            }
            if (result.minutes > 0) {
                result.minuteText = result.minutes + "分钟";
            }

        } catch (Exception e) {
        }

        return result;
    }

    /**
     * 用于计算从指定时间开始到现在的时间
     */
    public static TimeSpan elapsedSince(String startTime) {


        TimeSpan elapsedTime = new TimeSpan();

        SimpleDateFormat inDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        try {
            // A null or empty start time skips everything and returns all zeros. A text that does
            // not match the pattern throws before any field is set, with the same zero result.
            if (!TextUtils.isEmpty(startTime)) {

                elapsedTime.startMillis = inDateFormat.parse(startTime).getTime();
                elapsedTime.nowMillis = ServerTime.getInstance().currentTime();
                // Math.abs makes a start time in the future give the same breakdown as one in the
                // past, so the result is a distance, not a signed span.
                elapsedTime.totalSeconds = Math.abs((elapsedTime.nowMillis - elapsedTime.startMillis) / 1000);
                elapsedTime.days = elapsedTime.totalSeconds / (24 * 3600);

                long hoursLeft = elapsedTime.totalSeconds % (24 * 3600);

                if (hoursLeft > 0) {
                    elapsedTime.hours = hoursLeft / 3600;
                    hoursLeft = hoursLeft % 3600;
                }
                if (hoursLeft > 0) {
                    elapsedTime.minutes = hoursLeft / 60;
                }

                elapsedTime.seconds = hoursLeft % 60;
                if (elapsedTime.days > 0) {
                    elapsedTime.dayText = elapsedTime.days + "天";
                }
                if (elapsedTime.hours > 0) {
                    elapsedTime.hourText = elapsedTime.hours + "小时";
                }
                if (elapsedTime.minutes > 0) {
                    elapsedTime.minuteText = elapsedTime.minutes + "分钟";
                }
            }

        } catch (ParseException pe) {
        } catch (Exception e) {
        }

        return elapsedTime;

    }

    /**
     * Uses the same pattern that elapsedSince parses, in the default locale and time zone, so its
     * output can be fed back in.
     */
    public static String formatDateTime(long timeMillis) {
        return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())).format(new Date(timeMillis));
    }

    /**
     * Shows only the minute and second fields of the instant, so any hours are dropped.
     */
    public static String formatMinuteSecond(long timeMillis) {
        return (new SimpleDateFormat("mm:ss", Locale.getDefault())).format(new Date(timeMillis));
    }

    /***
     * 获取当前时间
     *
     * @return 返回格式为：yyyyMMdd-HHmmss
     */
    @SuppressLint("SimpleDateFormat")
    public static String currentTimeStamp() {
        // Reads the server clock rather than the device clock. The pattern contains no spaces or
        // colons.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd-HHmmss");
        return f.format(new Date(ServerTime.getInstance().currentTime()));
    }
}
