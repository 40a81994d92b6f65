/*
 * Serializable holder for one integer, collectId, read and written through a plain getter and
 * setter.
 */
package com.ralrato.student.community.entity.response;

import java.io.Serializable;

public class CollectResponse implements Serializable {


    private int collectId;

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }
}
