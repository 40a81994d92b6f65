/*
 * A plain mutable holder of pixel sizes and positions, filled by FloatWindowManager and then read
 * and updated in place by the FloatView it is passed to. Every field starts at 0, which is what
 * the one-argument FloatView constructor works from.
 */
package com.ralrato.student.base.widget.floatwindow;

/**
 * <p>抽象的FloatView参数。</p>
 *
 */

public class FloatViewParams {
    /**
     * 浮动窗口的宽度、主要用于限定浮动窗口的视图大小
     */
    public int width;
    /**
     * 浮动窗口的高度、主要用于限定浮动窗口的视图大小
     */
    public int height;
    /**
     * 浮动窗口的初始x坐标
     */
    public int x;
    /**
     * 浮动窗口的初始y坐标
     */
    public int y;
    /**
     * 浮动窗口内容视图宽度
     */
    public int contentWidth;
    /**
     * 浮动窗口内容视图高度
     */
    public int contentHeight;
    /**
     * 获取屏幕的宽度
     */
    public int screenWidth;
    /**
     * 获取屏幕的高度（或可用高度，不包含状态栏）
     */
    public int screenHeight;

    /**
     * 状态栏的高度
     */
    public int statusBarHeight;

    /**
     * Lists all nine fields in declaration order for log output.
     */
    @Override
    public String toString() {
        return "FloatViewParams{" +
                "width=" + width +
                ", height=" + height +
                ", x=" + x +
                ", y=" + y +
                ", contentWidth=" + contentWidth +
                ", contentHeight=" + contentHeight +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", statusBarHeight=" + statusBarHeight +
                '}';
    }




}
