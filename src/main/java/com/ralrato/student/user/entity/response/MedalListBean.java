/*
 * Groups medals under a category name. Each MedalBean gives an id, name, image and progress as
 * finished out of total.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * One medal category and its medals.
 */
public class MedalListBean implements Serializable {
    private String typeName;
    /**
     * A list despite its singular name, returned as held.
     */
    private List<MedalBean> medal;

    public String getTypeName() {
        return typeName;
    }

    public List<MedalBean> getMedal() {
        return medal;
    }

    /**
     * One medal inside the category, with its own progress counts.
     */
    public static class MedalBean implements Serializable {
        private int medalId;
        private String medalName;
        private String imgKeyUrl;
        /**
         * finishNum over totalNum is progress: 2 of 5 reads as 40%. A totalNum of 0 needs a guard
         * before dividing.
         */
        private int finishNum;
        private int totalNum;

        public int getMedalId() {
            return medalId;
        }

        public String getMedalName() {
            return medalName;
        }

        public String getImgKeyUrl() {
            return imgKeyUrl;
        }

        public int getFinishNum() {
            return finishNum;
        }

        public int getTotalNum() {
            return totalNum;
        }

    }

}
