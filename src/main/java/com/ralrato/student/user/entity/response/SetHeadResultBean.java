/*
 * Wraps the single image address returned after a head image is saved; getters only.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * Answer of /personal/saveHeadimg: the address of the saved head image.
 */
public class SetHeadResultBean implements Serializable {

    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
