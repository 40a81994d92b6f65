/*
 * Data holder for drawing a note highlight: its screen rectangles, whether a note is attached, the
 * chapter and page within the chapter where it sits, the marker anchor, the underline colour and
 * the mark style. Fields keep Java defaults (null, false, 0) until the setters fill them. toString
 * prints every field except the mark style, for logging.
 */
package com.dangdang.reader.dread.note;

import android.graphics.Rect;

import com.dangdang.reader.dread.core.base.IReaderController;
import com.dangdang.reader.dread.core.epub.NotePicRectManager;

import java.util.Arrays;

/**
 * 记录画高亮的位置
 */
public class NoteRect {
    /**
     * Kept by reference, so changes the caller makes to the array show up here.
     */
    private Rect[] rects;
    private boolean hasNote = false;
    /**
     * 所在章节
     */
    private int chapterIndex;
    /**
     * 所在页码(章节内)
     */
    private int pageIndexInChapter;
    /**
     * 重点标记的位置
     */
    private NotePicRectManager.Anchor flag;
    /**
     * 画下划线的颜色
     */
    private int drawLineColor;
    /**
     * 画下划线的样式
     */
    private IReaderController.MarkType noteStyle;

    @Override
    public String toString() {
        // Arrays.toString prints "null" when no rectangles are set, so this is usable on a fresh
        // instance.
        return "NoteRect{" +
                "rects=" + Arrays.toString(rects) +
                ", hasNote=" + hasNote +
                ", chapterIndex=" + chapterIndex +
                ", pageIndexInChapter=" + pageIndexInChapter +
                ", flag=" + flag +
                ", drawLineColor=" + drawLineColor +
                '}';
    }

    public IReaderController.MarkType getNoteStyle() {
        return noteStyle;
    }

    public void setNoteStyle(IReaderController.MarkType noteStyle) {
        this.noteStyle = noteStyle;
    }

    public Rect[] getRects() {
        return rects;
    }

    public void setRects(Rect[] rects) {
        this.rects = rects;
    }

    public boolean getHasNote() {
        return hasNote;
    }

    public void setHasNote(boolean has) {
        this.hasNote = has;
    }

    public int getChapterIndex() {
        return chapterIndex;
    }

    public void setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
    }

    public int getPageIndexInChapter() {
        return pageIndexInChapter;
    }

    public void setPageIndexInChapter(int pageIndexInChapter) {
        this.pageIndexInChapter = pageIndexInChapter;
    }

    public NotePicRectManager.Anchor getFlag() {
        return flag;
    }

    public void setFlag(NotePicRectManager.Anchor flag) {
        this.flag = flag;
    }

    public int getDrawLineColor() {
        return drawLineColor;
    }

    public void setDrawLineColor(int drawLineColor) {
        this.drawLineColor = drawLineColor;
    }
}
