package com.ralrato.student.school.listener;

/**
 * 布局监听接口回调
 */
public interface SizeChangeListener  {
    /**
     * Called with the page and the question on it that the answer sheet picked.
     */
    void showQuestion(int pagerIndex, int questionIndex);
}
