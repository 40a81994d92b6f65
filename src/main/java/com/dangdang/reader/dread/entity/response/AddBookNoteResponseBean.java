/*
 * Holds the server's note, quote and post ids for one upload. It has getters only and no
 * constructor arguments, so its private fields are filled by code that writes them directly.
 */
package com.dangdang.reader.dread.entity.response;

/**
 * The server's ids for one uploaded line or note, matched to it by its unique id.
 */
public class AddBookNoteResponseBean {
    private String uniqueId;
    private int noteId;
    private int quoteId;
    private int postId;

    public String getUniqueId() {
        return uniqueId;
    }

    public int getNoteId() {
        return noteId;
    }

    public int getQuoteId() {
        return quoteId;
    }

    public int getPostId() {
        return postId;
    }
}
