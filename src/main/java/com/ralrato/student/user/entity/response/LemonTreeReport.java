/*
 * Serializable report bean of twenty-one values, each in a private field with a plain getter and
 * setter and no logic. Three are longs, globalRate is a double, realName and treeIndex are Strings
 * and the rest are ints. No field is computed from another here, so totals, rates and flags must
 * be filled in by whatever builds the report.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

public class LemonTreeReport implements Serializable {

    private String realName;
    /**
     * A long rather than an int, so it can hold values past the int range; the unit is not fixed
     * by this class.
     */
    private long readTime;
    private int readNoteCount;
    private int socialCircleCount;
    private int readArticleCount;
    /**
     * This and the comment and like counts below are independent ints; nothing here checks or
     * derives one from another.
     */
    private int beenComment;
    private int commentCount;
    private int likeCount;
    private int beenLikeCount;
    /**
     * fruits, superFruits and fruitsValue are set separately; fruitsValue is not computed from the
     * two counts in this class.
     */
    private int fruits;
    private int superFruits;
    private int fruitsValue;
    /**
     * startTime and endTime are longs with no ordering check, so a report can hold an endTime
     * before its startTime.
     */
    private long startTime;
    private long endTime;
    private int growthDegree;
    /**
     * A plain int with no lower bound; an unset field reads as 0.
     */
    private int classRanking;
    private double globalRate;
    /**
     * A String here but an int in LemonTreeShareInfo, so copying it across needs Integer.parseInt,
     * which throws NumberFormatException on null or non-numeric text.
     */
    private String treeIndex;
    /**
     * isNoFlower and isDead are ints rather than booleans; any int is accepted and an unset field
     * reads as 0.
     */
    private int isNoFlower;
    private int isDead;
    private int cycle;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public int getReadNoteCount() {
        return readNoteCount;
    }

    public void setReadNoteCount(int readNoteCount) {
        this.readNoteCount = readNoteCount;
    }

    public int getSocialCircleCount() {
        return socialCircleCount;
    }

    public void setSocialCircleCount(int socialCircleCount) {
        this.socialCircleCount = socialCircleCount;
    }

    public int getReadArticleCount() {
        return readArticleCount;
    }

    public void setReadArticleCount(int readArticleCount) {
        this.readArticleCount = readArticleCount;
    }

    public int getBeenComment() {
        return beenComment;
    }

    public void setBeenComment(int beenComment) {
        this.beenComment = beenComment;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getBeenLikeCount() {
        return beenLikeCount;
    }

    public void setBeenLikeCount(int beenLikeCount) {
        this.beenLikeCount = beenLikeCount;
    }

    public int getFruits() {
        return fruits;
    }

    public void setFruits(int fruits) {
        this.fruits = fruits;
    }

    public int getSuperFruits() {
        return superFruits;
    }

    public void setSuperFruits(int superFruits) {
        this.superFruits = superFruits;
    }

    public int getFruitsValue() {
        return fruitsValue;
    }

    public void setFruitsValue(int fruitsValue) {
        this.fruitsValue = fruitsValue;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getGrowthDegree() {
        return growthDegree;
    }

    public void setGrowthDegree(int growthDegree) {
        this.growthDegree = growthDegree;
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

    public String getTreeIndex() {
        return treeIndex;
    }

    public void setTreeIndex(String treeIndex) {
        this.treeIndex = treeIndex;
    }

    public int getIsNoFlower() {
        return isNoFlower;
    }

    public void setIsNoFlower(int isNoFlower) {
        this.isNoFlower = isNoFlower;
    }

    public int getIsDead() {
        return isDead;
    }

    public void setIsDead(int isDead) {
        this.isDead = isDead;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }
}
