/*
 * Holds the insertId of a collect response as a serializable bean with a getter and setter.
 */
package com.ralrato.student.read.listenbook.entity.response;

import java.io.Serializable;

public class Collect implements Serializable {

    private int insertId;

    public int getInsertId() {
        return insertId;
    }

    public void setInsertId(int insertId) {
        this.insertId = insertId;
    }
}
