/*
 * Holds one page of exercise notices nested two levels deep. Each RowsBean is one day with its
 * date, and its ListBean entries are that day's notices. ExerciseAdapter shows one row per
 * RowsBean and one view per ListBean. ListBean must stay Serializable because ExerciseAdapter
 * passes it as an Intent extra.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 描述：练习通知列表，按发布日期分组
 */
public class ExerciseListBean implements Serializable {

    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * The notices of one day.
     */
    public static class RowsBean implements Serializable {

        private String date;
        /**
         * May be null; ExerciseAdapter then shows the date with no notices.
         */
        private List<ListBean> list;

        public String getDate() {
            return date;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One notice; typeId 11 links to the course report of postId and bulletinId.
         */
        public static class ListBean implements Serializable {

            private int bulletinId;
            private int postId;
            private int typeId;
            private String content;
            private String createTime;

            public int getBulletinId() {
                return bulletinId;
            }

            public int getPostId() {
                return postId;
            }

            public int getTypeId() {
                return typeId;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

        }
    }
}
