/*
 * A serializable push payload, readable through getters only, that ties a reminder text to the
 * plan it concerns.
 */
package com.ralrato.student.base.entity;

import java.io.Serializable;

/**
 * Pushed to remind the student of a course whose recording is not finished.
 */
public class IntroductionTips implements Serializable {
    /**
     * Identifies the course plan whose recording the reminder is about.
     */
    private String planId;
    private String content;

    public String getPlanId() {
        return planId;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "IntroductionTips{planId=" + planId + ", content=" + content + "}";
    }
}
