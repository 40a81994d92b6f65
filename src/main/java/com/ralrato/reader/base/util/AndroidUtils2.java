/*
 * Static helpers that reach the application's resources through App's shared context, convert
 * between dp, sp and pixels, measure views and the screen, and read package version info. Other
 * helpers show or hide the keyboard, copy the window into a bitmap, fade the window, and read or
 * write screen brightness. The class keeps no state: each method works from the Context or
 * Activity it is given, or from App's context. Brightness uses two scales: system settings take
 * 0–255, the percent helpers map 0–100 onto that range, and window brightness maps a percent onto
 * 0.0–1.0. Both capture methods crop the window's drawing cache to the size returned by
 * getScreenWidth and getScreenHeight.
 */
package com.ralrato.reader.base.util;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;
import android.ui.zlibrary.geometerplus.org.base.R;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralrato.reader.base.app.App;

public class AndroidUtils2 {
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 获取全局变量
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public static Context getContext() {
        // Every context-free getter in this class goes through this application context, so App
        // must have set its context before any of them is called.
        return App.getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static String[] getStringArray(int resId) {
        return getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }

    /**
     * Constants run from the densest bucket to the least dense; getDensity picks one from the
     * display's densityDpi.
     */
    public enum Density {
        XXHDPI,
        XHDPI,
        HDPI,
        MDPI
    }

    public static Density getDensity(Context context) {
        DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
        int densityDpi = displayMetrics.densityDpi;
        // The bounds are 160, 240 and 400 dpi. For example, 320 dpi fails the first two tests and
        // is below 400, so it gives XHDPI; exactly 400 or 480 gives XXHDPI.
        if (densityDpi <= DisplayMetrics.DENSITY_DEFAULT) {
            return Density.MDPI;
        } else if (densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            return Density.HDPI;
        } else if (densityDpi < DisplayMetrics.DENSITY_400) {
            return Density.XHDPI;
        } else {
            return Density.XXHDPI;
        }
    }


    // 像素dp转化
    public static int dpToPx(float dpValue) {
        // applyDimension multiplies by the display density and the cast truncates without
        // rounding: 3 dp at density 2.75 is 8.25 and gives 8. The Context overload below rounds
        // instead.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, AndroidUtils2.getResources().getDisplayMetrics());
    }

    public static int pxToDp(int px) {
        float density = AndroidUtils2.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds a non-negative result to the nearest integer: 100 px
        // at density 3 is 33.33, plus 0.5 makes 33.83, which gives 33.
        return (int) (px / density + 0.5f);
    }

    public static int spToPx(float spValue) {
        final float scaledDensity = AndroidUtils2.getResources().getDisplayMetrics().scaledDensity;
        // scaledDensity includes the user's font-size setting, so the same sp value gives more
        // pixels when system text is enlarged.
        return (int) (spValue * scaledDensity + 0.5f);
    }


    // Whether the top running task has at least one activity
    public static boolean isAppForeground(Context context) {
        // Only the top entry of getRunningTasks(1) is examined, so the result says whether that
        // one task holds at least one activity.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isRunning = false;
        try {
            // 获取info对象
            ActivityManager.RunningTaskInfo runningTaskInfo = am.getRunningTasks(1).get(0);
            int numActivities = runningTaskInfo.numActivities;
            isRunning = numActivities >= 1;
        } catch (SecurityException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return isRunning;
    }

    /**
     * Hidden constructor
     */
    private AndroidUtils2() {
        // Throwing here also blocks creating an instance by reflection.
        throw new UnsupportedOperationException("cannot be instantiated");
    }


    /**
     * [px to dp].
     *
     * @param context  the context
     * @param pxVal    the px val
     * @return the int [px to dp]
     */
    public static int pxToDp(final Context context, final float pxVal) {
        return (int) (pxVal / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * [dp to px].
     *
     * @param context  the context
     * @param dpVal    the dp val
     * @return int [dp to px]
     */
    public static int dpToPx(final Context context, final float dpVal) {
        // Same half-up rounding as pxToDp: 10 dp at density 1.5 is 15.0, plus 0.5 makes 15.5,
        // which gives 15.
        return (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5f);
    }



    /**
     * [px to sp].
     *
     * @param context  the context
     * @param pxVal    the px val
     * @return the int [px to sp]
     */
    public static int pxToSp(final Context context, final float pxVal) {
        return (int) (pxVal / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * [sp to px].
     *
     * @param context  the context
     * @param spVal    the sp val
     * @return the int [sp to px]
     */
    public static int spToPx(final Context context, final float spVal) {
        // Uses scaledDensity rather than density, so the result follows the user's font scale,
        // just as pxToSp does in reverse.
        return (int) (context.getResources().getDisplayMetrics().scaledDensity * spVal + 0.5f);
    }

    /**
     * Get the width and height of a view; before its first layout (as in onCreate), the size it
     * measures to.
     */

    public static int[] getViewSize(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        // Before the first layout, getWidth and getHeight are 0, so the view is measured here to
        // get a usable size.
        if (!view.isLaidOut()) {
            // The raw UNSPECIFIED constant also works as a full measure spec with size 0, which
            // lets the view report the size it wants without limits; the call overwrites its
            // measured dimensions.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
        }
        return new int[]{view.getWidth(), view.getHeight()};
    }

    public static int getViewHeight(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        if (!view.isLaidOut()) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            return view.getMeasuredHeight();
        }
        return view.getHeight();
    }

    public static int getViewWidth(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
        if (!view.isLaidOut()) {
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            return view.getMeasuredWidth();
        }
        return view.getWidth();
    }

    /**
     * Get the size of the screen
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // A missing window service gives 0 rather than an exception, so callers that size bitmaps
        // from this must allow for 0.
        if (wm == null) {
            return 0;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            // getMetrics fills the caller's DisplayMetrics with the default display's current size
            // in pixels.
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.widthPixels;
        }
    }

    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return 0;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            return metrics.heightPixels;
        }
    }

    /**
     * 测量View的宽度大小
     */
    public static int measureWidth(View view) {
        // Both specs are unconstrained, so wrap_content views report their natural size. Like
        // getViewSize, this replaces the view's measured size until the next layout pass.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredWidth();
    }

    /**
     * 测量View的高度大小
     * */
    public static int measureHeight(View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        return view.getMeasuredHeight();
    }


    /**
     * 动态修改View的宽度（仅适合LinearLayout的父布局）
     */
    public static void setViewWidth(View view, int width) {
        // The cast throws ClassCastException unless the view's layout params are
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        // Reassigning the params is what makes the view request a new layout; changing the width
        // field alone does not re-lay it out.
        view.setLayoutParams(layoutParams);
    }

    /**
     * 动态修改View的高度（仅适合LinearLayout的父布局）
     *
     */
    public static void setViewHeight(View view, int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);

    }


    /**
     * Get the status bar height.
     *
     * @param context The context.
     * @return the status bar's height
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        // Looks up the platform's own status bar dimension by name; getIdentifier returns 0 when
        // it does not exist, and the height then stays 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return statusHeight;
    }


    /**
     * [获取应用程序版本名称信息].
     *
     * @param context
     *            the context
     * @return the string
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        // This is reached only when the package lookup failed, and it returns the app's localized
        // placeholder string.
        return context.getString(R.string.version_unknown);
    }


    /**
     * Get the version code of current application.
     */

    public static String getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        String versionCode = "0";
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            // The int versionCode becomes a decimal string; a failed lookup leaves "0".
            versionCode = pi.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return versionCode;
    }



    /**
     * Show the keyboard.
     */
    public static void showKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // toggleSoftInput flips the keyboard's current state, and HIDE_NOT_ALWAYS is the flag
            // applied when that flip hides it.
            inputMethodManager.toggleSoftInput(
                    0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hide the keyboard.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any window token of the activity works for hiding, so the decor view's token is used and
        // no focused view is needed.
        if (inputMethodManager != null)
            inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }


    ////get whole screen include the status bar
    public static Bitmap captureScreen(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // The drawing cache must be enabled and built before getDrawingCache returns the rendered
        // decor view.
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bmp = decorView.getDrawingCache();
        int width = AndroidUtils2.getScreenWidth(activity);
        int height = AndroidUtils2.getScreenHeight(activity);
        // The crop starts at the top-left and spans the screen size. createBitmap rejects a region
        // that lies outside the cached bitmap, so the decor view must be at least screen-sized.
        Bitmap screenBitmap = Bitmap.createBitmap(bmp, 0, 0, width, height);
        // The cache is released only after the cropped bitmap has been made from it.
        decorView.destroyDrawingCache();
        return screenBitmap;
    }


    //whole screen without statusBar here
    public static Bitmap captureScreenNoStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        Bitmap bmp = decorView.getDrawingCache();

        //note width and height here
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The top of the visible display frame is the height taken up by the status bar.
        int statusBarHeight = rect.top;
        int width = AndroidUtils2.getScreenWidth(activity);
        int height = AndroidUtils2.getScreenHeight(activity);
        // The crop skips that top band: on a 1080x1920 screen with a 72 px status bar it takes
        // rows 72 to 1919, which makes a 1080x1848 bitmap.
        Bitmap screenBitmap = Bitmap.createBitmap(bmp, 0, statusBarHeight, width, height - statusBarHeight);
        decorView.destroyDrawingCache();
        return screenBitmap;
    }

    public static final boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static final boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }


    /**
     * Change the alpha of a Window
     * @param fromAlpha  from.
     * @param toAlpha  to.
     * @param activity  the activity whose window is faded
     */
    public static void fadeWindowAlpha(float fromAlpha, float toAlpha, Activity activity) {
        final Window window = activity.getWindow();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        // The fade lasts 500 ms and runs on the animator's default interpolator.
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.alpha = (float) animation.getAnimatedValue();
                // The alpha set on the attributes only takes effect when they are applied back to
                // the window, and this happens on every animation frame.
                window.setAttributes(params);
            }
        });
        valueAnimator.start();
    }

    /**
     * [当前是否为自动亮度调节模式]
     *
     * @param activity
     *            the from context.
     * @return 是否为自动亮度调节模式
     */

    public static boolean isAutoBrightness(Activity activity) {
        boolean isAuto = false;
        try {
            int automicBrightness = Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE);

            // A mode of 1 is SCREEN_BRIGHTNESS_MODE_AUTOMATIC. Any other value, or a missing
            // setting (caught below), gives false.
            if (automicBrightness == 1) {
                isAuto = true;
            } else {
                isAuto = false;
            }

        } catch (Settings.SettingNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return isAuto;
    }

    /**
     * [取消自动亮度调节]
     *
     * @param activity
     *            the from context.
     */

    public static void disableAutoBrightness(Activity activity) {

        // 修改系统亮度模式
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

    }

    /**
     * [改为自动亮度调节]
     *
     * @param activity
     *            the from context.
     */

    public static void enableAutoBrightness(Activity activity) {

        // 修改系统亮度模式
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);

    }

    /**
     * 获取系统亮度 百分制
     *
     * @return int 返回的百分比
     */
    public static int getBrightnessPercent() {
        // Converts the 0–255 system value to a percentage and truncates: 128 gives 50.19, which
        // becomes 50. If the setting can't be read, the default of 255 gives 100.
        return (int) (getSystemBrightness() / 255f * 100);
    }

    /**
     * 获取系统亮度 0~255
     */
    public static int getSystemBrightness() {
        // 255 is the value returned when reading the setting throws.
        int systemBrightness = 255;
        try {
            ContentResolver contentResolver = AndroidUtils2.getContext().getContentResolver();
            systemBrightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return systemBrightness;
    }

    public static void setSystemBrightness(int brightness, Context context) {
        try {
            // Values of 5 or less are raised to 5 on the 0–255 scale. Write failures, for example
            // when the app lacks permission to change system settings, are caught and printed.
            if (brightness <= 5) {
                brightness = 5;
            }
            ContentResolver contentResolver = context.getContentResolver();
            Settings.System.putInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS, brightness);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public static void setBrightnessPercent(int brightness, Context context) {
        // Percent to 0–255, truncated: 50 gives 127.5, which becomes 127. 1 gives 2.55, which
        // becomes 2 and is then raised to 5 by setSystemBrightness.
        setSystemBrightness((int) (brightness / 100f * 255), context);
    }

    /**
     * Same mapping as the int overload, but it accepts fractional percentages such as 33.3, which
     * gives 84.9 and becomes 84.
     */
    public static void setBrightnessPercent(float brightness, Context context) {
        setSystemBrightness((int) (brightness / 100f * 255), context);
    }

    public static void setWindowBrightness(int brightness, Activity activity){
        // Here the floor of 5 is a percentage, so the window is never set dimmer than 0.05. This
        // is a different scale from the floor in setSystemBrightness.
        if (brightness <= 5) {
            brightness = 5;
        }
        Window localWindow = activity.getWindow();
        WindowManager.LayoutParams l = localWindow.getAttributes();
        // The percent becomes the 0.0–1.0 window scale: 80 gives 0.8. This affects only this
        // activity's window, not the system setting.
        l.screenBrightness = brightness / 100f;
        localWindow.setAttributes(l);
    }

    /**
     * apply the status bar padding to the root view of an activity
     * keep status bar transparent by flag translucent status
     */

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void applyStatusBarPadding(Activity activity, View rootView) {
        if (activity != null) {
            // FLAG_TRANSLUCENT_STATUS draws the content behind the status bar, so the padding
            // below keeps the root view's content out from under it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window win = activity.getWindow();
                    win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            if (rootView != null) {
                // With a null rootView only the flag is set; with a null activity nothing happens
                // at all.
                int statusBarHeight = getStatusBarHeight(activity);
                rootView.setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }


}
