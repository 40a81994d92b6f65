/*
 * Every prepay field is kept as a String, timestamp included, so each can be copied into the
 * payment request unchanged.
 */
package com.ralrato.student.read.listenbook.entity.response;

import java.io.Serializable;

/**
 * The WeChat prepay order that /xmlyFM/placeOrder answers; its fields go into a PayReq.
 */
public class XmPayResponse implements Serializable {

    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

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

    /**
     * Prints only prepayid and timestamp. It leaves out partnerid, noncestr and sign, so logging
     * the object does not print the signature.
     */
    @Override
    public String toString() {
        return "XmPayResponse{prepayid=" + prepayid + ", timestamp=" + timestamp + "}";
    }
}
