/*
 * Mutable holder for a single String, content, which stays null until setContent is called.
 */
package com.ralrato.reader.base.event;

public class StringEvent {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
