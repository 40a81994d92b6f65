/*
 * Serializable bean with one private field and a plain getter and setter for each of five values:
 * three ints for props and coins, a current coin total and a creation time kept as a String.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

public class LemonExchangeRecordItem implements Serializable {
    private int propId ;
    private  int addCoin;
    private  int propNum ;
    private int currentCoin;
    /**
     * Kept as text with no parsing or format check, so the value is whatever the setter last
     * received.
     */
    private  String createTime ;

    public int getPropId() {
        return propId;
    }

    public void setPropId(int propId) {
        this.propId = propId;
    }

    public int getAddCoin() {
        return addCoin;
    }

    public void setAddCoin(int addCoin) {
        this.addCoin = addCoin;
    }

    public int getPropNum() {
        return propNum;
    }

    public void setPropNum(int propNum) {
        this.propNum = propNum;
    }

    public int getCurrentCoin() {
        return currentCoin;
    }

    public void setCurrentCoin(int currentCoin) {
        this.currentCoin = currentCoin;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
