/*
 * Serializable bean with seven fields behind plain getters and setters: ints exp and fullExp, a
 * level stored as a String, and a received amount plus a prop count, name and id.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

public class TaskReceiveResult implements Serializable {

    private int exp;
    /**
     * No relation to exp is enforced; an int ratio such as exp / fullExp truncates (3 / 4 gives 0)
     * and throws ArithmeticException when fullExp is 0.
     */
    private int fullExp;
    /**
     * A String, so it is not numeric here; compare it as text or parse it first.
     */
    private String level;
    private int receiveExp;
    private int receivePropNum;
    private String receivePropName;
    /**
     * Set independently of receivePropName, so the id and the name are not checked against each
     * other.
     */
    private int receivePropId;

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getFullExp() {
        return fullExp;
    }

    public void setFullExp(int fullExp) {
        this.fullExp = fullExp;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public int getReceiveExp() {
        return receiveExp;
    }

    public void setReceiveExp(int receiveExp) {
        this.receiveExp = receiveExp;
    }

    public int getReceivePropNum() {
        return receivePropNum;
    }

    public void setReceivePropNum(int receivePropNum) {
        this.receivePropNum = receivePropNum;
    }

    public String getReceivePropName() {
        return receivePropName;
    }

    public void setReceivePropName(String receivePropName) {
        this.receivePropName = receivePropName;
    }

    public int getReceivePropId() {
        return receivePropId;
    }

    public void setReceivePropId(int receivePropId) {
        this.receivePropId = receivePropId;
    }
}
