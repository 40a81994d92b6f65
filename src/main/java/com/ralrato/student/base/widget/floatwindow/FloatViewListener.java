/*
 * Callbacks a FloatView sends to its owner; FloatView itself calls only onClick and onDrag, both
 * on touch release.
 */
package com.ralrato.student.base.widget.floatwindow;

/**
 * FloatView监听浮动窗口变更事件的监听器。
 */
public interface FloatViewListener {

    void onShow();


    void onHide();

    /**
     * 触摸抬起且不是点击时调用。
     */
    void onDrag();

    /**
     * 窗口点击事件
     * FloatView视图被点击时调用。
     */
    void onClick();
}
