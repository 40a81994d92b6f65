package com.ralrato.student.base.widget.floatwindow;

/**
 * 浮动窗口视图接口
 */

public interface FloatWindowView {

    /**
     * 获得FloatView参数。
     */
    FloatViewParams getParams();


    /**
     * 设置FloatView监听器。
     */
    void setFloatViewListener(FloatViewListener listener);
}
