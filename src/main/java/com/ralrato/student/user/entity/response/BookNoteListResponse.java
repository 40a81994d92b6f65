/*
 * Holds one page of books that carry the user's notes. Each row has the book's id, name and cover
 * plus two counts, so a list can show how much was written in a book without loading the notes
 * themselves.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the books the user made notes in.
 */
public class BookNoteListResponse implements Serializable {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private int bookId;
        private String bookName;
        private String coverUrl;
        /**
         * notesNum and quotesNum are counted apart, so one book can show, say, 3 notes and 5
         * quotes.
         */
        private int notesNum;
        private int quotesNum;

        public int getBookId() {
            return bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getNotesNum() {
            return notesNum;
        }

        public int getQuotesNum() {
            return quotesNum;
        }

    }

}
