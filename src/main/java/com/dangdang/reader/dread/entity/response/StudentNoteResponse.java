/*
 * Holds the parsed rows of classmates' notes. There are getters only, so the list and every row
 * are filled by code that writes their private fields directly. getRows returns the list itself,
 * not a copy.
 */
package com.dangdang.reader.dread.entity.response;

import java.util.List;

/**
 * The class's notes on a book from the server: one row per line or note.
 */
public class StudentNoteResponse {
    /**
     * Stays null when no rows were given, so callers must check it before iterating.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /** One line or note of a classmate: who wrote it, where it lies and what it says. */
    public static class RowsBean {
        private int userId;
        private String headImgUrl;
        private String realName;
        private String chapterId;
        /**
         * chapterIndex is an int while chapterId is a String; both are kept as given and not
         * checked against each other.
         */
        private int chapterIndex;
        private String chapterName;
        /**
         * An int flag as sent; nothing here turns it into a boolean.
         */
        private int isLogicDelete;
        private String noteContent;
        /**
         * quoteStart and quoteEnd bound the quoted span, and quoteContent holds its text.
         */
        private int quoteStart;
        private int quoteEnd;
        private String quoteContent;
        /**
         * The same three ids that AddBookNoteResponseBean carries, all ints, while uniqueId below
         * is a String.
         */
        private int quoteId;
        private int noteId;
        /**
         * An int flag as sent; nothing here reads it.
         */
        private int shareToCircle;
        private int postId;
        private String uniqueId;

        public int getUserId() {
            return userId;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public String getRealName() {
            return realName;
        }

        public String getChapterId() {
            return chapterId;
        }

        public int getChapterIndex() {
            return chapterIndex;
        }

        public String getChapterName() {
            return chapterName;
        }

        public int getIsLogicDelete() {
            return isLogicDelete;
        }

        public String getNoteContent() {
            return noteContent;
        }

        public int getQuoteStart() {
            return quoteStart;
        }

        public int getQuoteEnd() {
            return quoteEnd;
        }

        public String getQuoteContent() {
            return quoteContent;
        }

        public int getQuoteId() {
            return quoteId;
        }

        public int getNoteId() {
            return noteId;
        }

        public int getShareToCircle() {
            return shareToCircle;
        }

        public int getPostId() {
            return postId;
        }

        public String getUniqueId() {
            return uniqueId;
        }
    }
}
