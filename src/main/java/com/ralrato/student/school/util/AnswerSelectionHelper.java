/*
 * Forwards showQuestion(pagerIndex, questionIndex) to a single static SizeChangeListener.
 * setDelegate must be called first, and each call replaces the previous delegate.
 */
package com.ralrato.student.school.util;

import com.ralrato.student.school.listener.SizeChangeListener;

public class AnswerSelectionHelper {

    private static SizeChangeListener delegate;

    public static void setDelegate(SizeChangeListener delegate) {
        AnswerSelectionHelper.delegate = delegate;
    }

    public static void showQuestion(int pagerIndex, int questionIndex) {
        AnswerSelectionHelper.delegate.showQuestion(pagerIndex, questionIndex);
    }


}
