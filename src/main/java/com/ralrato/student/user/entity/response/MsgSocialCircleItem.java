/*
 * Holds a post's text and creation time, and links on to the item that says what the post is
 * about.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;

/**
 * The post that a message tells of.
 */
public class MsgSocialCircleItem implements Serializable {
    private String content;
    private String createtime;
    /**
     * May be null, so check it before reading its fields.
     */
    private MsgNoteItem note;

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public MsgNoteItem getNote() {
        return note;
    }

}
