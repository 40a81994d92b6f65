/*
 * Serializable holder for one integer, likeId, with a plain getter and setter; it stays 0 until
 * set.
 */
package com.ralrato.student.community.entity.response;

import java.io.Serializable;

public class LikeResponse implements Serializable {


    private int likeId;

    public int getLikeId() {
        return likeId;
    }

    public void setLikeId(int likeId) {
        this.likeId = likeId;
    }
}
