/*
 * Serializable holder for one integer, recitationId, read and written through a getter and setter;
 * it stays 0 until set.
 */
package com.ralrato.student.community.entity.response;

import java.io.Serializable;

public class PoemUploadResultBean implements Serializable {


    private int recitationId;

    public int getRecitationId() {
        return recitationId;
    }

    public void setRecitationId(int recitationId) {
        this.recitationId = recitationId;
    }
}
