/*
 * Holds one page of a daily selection feed as plain public fields. total is a count, and rows is
 * the list of entries. Each RowsBean carries post text, author display fields, like and comment
 * counters and lists, and optional nested note, resource, book and news details. Every class here
 * implements Serializable, so Java-serializing a bean also requires the UserLikeItem and
 * CommentResponse elements in its lists to be serializable, or it fails with
 * NotSerializableException.
 */
package com.ralrato.student.community.entity.response;

import com.ralrato.student.base.entity.CommentResponse;
import com.ralrato.student.base.entity.UserLikeItem;

import java.io.Serializable;
import java.util.List;

public class DailySelectionBean implements Serializable{

    /**
     * Kept apart from rows.size(). Nothing here ties the two together, so total may differ from
     * the number of rows held.
     */
    public int total;
    public List<RowsBean> rows;

    public static class RowsBean implements Serializable {

        public String postContent;
        /**
         * The nested detail objects (note, resourceInfo, bookInfo and newInfo) are plain
         * references with no defaults, so any of them may be null when the data lacks it.
         */
        public NoteBean note;
        public ResourceInfoBean resourceInfo;
        public int postId;
        public int postType;
        public int time;
        public boolean refined;
        public String realName;
        public String headImgUrl;
        public String userTitle;
        public String levelStar;
        public long createTime;
        public int star;
        public int score;
        public int type;
        public String content;
        public boolean deleteAllowed;
        public BookInfoBean bookInfo;
        public int likesCount;
        public int commentsCount;
        public int haveOwnLike;
        public int userId;
        public List<UserLikeItem> userLikeList;

        public java.lang.String recordUrl;

        public int isDelete;

        public int playState;

        public boolean top;
        public String  commentContent;
        public List<CommentResponse> userCommentsList;
        public NewInfoBean newInfo;//info信息

        public static class NoteBean implements Serializable {

            public int noteId;
            public String noteContent;
            public String quoteContent;
            public String chapterId;
            public int chapterIndex;
            public String chapterName;
            public int bookId;
            public String bookUrl;
            public String bookName;
            public String voiceNoteUrl;
            public int quoteStart;
            public String coverUrl;
            public int quoteEnd;
            public String bookAuthor;


        }

        public static class ResourceInfoBean implements Serializable {

            public int resourcesId;
            public String resourcesCover;
            public String resourcesName;
            public int times;
            public int category;
            public String title;
            public String bookAuthor;


        }

        public static class BookInfoBean implements Serializable {

            public int bookId;
            public String bookName;
            public String bookAuthor;
            public String coverUrl;

        }


        public static class NewInfoBean implements Serializable {
            public String  newsContent;
            public long  newsCreateTime;
            public int newsId;
            public String  newsImgUrls;
            public String  newsOrigin;
            public String newsTitle;
        }
    }
}
