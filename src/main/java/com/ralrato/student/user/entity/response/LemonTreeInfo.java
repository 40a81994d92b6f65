/*
 * Serializable pair of an int round and a payload typed only as Object.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

public class LemonTreeInfo implements Serializable {
    /**
     * Typed as Object, so callers must check and cast; under Java serialization the held value
     * must itself be Serializable.
     */
    private Object treeMesg;
    private int round;

    public Object getTreeMesg() {
        return treeMesg;
    }

    public void setTreeMesg(Object treeMesg) {
        this.treeMesg = treeMesg;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }
}
