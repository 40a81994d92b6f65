/*
 * Converts between millisecond or second timestamps, date strings and display text: clock-style
 * durations, dates with Chinese labels, elapsed spans, relative labels measured against
 * ServerTime, and a test of whether server time falls inside a textual window. Each
 * SimpleDateFormat is created inside the call that uses it, so none is shared between threads; the
 * only shared state is lastTime, which parseTimeOrLast falls back on. Failure handling differs by
 * method: some return null, some the input text, some the last good value, and checkTimeRange
 * throws only when the SDK debug flag is on.
 */
package com.ralrato.student.base.util;

import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralrato.reader.base.util.ServerTime;
import com.ximalaya.ting.android.opensdk.constants.ConstantsOpenSdk;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60000;
    private static final int HOUR_MILLIS = 3600000;

    private static final int SECOND_MILLIS_ALT = 1000;
    private static final int MINUTE_MILLIS_ALT = 60000;
    private static final int HOUR_MILLIS_ALT = 3600000;

    /**
     * For example, 3,725,000 ms gives 1 h, 2 min and 5 s, so "01:02:05"; under an hour the result
     * is "MM:SS". Hours are not capped, so 100 hours prints "100:" first.
     */
    public static String formatDuration(long millis) {
        int hours = (int) (millis / HOUR_MILLIS);
        int minutes = (int) ((millis % HOUR_MILLIS) / MINUTE_MILLIS);
        int seconds = (int) ((millis % MINUTE_MILLIS) / SECOND_MILLIS);
        if (hours == 0) {
            return String.format("%02d:%02d", minutes, seconds);
        } else {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    /**
     * Same arithmetic and output as formatDuration.
     */
    public static String formatClock(long millis) {
        int hours = (int) (millis / HOUR_MILLIS);
        int minutes = (int) ((millis % HOUR_MILLIS) / MINUTE_MILLIS);
        int seconds = (int) ((millis % MINUTE_MILLIS) / SECOND_MILLIS);
        if (hours == 0) {
            return String.format("%02d:%02d", minutes, seconds);
        } else {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    public static String formatNowTime (){
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
        // The time is taken from ServerTime and shown in the device's default time zone.
        long now = ServerTime.getInstance().currentTime();
        Date date = new Date(now);
        return sdf.format(date);
    }

    /**
     * 格式化日期
     *
     * @param mills
     * @return
     */
    public static String formatDate(long mills) {
        Date date = new Date(mills);
        // Formatted in the device's default time zone, so a timestamp near midnight can show a
        // different day in another zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * 格式化日期
     *
     * @param mills
     * @return
     */
    public static String formatDateMinute(long mills) {
        Date date = new Date(mills);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * 完整的时间展示 包含月份和日和分钟
     *
     * @param mills
     * @return
     */
    public static String formatMonthDayMinute(long mills) {
        Date date = new Date(mills);
        SimpleDateFormat sdf = new SimpleDateFormat("M月dd日 HH:mm");
        return sdf.format(date);
    }

    /**
     * 完整的时间展示 包含月份和日和时分秒
     *
     * @param mills
     * @return
     */
    public static String formatMonthDaySecond(long mills) {
        Date date = new Date(mills);
        SimpleDateFormat sdf = new SimpleDateFormat("M月dd日 HH:mm:ss");
        return sdf.format(date);
    }

    public static String convertToMonthDayMinute(String time) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long mills = 0;
        String strDate = null;
        try {
            // Input must match "yyyy-MM-dd HH:mm"; on a ParseException the method returns null.
            mills = sdf.parse(time).getTime();
            Date date = new Date(mills);
            SimpleDateFormat sdf2 = new SimpleDateFormat("M月dd日 HH:mm");
            strDate = sdf2.format(date);
        } catch (ParseException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return strDate;
    }

    /**
     * The last value parseTimeOrLast read successfully, kept across calls; it is null until the
     * first success.
     */
    private static String lastTime;

    public static String parseTimeOrLast(String date) {

        // The pattern starts with a space, so every result also starts with one, for example "
        // 09:30".
        SimpleDateFormat sdf = new SimpleDateFormat(" HH:mm");

        String ret;
        try {
            Date dateTime = sdf.parse(date);
            // The good value is cached before it is returned, so a later failure can return it.
            lastTime = sdf.format(dateTime);
            ret = sdf.format(dateTime);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            ret = lastTime;
        }
        return ret;
    }


    /**
     * 将时间转化为指定格式
     *
     * @param format 格式
     * @param time   秒级时间戳
     * @return 格式化后的字符串
     */
    public static String formatWithPattern(String format, long time) {
        // time is in seconds: 0 returns "", anything else is multiplied by 1000 before formatting.
        if (time == 0) {
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        Date date = new Date(time * 1000);
        String result = "";
        result = sdf.format(date);
        return result;
    }



    /**
     * 将毫秒时长格式化为 x天x小时x分钟x秒
     *
     * @param millis
     * @return
     */
    public static String formatElapsed(Long millis) {
        Integer MILLIS_PER_SECOND = 1000;
        Integer MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND;
        Integer MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE;
        Integer MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR;

        // For example, 90,061,000 ms is 1 day, 1 h, 1 min and 1 s, so "1天1小时1分钟1秒". Zero parts are
        // left out, so 3,600,000 gives "1小时", and anything under 1000 ms gives "".
        Long days = millis / MILLIS_PER_DAY;
        Long hours = (millis - days * MILLIS_PER_DAY) / MILLIS_PER_HOUR;
        Long minutes = (millis - days * MILLIS_PER_DAY - hours * MILLIS_PER_HOUR) / MILLIS_PER_MINUTE;
        Long seconds = (millis - days * MILLIS_PER_DAY - hours * MILLIS_PER_HOUR - minutes * MILLIS_PER_MINUTE) / MILLIS_PER_SECOND;

        StringBuilder formatResult = new StringBuilder();

        if (days > 0) {
            formatResult.append(days).append("天");
        }
        if (hours > 0) {
            formatResult.append(hours).append("小时");
        }
        if (minutes > 0) {
            formatResult.append(minutes).append("分钟");
        }
        if (seconds > 0) {
            formatResult.append(seconds).append("秒");
        }
        return formatResult.toString();
    }

    /**
     * 将 UTC 的 ISO 8601 时间转换为 yyyy-MM-dd HH:mm:ss 格式
     *
     * @param time
     * @return 解析失败返回 null
     */

    public static String convertIsoToDateTime(String time) {
        String res;
        try {
            String vnStringTime = null;
            // Every "Z" is replaced with " UTC" so that the pattern's space and Z zone letter can
            // parse the suffix; the result is then shown in the default time zone.
            vnStringTime = time.replace("Z", " UTC");
            SimpleDateFormat inputDF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS Z");
            SimpleDateFormat viDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parsed = inputDF.parse(vnStringTime);
            res = viDF.format(parsed);
        } catch (ParseException e) {
            ThrowableExtension.printStackTrace(e);
            res = null;
        }
        return res;
    }


    /**
     * 获取转换后的时间节点，eg:01:30:20
     *
     * @param time 毫秒
     * @return
     */
    public static String formatHms(long time) {
        StringBuilder mBuilder = new StringBuilder();

        // For example, 5,420,000 ms gives h 1, m 30 and s 20, so "01:30:20". The hour part is left
        // out when it is zero, so 125,000 ms gives "02:05".
        int h = (int) (time / (1000 * 60 * 60));
        int m = (int) (time % (1000 * 60 * 60) / (1000 * 60));
        int s = (int) (time % (1000 * 60) / 1000);
        if (h != 0) {
            if (h < 10) {
                mBuilder.append("0").append(h).append(":");
            } else {
                mBuilder.append(h).append(":");
            }
        }
        if (m == 0) {
            mBuilder.append("00:");
        } else {
            if (m < 10) {
                mBuilder.append("0").append(m).append(":");
            } else {
                mBuilder.append(m).append(":");
            }
        }

        if (s == 0) {
            mBuilder.append("00");
        } else {
            if (s < 10) {
                mBuilder.append("0").append(s);
            } else {
                mBuilder.append(s);
            }
        }
        return mBuilder.toString();
    }


    /**
     * 判空
     *
     * @param string
     * @return
     */
    public static boolean isBlank(String string) {
        // Besides null and whitespace, the literal text "null" (after trimming) also counts as
        // blank.
        return string == null || string.trim().equals("") || string.trim().equals("null");
    }


    /**
     * 检测时间区间
     *
     * @param arg
     * @return 1未到时间段, 0在时间段内, -1已过结束时间, -2参数不正确
     * @throws IllegalArgumentException 如果arg参数不正确, 出异常提示
     */
    public static int checkTimeRange(String arg) throws IllegalArgumentException {
        String[] times;
        SimpleDateFormat formatter;
        int ret = 0;
        boolean arg1 = false;
        boolean arg2 = false;
        boolean arg3 = false;
        long startTime;
        long endTime;
        long nowTime;
        //1)、对传入的参数进行校验, 约定格式:  HH:mm-HH:mm
        if (!TextUtils.isEmpty(arg) && arg.contains("-") && arg.contains(":")) {
            // Only the first two pieces are read, as start and end.
            times = arg.split("-");
            // 2)、校验传入的 20:10-00:40
            arg1 = times[0].split(":").length == 2 ? true : false;
            // 3)、校验传入的 12:20:10-14:00:40
            arg2 = times[0].split(":").length == 3 ? true : false;
            // 4)、校验传入的 15:06:10:20:10-16:07:05:00:40
            arg3 = times[0].split(":").length == 5 ? true : false;

            //将HH:mm或dd:HH:mm或yy:MM:dd:HH:mm为格式
            if (arg2){
                formatter = new SimpleDateFormat("dd:HH:mm", Locale.getDefault());
            } else if (arg3){
                formatter = new SimpleDateFormat("yy:MM:dd:HH:mm", Locale.getDefault());
            } else if (arg1) {
                formatter = new SimpleDateFormat("HH:mm", Locale.getDefault());
            } else {
                formatter = null;
            }

            if (formatter != null) {
                // Server time is formatted and parsed back with the same pattern, so only that
                // pattern's fields remain. For example, with "HH:mm", 14:25 becomes 14:25 on the
                // pattern's base day, which makes it comparable with the parsed start and end.
                String nowStr=formatter.format(new Date(ServerTime.getInstance().currentTime()));
                //当前时间，utc时间戳毫秒数
                try {
                    nowTime = formatter.parse(nowStr).getTime();

                    //startTime:活动开始时间的utc时间戳毫秒数
                    startTime = formatter.parse(times[0]).getTime();

                    //若endTime为00:00则改为当天23:59
                    //构造截止时间
                    if (times[1].contains("00:00") && arg2) {
                        // An end containing "00:00" becomes 23:59 of the same day, so
                        // "22:00-00:00" is treated as running until 23:59.
                        times[1] = times[1].split(":")[0] + ":23:59";
                    } else if (times[1].contains("00:00") && arg3){
                        times[1] = times[1].split(":")[0] + ":" + times[1].split(":")[1] + ":" + times[1].split(":")[2] + ":23:59";
                    } else if (times[1].contains("00:00") && arg1) {
                        times[1] = "23:59";
                    }
                    //endTime:活动结束时间的utc时间戳毫秒数
                    endTime = formatter.parse(times[1]).getTime();
                    //若当前时间>=结束时间, 返回ret=-1
                    if (nowTime >= endTime) {
                        ret = -1;
                    //若当前时间>=开始时间且当前时间<结束时间, 则返回ret=0,正常,
                    // 否则不在时间区间, 返回ret=1
                    } else if (nowTime < startTime || nowTime >= endTime) {
                        ret = 1;
                    }
                } catch (ParseException e) {
                    ThrowableExtension.printStackTrace(e);
                    // The SDK's debug flag decides whether bad input throws or returns -2.
                    if (ConstantsOpenSdk.isDebug) {
                        throw new IllegalArgumentException("Illegal Argument arg:" + arg);
                    } else {
                        ret = -2;
                    }
                }
            } else {
                ret = -2;
            }
        } else {
            if (ConstantsOpenSdk.isDebug) {
                throw new IllegalArgumentException("Illegal Argument arg:" + arg);
            } else {
                ret = -2;
            }
        }
        return ret;
    }

    /**
     * 将毫秒格式化成 00:00 这种格式
     *
     * @param duration
     * @return
     */
    public static String formatMillisMinutes(int duration) {
        // For example, 125,000 ms gives 2 minutes and 5 seconds, so "02:05". Minutes are not
        // capped, so 6,000,000 ms gives "100:00".
        int minutes = duration / 1000 / 60;
        int remain = duration / 1000 - minutes * 60;
        if (remain < 10 && minutes < 10) {
            return "0" + minutes + ":" + "0" + remain;
        } else if (minutes < 10 && remain >= 10) {
            return "0" + minutes + ":" + remain;
        } else if (minutes >= 10 && remain < 10) {
            return minutes + ":" + "0" + remain;
        } else {
            return minutes + ":" + remain;
        }
    }


    /**
     * 返回相对时间
     *
     * @param timestamp
     * @return
     */
    public static String formatRelative(long timestamp) {
        // Past times only: a timestamp equal to now or later returns "". A gap of 7,200,000 ms
        // gives "2小时前", and anything under five minutes gives "刚刚".
        long now = ServerTime.getInstance().currentTime();
        long delta = now - timestamp;
        if (delta > 0) {
            if (delta < 5 * 60 * 1000) {
                return "刚刚";
            } else if (delta < 60 * 60 * 1000) {
                return delta / (60 * 1000) + "分钟前";
            } else if (delta < 24 * 60 * 60 * 1000) {
                return delta / (60 * 60 * 1000) + "小时前";
            } else {
                return delta / (24 * 60 * 60 * 1000) + "天前";
            }
        }
        return "";
    }

    public static String relativeFromDateTime(String timestamp) {
        // The raw input is logged before any parsing.
        AppLogger.info(timestamp);
        try {
            // On any failure the input text is returned unchanged.
            return formatRelative(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timestamp).getTime());
        } catch (Exception e) {
            return timestamp;
        }
    }

    public static String relativeFromDateMinute(String timestamp) {
        AppLogger.info(timestamp);
        try {
            // Same as relativeFromDateTime, but the input has minute precision and no seconds.
            return formatRelative(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(timestamp).getTime());
        } catch (Exception e) {
            return timestamp;
        }
    }


}
