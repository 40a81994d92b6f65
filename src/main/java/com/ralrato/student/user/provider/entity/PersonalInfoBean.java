/*
 * Read-only copy of the user's basic profile, from names and avatar to school, class and birth
 * date.
 */
package com.ralrato.student.user.provider.entity;

import java.io.Serializable;

/**
 * The user's basic information (/personal/getIndividualBasicInfo).
 */
public class PersonalInfoBean implements Serializable {
    private String realName;
    private String nickName;
    private String headImgUrl;
    /**
     * An int here, while SexPickerDialog takes and returns the strings "1" and "2", so moving a
     * value between them needs a conversion.
     */
    private int sex;
    private String schoolName;
    private int classId;
    private int grade;
    private String className;
    /**
     * Kept as the raw string; nothing here parses it into a date.
     */
    private String birthDate;

    public String getRealName() {
        return realName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getSex() {
        return sex;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public int getClassId() {
        return classId;
    }

    public int getGrade() {
        return grade;
    }

    public String getClassName() {
        return className;
    }

    public String getBirthDate() {
        return birthDate;
    }

}
