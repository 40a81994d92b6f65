/*
 * Holds one page of note records for a book. Each row ties a quoted passage and the note about it
 * to the user, book and chapter they belong to. Separate quoteId and noteId let a row be matched
 * to its quote and to its note on their own.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * The user's notes and underlines in one book.
 */
public class BookNoteDetailListResponse implements Serializable {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private int quoteId;
        private int noteId;
        private int userId;
        private int bookId;
        /**
         * An int flag, not a boolean; this class does not interpret its values.
         */
        private int isLogicDelete;
        /**
         * The chapter is located twice: chapterIndex as a number and chapterName as text.
         */
        private int chapterIndex;
        private String chapterName;
        /**
         * quoteContent and noteContent are separate strings, and either may be absent from the
         * data and come back as null.
         */
        private String quoteContent;
        private String noteContent;

        public int getQuoteId() {
            return quoteId;
        }

        public int getNoteId() {
            return noteId;
        }

        public int getUserId() {
            return userId;
        }

        public int getBookId() {
            return bookId;
        }

        public int getIsLogicDelete() {
            return isLogicDelete;
        }

        public int getChapterIndex() {
            return chapterIndex;
        }

        public String getChapterName() {
            return chapterName;
        }

        public String getQuoteContent() {
            return quoteContent;
        }

        public String getNoteContent() {
            return noteContent;
        }

    }

}
