/*
 * Reaches the store through the reader context on every call, so it always uses the context's
 * current data manager and book. Note queries use the open book's default pid, while the bookmark
 * check takes its pid from the caller.
 */
package com.dangdang.reader.manager;

import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.data.BookNote;
import com.dangdang.reader.dread.data.ReadInfo;
import com.dangdang.reader.note.DataService;

import java.util.List;

/**
 * The open book's lines, notes and bookmarks, as the page controller and the lists ask for them.
 */
public class MarkNoteManager {

    public enum OperateType {
        NEW, UPDATE, DELETE
    }

    private final ReaderContext readerContext;

    public MarkNoteManager(ReaderContext readerContext) {
        this.readerContext = readerContext;
    }

    private DataService store() {
        return readerContext.getDataManager().getDataService();
    }

    private String bookId() {
        ReadInfo readInfo = readerContext.getReadInfo();
        // A missing ReadInfo gives an empty id instead of null, so the query arguments are never
        // null.
        return readInfo == null ? "" : readInfo.getDefaultPid();
    }

    public void operateNote(BookNote note, OperateType type) {
        // Anything other than NEW or UPDATE, null included, maps to DELETE.
        DataService.SaveMode mode = type == OperateType.NEW ? DataService.SaveMode.NEW
                : type == OperateType.UPDATE ? DataService.SaveMode.UPDATE : DataService.SaveMode.DELETE;
        store().saveNote(note, mode);
    }

    /** Whether a bookmark of the book lies in the chapter from start to end. */
    public boolean checkMarkExist(String pid, String modVersion, int isBought, int chapterIndex, int start, int end) {
        return !store().queryBookMarks(pid, chapterIndex, start, end).isEmpty();
    }

    /** The open book's notes that touch the chapter from start to end. */
    public List<BookNote> getChapterNotes(int chapterIndex, int start, int end) {
        // Overlap test: for a range from 100 to 200, a note spanning 150 to 250 is returned, but
        // one spanning 50 to 99 is not.
        return store().queryNotes(bookId(), chapterIndex, start, end);
    }

    /** All the open book's notes, in the order of the book. */
    public List<BookNote> getBookNotes() {
        // A chapter of -1 makes the store ignore the range and return every note.
        return store().queryNotes(bookId(), -1, 0, 0);
    }
}
