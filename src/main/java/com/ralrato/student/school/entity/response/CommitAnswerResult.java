/*
 * Carries the outcome of committed answers: whether they passed, whether they were a full pass,
 * and two reward amounts. Because the class implements Serializable,
 * EssayNavigator.startClearanceResult can put it straight into an Intent extra.
 */
package com.ralrato.student.school.entity.response;

import java.io.Serializable;

public class CommitAnswerResult implements Serializable{
    @Override
    public String toString() {
        // Lists all four fields in declaration order, for logging.
        return "CommitAnswerResult{" +
                "passed=" + passed +
                ", fullPass=" + fullPass +
                ", getReward=" + getReward +
                ", getFullPassReward=" + getFullPassReward +
                '}';
    }

    /**
     * Until a setter runs, passed and fullPass default to false and both reward counts to 0.
     */
    private boolean passed;
    private boolean fullPass;
    private int getReward;
    private int getFullPassReward;

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public boolean isFullPass() {
        return fullPass;
    }

    public void setFullPass(boolean fullPass) {
        this.fullPass = fullPass;
    }

    public int getGetReward() {
        return getReward;
    }

    public void setGetReward(int getReward) {
        this.getReward = getReward;
    }

    public int getGetFullPassReward() {
        return getFullPassReward;
    }

    public void setGetFullPassReward(int getFullPassReward) {
        this.getFullPassReward = getFullPassReward;
    }

}
