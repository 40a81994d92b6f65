package com.ralrato.student.base.listener;

import android.view.View;

import com.ralrato.reader.base.util.ServerTime;

public abstract class ThrottledClickListener<T> {
    private static final int      MIN_CLICK_INTERVAL = 500;
    private              long lastClickTime;


    /**
     * 默认防止快速点击500ms
     *
     * @return true表示是快速点击事件
     */
    public boolean isFastClick() {
        long nowTime     = ServerTime.getInstance().currentTime();
        long clickDelay = nowTime - lastClickTime;
        lastClickTime = nowTime;
        return clickDelay < MIN_CLICK_INTERVAL;
    }

    /**
     * 请尽量只使用其中一种
     *
     * @param view     view
     * @param position 当前ListView/GridView等控件中的view位置
     * @param subPos   参数type
     */
    public void onClick(View view, int position, int subPos, T data) {
        if (isFastClick()) return;

        onClick(data);
        onClick(view);
        onClick(subPos);
        onClick(position, subPos);
        onClick(view, subPos);
        onClick(view, position, subPos);
        onClick(view, subPos, data);
        onClick(subPos, data);
        onClick(position, subPos, data);
        onClick(view, data);
    }

    /**
     * 请尽量只使用其中一种
     *
     * @param view view
     * @param data type
     */
    public void onClick(View view, T data) {

    }

    /**
     * 请尽量只使用其中一种
     *
     * @param position 当前ListView/GridView等控件中的view位置
     * @param data     type
     */
    public void onClick(int position, T data) {

    }

    /**
     * 请尽量只使用其中一种
     *
     * @param view 当前ListView/GridView等控件中的view
     */
    public void onClick(View view) {

    }

    /**
     * 请尽量只使用其中一种
     *
     * @param position 当前ListView/GridView等控件中的view位置
     * @param type     参数type
     */
    public void onClick(int position, int type) {

    }

    /**
     * 请尽量只使用其中一种
     *
     * @param position 当前ListView/GridView等控件中的view位置
     * @param type     参数type
     * @param data     type
     */
    public void onClick(int position, int type, T data) {

    }

    /**
     * 请尽量只使用其中一种
     *
     * @param data type
     */
    public void onClick(T data) {

    }

    /**
     * 请尽量只使用其中一种
     * @param position
     * @param data
     */
    public void onClick(View view, int position, T data) {

    }

    /**
     * 请尽量只使用其中一种
     *
     * @param view     view
     * @param position 当前ListView/GridView等控件中的view位置
     * @param type     参数type
     */
    public void onClick(View view, int position, int type) {

    }

    /**
     * 请尽量只使用其中一种
     *
     * @param position
     */
    public void onClick(int position) {

    }

    /**
     * @param view view
     * @param type 参数type
     */
    public void onClick(View view, int type) {

    }
}
