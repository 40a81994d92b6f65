/*
 * An immutable pair set once in the constructor, so the chosen index and its text cannot drift
 * apart.
 */
package com.ralrato.student.base.entity;

/**
 * An entry picked from a drop-down list: its position and its text.
 */
public class ResponseBean {
    /**
     * The index of the entry in the drop-down list.
     */
    private final int position;
    private final String response;

    public ResponseBean(int position, String response) {
        this.position = position;
        this.response = response;
    }

    public int getPosition() {
        return position;
    }

    public String getResponse() {
        return response;
    }
}
