/*
 * Holds one user's profile values, session token and numeric counters as plain mutable fields.
 * UserDao copies each field to and from one row of the USER table, so a field added here also
 * needs matching code in UserDao's Properties, createTable, bindValues and readEntity.
 */
package com.ralrato.reader.base.bean;

/**
 * The logged-in user as kept in the local database.
 */
public class User {

    /**
     * Boxed so it can be null: UserDao.hasKey treats a null id as a user not yet inserted, and
     * after an insert UserDao.updateKeyAfterInsert writes the new row id back here.
     */
    private Long id;
    /**
     * As a primitive int, an unset value is 0 and is stored as 0 in the NOT NULL USER_ID column
     * rather than as NULL.
     */
    private int userId;
    private String userName;
    private String realName;
    private String headImgUrl;
    private int sex;
    private int schoolId;
    private int grade;
    private int classNum;
    private int classId;
    private int coin;
    private int exp;
    /**
     * Stored in the nullable TOKEN column, so a null here is written as SQL NULL and read back as
     * null.
     */
    private String token;
    private int fullExp;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public int getClassNum() {
        return classNum;
    }

    public void setClassNum(int classNum) {
        this.classNum = classNum;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getFullExp() {
        return fullExp;
    }

    public void setFullExp(int fullExp) {
        this.fullExp = fullExp;
    }
}
