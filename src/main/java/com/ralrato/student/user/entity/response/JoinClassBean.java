/*
 * Holds the reply to joining a class: the student's real name and sex, and the id and name of the
 * class joined.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * The answer of joining a class: the student as the class knows them.
 */
public class JoinClassBean implements Serializable {
    private String realName;
    /**
     * An int code whose values this class does not define.
     */
    private int sex;
    private int classId;
    private String className;

    public String getRealName() {
        return realName;
    }

    public int getSex() {
        return sex;
    }

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

}
