/*
 * Serializable bean with five fields behind plain getters and setters: a name string, an int class
 * ranking, a double rate, an int tree index and an int share id.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

public class LemonTreeShareInfo implements Serializable {

    private String realName;
    private int classRanking;
    private double globalRate;
    /**
     * An int here but a String in LemonTreeReport, so moving a value from the report into this
     * bean needs an explicit parse.
     */
    private int treeIndex;
    private int shareId;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getClassRanking() {
        return classRanking;
    }

    public void setClassRanking(int classRanking) {
        this.classRanking = classRanking;
    }

    public double getGlobalRate() {
        return globalRate;
    }

    public void setGlobalRate(double globalRate) {
        this.globalRate = globalRate;
    }

    public int getTreeIndex() {
        return treeIndex;
    }

    public void setTreeIndex(int treeIndex) {
        this.treeIndex = treeIndex;
    }

    public int getShareId() {
        return shareId;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }



}
