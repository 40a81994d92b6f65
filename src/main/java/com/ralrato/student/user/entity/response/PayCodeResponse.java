/*
 * Holds a payment order in two forms: the fields an app-side pay request needs, and a code address
 * for paying by scanning.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * A recharge order for WeChat Pay: the app request fields and the QR code address.
 */
public class PayCodeResponse implements Serializable {
    /**
     * All request fields are Strings, timestamp included, so they can be passed on unchanged.
     */
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    /**
     * Stands apart from the request fields above and is not needed to build them.
     */
    private String codeUrl;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getCodeUrl() {
        return codeUrl;
    }

}
