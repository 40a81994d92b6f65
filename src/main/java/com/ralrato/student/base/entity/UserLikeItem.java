/*
 * Describes one user who gave a like, by id and names, and is serializable. The real-name getter
 * returns the nickname when the real name is null, whitespace or "null", so callers always get the
 * best available display name from one call.
 */
package com.ralrato.student.base.entity;

import com.ralrato.student.base.util.StringUtils;

import java.io.Serializable;

public class UserLikeItem implements Serializable {

    private int likeUserId;
    private String likeNickName;
    private String likeRealName;

    public int getLikeUserId() {
        return likeUserId;
    }

    public void setLikeUserId(int likeUserId) {
        this.likeUserId = likeUserId;
    }

    public String getLikeRealName() {
        return StringUtils.isBlank(likeRealName) ? likeNickName : likeRealName;
    }

    public void setLikeRealName(String likeRealName) {
        this.likeRealName = likeRealName;
    }

    public String getLikeNickName() {
        return likeNickName;
    }

    public void setLikeNickName(String likeNickName) {
        this.likeNickName = likeNickName;
    }
}
