package com.ralrato.student.school.listener;

/**
 * 布局监听接口回调
 */
public interface SizeChangeListener  {
    /**
     * Called with the new layout width and height.
     */
    void onSizeChanged(int width, int height);
}
