/*
 * Carries a user id with its random code as read-only values; nothing here checks or formats the
 * code.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * The code that binds a parent's app to this student.
 */
public class UserIdCode implements Serializable {
    private int userId;
    private String randomCode;

    public int getUserId() {
        return userId;
    }

    public String getRandomCode() {
        return randomCode;
    }

}
