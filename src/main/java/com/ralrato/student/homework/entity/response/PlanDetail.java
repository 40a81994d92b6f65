/*
 * Serializable model of a plan's lesson page: lesson and book ids, book name, introduction,
 * cValues, author, cover key, tag, grades, teacher name, introduction and head image, and lesson
 * and end videos. It only stores and returns values. Its fields match CourseDetail.PlanDetailBean,
 * except that both ids are Strings here, and the cValues accessors use a lowercase c.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;

/**
 * 描述：小课首页对象
 */
public class PlanDetail implements Serializable {

    /**
     * Stored as a String, so an id such as "42" must be parsed before it can be compared with
     * PlanDetailBean's int lessonId. Integer.parseInt throws NumberFormatException on null or on
     * non-numeric text.
     */
    private String lessonId;
    private String bookName;
    private String lessonIntroduction;
    private int cValues;
    private String author;
    private String coverKey;
    private String tag;
    private String grades;
    private String teacherName;
    private String teacherIntroduction;
    private String teacherHeadImg;
    private String lesson_video;
    private String end_video;

    /**
     * Stored as a String, like lessonId, so the same parsing caveat applies when matching it to an
     * int bookId.
     */
    private String bookId;

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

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

    /**
     * The lowercase c in getcValues and setcValues differs from getCValues in
     * CourseDetail.PlanDetailBean.
     */
    public int getcValues() {
        return cValues;
    }

    public void setcValues(int cValues) {
        this.cValues = cValues;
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

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherHeadImg() {
        return teacherHeadImg;
    }

    public void setTeacherHeadImg(String teacherHeadImg) {
        this.teacherHeadImg = teacherHeadImg;
    }

    public String getTeacherIntroduction() {
        return teacherIntroduction;
    }

    public void setTeacherIntroduction(String teacherIntroduction) {
        this.teacherIntroduction = teacherIntroduction;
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

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }
}
