/*
 * Holds the text to read aloud and the address of its sample recording, both as read-only Strings.
 */
package com.ralrato.student.homework.entity.response;

import java.io.Serializable;

/**
 * 描述：朗读材料（正文和范读录音）
 */
public class ReadingAloudResources implements Serializable {

    private String content;
    private String demoRecordUrl;

    public String getContent() {
        return content;
    }

    public String getDemoRecordUrl() {
        return demoRecordUrl;
    }

}
