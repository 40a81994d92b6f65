/*
 * Serializable holder for a book's file address, its md5 and a secretKey, filled through setters
 * and read through getters.
 */
package com.ralrato.student.read.entity.response;

import java.io.Serializable;

/**
 * 描    述：书架书籍阅读时获取的书籍地址返回Bean
 */

public class BookUrlResponse implements Serializable{
    /**
     * bookUrl and md5 have package access, unlike secretKey, so code in this package can reach
     * them directly.
     */
    String bookUrl;
    String md5;
    private String secretKey;
    public String getBookUrl() {
        return bookUrl;
    }

    public void setBookUrl(String bookUrl) {
        this.bookUrl = bookUrl;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
