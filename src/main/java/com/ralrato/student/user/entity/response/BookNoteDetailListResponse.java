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
        private int id;
        private int chapterIndex;
        private String chapterName;
        private String quoteContent;
        private String noteContent;

        public int getId() {
            return id;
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
