/*
 * Static helpers for connectivity, screen metrics, formatted server time and a download-rate
 * reading. Screen size first asks the display for its real metrics through reflection, which needs
 * an Activity context, and falls back to the resource metrics on any exception; the dp helpers
 * divide that pixel size by the density. getNetworkSpeed keeps its last sample in static fields,
 * so each call measures traffic since the previous call from any caller.
 */
package com.ralrato.student.base.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.util.ServerTime;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public class NetworkUtils {

    /**
     * 判断网络是否连接
     *
     * @return
     */
    public static boolean isNetworkAvailable() {
        // The application context from App is used, so callers pass no context.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                App.getContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The network must be reported, available and connected; with no active network the method
        // returns false.
        return activeNetworkInfo != null
                && activeNetworkInfo.isAvailable()
                && activeNetworkInfo.isConnected();
    }


    /**
     * <p>获取屏幕分辨率的宽/像素的差(单位为：dp)</p>
     * <p>margin单位为像素</p>
     *
     * @param context 上下文
     * @param margin  差距
     * @return
     */
    public static int remainingWidthDp(Context context, int margin) {
        float scale = getDensity(context);
        // For example, a width of 1080 px, a margin of 40 px and a density of 2.75 give 1040 /
        // 2.75 = 378.18, truncated to 378 dp.
        return (int) ((getScreenSize(context)[0] - margin) / scale);
    }

    /**
     * <p>获取屏幕分辨率的高/像素的差(单位为：dp)</p>
     * <p>margin单位为像素</p>
     *
     * @param context 上下文
     * @param margin  差距
     * @return
     */
    public static int remainingHeightDp(Context context, int margin) {
        float scale = getDensity(context);
        return (int) ((getScreenSize(context)[1] - margin) / scale);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 获取屏幕分辨率，[0] 为宽，[1] 为高 像素
     *
     * @param context
     * @return
     */
    public static int[] getScreenSize(Context context) {
        int[] size;
        try {
            // getRealScreenSize casts the context to Activity, so any other context throws here
            // and the resource metrics are used instead.
            size = getRealScreenSize(context);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            size = getDisplayScreenSize(context);
        }
        return size;
    }

    /**
     * 反射实现获取屏幕分辨率宽高
     *
     * @param context
     * @return
     * @throws Exception
     */
    private static int[] getRealScreenSize(Context context) throws Exception {
        int[] size = new int[2];

        // The Activity's window manager gives the display whose real metrics are read.
        WindowManager windowManager = ((Activity) context).getWindowManager();
        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();

        // Reflection failures such as a missing method propagate as Exception, which getScreenSize
        // turns into the fallback.
        Class<?> c = Class.forName("android.view.Display");
        Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
        method.invoke(display, dm);

        // getRealMetrics fills dm with the full display size; the fallback's resource metrics can
        // be smaller where system bars are left out.
        size[0] = dm.widthPixels;
        size[1] = dm.heightPixels;
        return size;
    }

    /**
     * 获取屏幕分辨率宽高
     *
     * @param context
     * @return
     */
    private static int[] getDisplayScreenSize(Context context) {
        int[] size = new int[2];
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        size[0] = dm.widthPixels;
        size[1] = dm.heightPixels;
        return size;
    }

    public static String currentDateTime() {
        SimpleDateFormat sdf= new SimpleDateFormat("yyyy年MM月dd日    HH:mm:ss     ");
        // The date and time come from ServerTime, not the device clock, and are formatted in the
        // default time zone; the pattern ends with spaces.
        long now = ServerTime.getInstance().currentTime();
        Date date = new Date(now);
        return sdf.format(date);
    }





    /** 记录上次采样的时间 */
    private static long lastSampleTime = 0;
    /** 记录上次采样的总接收流量kb */
    private static long lastRxKb = 0;

    /**
     * Reports KB received per second since the last call. For example, 1500 KB now against 1000 KB
     * two seconds (2000 ms) earlier gives 500 * 1000 / 2000 = 250, so "250kb/s". The first call
     * measures against a time and byte count of zero.
     */
    public static String getNetworkSpeed() {
        long nowRxKb = getTotalRxKb(); //现在的总接受流的kb
        long nowTime = System.currentTimeMillis(); //现在的时间
        //流量速度kb/s
        long speed = (nowRxKb - lastRxKb) * 1000 / (nowTime - lastSampleTime);
        // The sample is stored only after the rate is worked out, so the next call measures from
        // this moment.
        lastSampleTime = nowTime;
        lastRxKb = nowRxKb;
        return String.valueOf(speed) + "kb/s";
    }

    public static long getTotalRxKb() {
        // The per-UID count only tests whether traffic stats are supported; the figure returned is
        // the device-wide total, divided by 1024 with truncation.
        if (TrafficStats.getUidRxBytes(App.getContext().getApplicationInfo().uid) == TrafficStats.UNSUPPORTED) {
            return 0;
        } else {
            return TrafficStats.getTotalRxBytes() / 1024;//转为KB
        }
    }



}
