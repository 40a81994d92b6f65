/*
 * Pairs a total with the page's TaskAwardReceiveItem rows; rows stays null unless something fills
 * it.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of received task rewards.
 */
public class TaskAwardReceiveList implements Serializable {
    private int total;
    private List<TaskAwardReceiveItem> rows;

    public int getTotal() {
        return total;
    }

    public List<TaskAwardReceiveItem> getRows() {
        return rows;
    }

}
