/*
 * Carries one line or note between the database and the screens that list and edit notes. Its
 * fields match the booknote table's columns one to one, with drawLineColor stored as line_color.
 * Every field is public and also has a getter and setter that only read or write it, so both kinds
 * of access see the same value. Because it is Serializable, a whole note can be written to and
 * read back from a Java object stream.
 */
package com.dangdang.reader.dread.data;

import java.io.Serializable;

/**
 * A line or note that the reader drew on a book: the marked text (chapter, start and end
 * element), the note written on it, its colour and its sync state.
 */
public class BookNote implements Serializable {
    /**
     * Fixed at 1, so notes serialized earlier still read back after recompiling; a change that
     * breaks the old serialized form needs a new value here.
     */
    private static final long serialVersionUID = 1L;

    /**
     * -1 means no id has been set yet; setId replaces it.
     */
    public int id = -1;
    public String bookId;
    public String bookPath;
    public String chapterName;
    public int chapterIndex;
    /**
     * The marked text as it stood between noteStart and noteEnd, kept beside them as a plain
     * string.
     */
    public String sourceText;
    public int noteStart;
    public int noteEnd;
    public String noteText;
    /**
     * noteTime is a long and modifyTime a String; nothing here converts one into the other or
     * keeps them equal.
     */
    public long noteTime;
    public int isBought;
    public String status;
    public String cloudStatus;
    public String modifyTime;
    public String bookModVersion;
    /**
     * Stored in the line_color INTEGER column of the booknote table.
     */
    public int drawLineColor;
    /** A header row of a list (the chapter's name), not a note. */
    public boolean isChapterHead;

    /**
     * The getters and setters below add no checks, so any value, including null or a negative
     * index, is stored as given.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookPath() {
        return bookPath;
    }

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public String getSourceText() {
        return sourceText;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText;
    }

    public int getNoteStart() {
        return noteStart;
    }

    public void setNoteStart(int noteStart) {
        this.noteStart = noteStart;
    }

    public int getNoteEnd() {
        return noteEnd;
    }

    public void setNoteEnd(int noteEnd) {
        this.noteEnd = noteEnd;
    }

    public String getNoteText() {
        return noteText;
    }

    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    public long getNoteTime() {
        return noteTime;
    }

    public void setNoteTime(long noteTime) {
        this.noteTime = noteTime;
    }

    public int getIsBought() {
        return isBought;
    }

    public void setIsBought(int isBought) {
        this.isBought = isBought;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCloudStatus() {
        return cloudStatus;
    }

    public void setCloudStatus(String cloudStatus) {
        this.cloudStatus = cloudStatus;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getBookModVersion() {
        return bookModVersion;
    }

    public void setBookModVersion(String bookModVersion) {
        this.bookModVersion = bookModVersion;
    }

    public int getDrawLineColor() {
        return drawLineColor;
    }

    public void setDrawLineColor(int drawLineColor) {
        this.drawLineColor = drawLineColor;
    }
}
