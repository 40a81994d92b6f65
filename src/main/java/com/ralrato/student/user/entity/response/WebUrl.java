/*
 * Serializable holder for two URL strings, each behind a plain getter and setter; no format check
 * is made, so any text, including null, is kept.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

public class WebUrl implements Serializable {

    private String childrenBindUrl;
    private String parentsDownloadUrl;

    public String getChildrenBindUrl() {
        return childrenBindUrl;
    }

    public void setChildrenBindUrl(String childrenBindUrl) {
        this.childrenBindUrl = childrenBindUrl;
    }

    public String getParentsDownloadUrl() {
        return parentsDownloadUrl;
    }

    public void setParentsDownloadUrl(String parentsDownloadUrl) {
        this.parentsDownloadUrl = parentsDownloadUrl;
    }
}
