/*
 * Carries only the essay's HTML content, read through getContent.
 */
package com.ralrato.student.school.entity.response;

/**
 * 短文详情: the essay's HTML content.
 */
public class ShortEssayDetailResponse {

    private String content;

    public String getContent() {
        return content;
    }
}
