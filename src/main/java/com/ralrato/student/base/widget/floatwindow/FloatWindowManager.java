/*
 * Shows one floating view over an activity's content area, removes it again and tracks whether it
 * is shown. show builds fresh FloatViewParams from the screen metrics, creates a FloatView from
 * them and adds it to the activity's android.R.id.content frame; dismiss removes that view and
 * drops the references. show and dismiss are synchronized on the manager, and any exception while
 * showing leaves shown false.
 */
package com.ralrato.student.base.widget.floatwindow;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.base.BaseActivity;

/**
 * 浮动窗口管理：显示、移除FloatView并记录显示状态。
 */

public class FloatWindowManager {

    private boolean shown = false;
    private BaseActivity activity;
    private FloatViewParams params;
    private FloatWindowView floatView;
    private FrameLayout contentFrame;

    public boolean isShown() {
        return shown;
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }


    /**
     * 在指定Activity上显示浮动窗口
     */
    public synchronized void show(BaseActivity activity) {
        if (activity != null) {
            this.activity = activity;
            // The FloatView is built with the application context, while its container comes from
            // the activity's window.
            Context context = activity.getApplicationContext();
            if (context != null) {
                try {
                    initFloatView(context);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                    setShown(false);
                }
            }
        }
    }

    /**
     * 初始化floatview
     */
    private void initFloatView(Context context) {
        if (context != null) {
            //初始化参数
            params = createParams(context);
            addToContent(context);
        }
    }

    /**
     * 构建FloatViewParams参数
     */
    private FloatViewParams createParams(Context context) {
        FloatViewParams params = new FloatViewParams();
        // 获取屏幕尺寸及FloatView内容层尺寸
        int screenWidth = ScreenUtils.getScreenWidth(context);  // 屏幕宽度
        int screenHeight = ScreenUtils.getAvailableHeight(context, false);      //屏幕高度去除虚拟键的高度
        int statusBarHeight = ScreenUtils.getStatusBarHeightOrDefault(context);     //状态栏高度
        // The default top leaves room for the status bar and a 78dp band: with available height
        // 2000, a 72px status bar and 78dp = 234px, y is 2000 - 72 - 234 = 1694.
        int othreHeight = ScreenUtils.dpToPx(context, 78);
        int allheight = statusBarHeight + othreHeight;
        params.x = 0;
        params.y = screenHeight - allheight;
        Log.d("params.y", params.y + "");
        params.contentWidth = AndroidUtils2.dpToPx(49);
        params.contentHeight = AndroidUtils2.dpToPx(49);
        params.screenWidth = screenWidth;
        params.screenHeight = screenHeight;
        // This overwrites the line above, so screenHeight holds the available height minus the
        // status bar, 1928 in the same example.
        params.screenHeight = screenHeight - statusBarHeight;
        return params;
    }

    /**
     * 获取FloatView视图
     */
    public FloatWindowView getFloatView() {
        return floatView;
    }

    /**
     * 创建FloatView并添加到Window
     */
    private void addToContent(Context context) {
        try {
            if (activity != null) {
                floatView = new FloatView(context, params);
                // android.R.id.content is the frame that holds the activity's layout, so the view
                // is drawn above that layout inside the same window.
                contentFrame = activity.getWindow().getDecorView().getRootView().findViewById(android.R.id.content);
                contentFrame.addView((View) floatView);
                setShown(true);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            setShown(false);
        }
    }

    /**
     * 移除FloatView，关闭浮动窗口。
     */
    public synchronized void dismiss() {
        // Acts only while shown is true; the references are then cleared whether or not a view was
        // removed.
        if (shown) {
            shown = false;
            if (contentFrame != null && floatView != null) {
                contentFrame.removeView((View) floatView);
            }
            floatView = null;
            contentFrame = null;
        }
    }
}
