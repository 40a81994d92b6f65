/*
 * Serializable response model for one course's details: counts of undone tests and topics, the
 * current round, a questionExist flag, the plan's book and teacher data in PlanDetailBean, and a
 * list of MaterialBean entries. It does no work beyond storing values. Both nested beans are
 * static, so they can be created without an outer instance, and all three classes implement
 * Serializable, so the whole tree can be serialized together.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;
import java.util.List;

public class CourseDetail implements Serializable{

    /**
     * Like the other int fields, this holds Java's default 0 until a value is set.
     */
    private int undoTest;
    private int undoTopic;
    private int currentRound;
    /**
     * The boolean uses the is-prefix accessor isQuestionExist rather than getQuestionExist.
     */
    private boolean questionExist;
    private PlanDetailBean planDetail;
    /**
     * The setter keeps the caller's list reference and the getter returns that same list, so
     * changes to it are seen by every holder; it is null until set.
     */
    private List<MaterialBean> material;

    public int getUndoTest() {
        return undoTest;
    }

    public void setUndoTest(int undoTest) {
        this.undoTest = undoTest;
    }

    public int getUndoTopic() {
        return undoTopic;
    }

    public void setUndoTopic(int undoTopic) {
        this.undoTopic = undoTopic;
    }

    public int getCurrentRound() {
        return currentRound;
    }

    public void setCurrentRound(int currentRound) {
        this.currentRound = currentRound;
    }

    public boolean isQuestionExist() {
        return questionExist;
    }

    public void setQuestionExist(boolean questionExist) {
        this.questionExist = questionExist;
    }

    public PlanDetailBean getPlanDetail() {
        return planDetail;
    }

    public void setPlanDetail(PlanDetailBean planDetail) {
        this.planDetail = planDetail;
    }

    public List<MaterialBean> getMaterial() {
        return material;
    }

    public void setMaterial(List<MaterialBean> material) {
        this.material = material;
    }

    /**
     * Has the same fields as the top-level PlanDetail class, but lessonId and bookId are ints here
     * and Strings there, and the accessors here are getCValues and setCValues, not getcValues. Any
     * code copying between the two must convert the ids and use each class's own accessor names.
     */
    public static class PlanDetailBean implements Serializable {

        private int lessonId;
        private String bookName;
        private String lessonIntroduction;
        private String author;
        private String coverKey;
        /**
         * The accessor pair capitalizes the C (getCValues and setCValues), unlike PlanDetail's
         * getcValues.
         */
        private int cValues;
        private int bookId;
        private String tag;
        private String grades;
        private String teacherName;
        private String teacherIntroduction;
        private String teacherHeadImg;
        /**
         * These two fields are spelled in snake case, while the matching fields in MaterialBean
         * are lessonVideo and endVideo, so the two classes cannot share accessor names.
         */
        private String lesson_video;
        private String end_video;

        public String getLessonIntroduction() {
            return lessonIntroduction;
        }

        public void setLessonIntroduction(String lessonIntroduction) {
            this.lessonIntroduction = lessonIntroduction;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getCoverKey() {
            return coverKey;
        }

        public void setCoverKey(String coverKey) {
            this.coverKey = coverKey;
        }

        public int getCValues() {
            return cValues;
        }

        public void setCValues(int cValues) {
            this.cValues = cValues;
        }

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getGrades() {
            return grades;
        }

        public void setGrades(String grades) {
            this.grades = grades;
        }

        public int getLessonId() {
            return lessonId;
        }

        public void setLessonId(int lessonId) {
            this.lessonId = lessonId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getTeacherIntroduction() {
            return teacherIntroduction;
        }

        public void setTeacherIntroduction(String teacherIntroduction) {
            this.teacherIntroduction = teacherIntroduction;
        }

        public String getTeacherHeadImg() {
            return teacherHeadImg;
        }

        public void setTeacherHeadImg(String teacherHeadImg) {
            this.teacherHeadImg = teacherHeadImg;
        }

        public String getLesson_video() {
            return lesson_video;
        }

        public void setLesson_video(String lesson_video) {
            this.lesson_video = lesson_video;
        }

        public String getEnd_video() {
            return end_video;
        }

        public void setEnd_video(String end_video) {
            this.end_video = end_video;
        }
    }

    /**
     * Holds a round number with its lesson video, reading activity, end video and lessonDetailId.
     * round and lessonDetailId have the same names and int types as the parameters of
     * HomeworkUrls.buildMasterworkReportUrl.
     */
    public static class MaterialBean implements Serializable {

        private int round;
        private String lessonVideo;
        private String readingActivity;
        private String endVideo;
        /**
         * Stays 0 until set, so a 0 here cannot be told apart from a value that was never
         * provided.
         */
        private int lessonDetailId;

        public int getLessonDetailId() {
            return lessonDetailId;
        }

        public void setLessonDetailId(int lessonDetailId) {
            this.lessonDetailId = lessonDetailId;
        }

        public int getRound() {
            return round;
        }

        public void setRound(int round) {
            this.round = round;
        }

        public String getLessonVideo() {
            return lessonVideo;
        }

        public void setLessonVideo(String lessonVideo) {
            this.lessonVideo = lessonVideo;
        }

        public String getReadingActivity() {
            return readingActivity;
        }

        public void setReadingActivity(String readingActivity) {
            this.readingActivity = readingActivity;
        }

        public String getEndVideo() {
            return endVideo;
        }

        public void setEndVideo(String endVideo) {
            this.endVideo = endVideo;
        }
    }
}
