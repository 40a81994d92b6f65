/*
 * A plain Serializable holder whose fields are all null until they are set.
 */
package com.ralrato.student.base.appAction.entity;

import java.io.Serializable;

/**
 * What an app action acts on: a business id (a book, a book list, a tab), a text (a title), a url
 * and its parameters.
 */
public class ActionObject implements Serializable {
    /**
     * Kept as text: codes 7 and 8 of AppActionManager parse it to an int, and code 1 compares it
     * with "0" and "1".
     */
    private String businessId;
    private String txt;
    private String url;
    /**
     * For web pages, holds comma-separated booleans that are read in order.
     */
    private String param;

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
