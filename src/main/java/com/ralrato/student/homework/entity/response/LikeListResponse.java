/*
 * Holds one liker's display name and avatar address, both read-only.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;

/**
 * 描述：给一条朗读作品点赞的人
 */
public class LikeListResponse implements Serializable {

    private String realName;
    private String headImgUrl;

    public String getRealName() {
        return realName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

}
