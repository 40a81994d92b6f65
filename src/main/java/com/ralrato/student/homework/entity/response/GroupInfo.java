/*
 * Holds a study group's id, join code, name, teacher and member count. StudyGroupManagerActivity
 * shows the name, teacher and count in each row and passes the whole object when a group is
 * opened.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;

/**
 * 描述：学习小组
 */
public class GroupInfo implements Serializable {

    private int groupId;
    private String groupCode;
    private String groupName;
    private String teacherName;
    private int memberCount;

    public int getGroupId() {
        return groupId;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public int getMemberCount() {
        return memberCount;
    }

}
