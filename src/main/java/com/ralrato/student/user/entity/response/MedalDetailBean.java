/*
 * Read-only record of four strings for one medal's detail view.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * One medal with its description and the hint of how to win it.
 */
public class MedalDetailBean implements Serializable {
    /**
     * Used as given; no base address is joined here.
     */
    private String imgKeyUrl;
    private String medalName;
    private String describe;
    private String hint;

    public String getImgKeyUrl() {
        return imgKeyUrl;
    }

    public String getMedalName() {
        return medalName;
    }

    public String getDescribe() {
        return describe;
    }

    public String getHint() {
        return hint;
    }

}
