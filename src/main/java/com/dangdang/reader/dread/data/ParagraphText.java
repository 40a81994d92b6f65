/*
 * Holds a paragraph's text and its start and end positions, all fixed in the constructor; nothing
 * checks that start comes before end or that the text fits that span.
 */
package com.dangdang.reader.dread.data;

/**
 * A paragraph of a page: its text and where it starts and ends in the chapter.
 */
public class ParagraphText {
    private final String text;
    private final int start;
    private final int end;

    public ParagraphText(String text, int start, int end) {
        this.text = text;
        this.start = start;
        this.end = end;
    }

    public String getText() {
        return text;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
