/*
 * Holds only the id of the book that the report page asks to open.
 */
package com.ralrato.student.school.entity.response;

/**
 * The data of the report page's goBookDetail call: the book to open.
 */
public class ReportBookId {

    private int bookId;

    public int getBookId() {
        return bookId;
    }
}
