/*
 * Wraps a list of TestPaperSaveBean.AnswerBean entries in one Serializable object, so a whole
 * answer list can travel where a single Serializable value is expected.
 */
package com.ralrato.student.school.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 答案列表
 */

public class AnswerListBean implements Serializable{
    private List<TestPaperSaveBean.AnswerBean> answerBeanList;

    /**
     * The constructor and the setter store the caller's list reference as given.
     */
    public AnswerListBean(List<TestPaperSaveBean.AnswerBean> answerBeanList) {
        this.answerBeanList = answerBeanList;
    }

    public List<TestPaperSaveBean.AnswerBean> getAnswerBeanList() {
        return answerBeanList;
    }

    public void setAnswerBeanList(List<TestPaperSaveBean.AnswerBean> answerBeanList) {
        this.answerBeanList = answerBeanList;
    }
}
