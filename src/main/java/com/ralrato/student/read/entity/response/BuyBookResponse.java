/*
 * Read-only result of a book purchase. status is a plain int, so a value outside the codes above
 * reaches the caller unchanged. bookUrl, md5 and secretKey are filled only when present in the
 * answer.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 买书结果：status 0 柠檬不足，1 购买成功，2 无购买权限
 */
public class BuyBookResponse implements Serializable {
    private int status;
    private String bookUrl;
    private String md5;
    private String secretKey;

    public int getStatus() {
        return status;
    }

    public String getBookUrl() {
        return bookUrl;
    }

    public String getMd5() {
        return md5;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
