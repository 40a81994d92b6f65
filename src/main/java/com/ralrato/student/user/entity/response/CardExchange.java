package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * The result of exchanging a recharge or exchange code.
 */
public class CardExchange implements Serializable {
    private int errCode;
    private int type;
    private String number;
    private String message;
    private String head;
    private String middle;
    private String end;

    public int getErrCode() {
        return errCode;
    }

    public int getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }

    public String getMessage() {
        return message;
    }

    public String getHead() {
        return head;
    }

    public String getMiddle() {
        return middle;
    }

    public String getEnd() {
        return end;
    }

}
