/*
 * Reads and writes the bookmark and booknote tables through the shared DatabaseHelper. Saving
 * copies every field of the object into a row. NEW inserts a row and writes the new row id back
 * into the object, UPDATE rewrites the row with that id, and DELETE uses the id alone. Queries
 * rebuild the objects column by column, sorted by chapter and then by position. Every method is
 * synchronized on this instance, so one service never runs two of them at once.
 */
package com.dangdang.reader.note;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dangdang.reader.dread.data.BookMark;
import com.dangdang.reader.dread.data.BookNote;
import com.dangdang.reader.dread.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The reader's store of bookmarks and notes, in its database. A mark or note is saved new,
 * updated or deleted by its id.
 */
public class DataService {

    public enum SaveMode {
        NEW, UPDATE, DELETE
    }

    private final DatabaseHelper helper;

    public DataService(Context context) {
        helper = DatabaseHelper.getInstance(context);
        helper.createTables();
    }

    /**
     * UPDATE overwrites every column, so the mark passed in must carry all its fields, not only
     * the changed ones.
     */
    public synchronized void saveBookMark(BookMark mark, SaveMode mode) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // A delete needs only mark.id; no other field is read.
        if (mode == SaveMode.DELETE) {
            db.delete("bookmark", "_id=?", new String[]{String.valueOf(mark.id)});
            return;
        }
        ContentValues values = new ContentValues();
        values.put("pid", mark.pId);
        values.put("book_path", mark.bookPath);
        values.put("is_bought", mark.isBought);
        values.put("chapter_index", mark.chapterIndex);
        values.put("element_index", mark.elementIndex);
        values.put("chapter_name", mark.chapterName);
        values.put("mark_time", mark.markTime);
        values.put("mark_text", mark.markText);
        values.put("status", mark.status);
        values.put("cloud_status", mark.cloudStatus);
        values.put("mod_version", mark.bookModVersion);
        if (mode == SaveMode.NEW) {
            // insert returns -1 when the row cannot be added, so mark.id is then -1. The cast to
            // int assumes row ids stay below 2^31.
            mark.id = (int) db.insert("bookmark", null, values);
        } else {
            // Matches by id only; an id with no row changes nothing and reports nothing.
            db.update("bookmark", values, "_id=?", new String[]{String.valueOf(mark.id)});
        }
    }

    /** Deletes the book's bookmarks in the chapter that lie from start to end (both included). */
    public synchronized int deleteBookMarks(String pid, int chapterIndex, int start, int end) {
        // Containment test on element_index: with start 10 and end 20, marks at 10, 15 and 20 are
        // deleted, and one at 21 stays. Returns the number of rows deleted.
        return helper.getWritableDatabase().delete("bookmark",
                "pid=? AND chapter_index=? AND element_index>=? AND element_index<=?",
                new String[]{pid, String.valueOf(chapterIndex), String.valueOf(start), String.valueOf(end)});
    }

    /** The book's bookmarks in the chapter from start to end; all its bookmarks when chapterIndex is -1. */
    public synchronized List<BookMark> queryBookMarks(String pid, int chapterIndex, int start, int end) {
        List<BookMark> marks = new ArrayList<BookMark>();
        // Any negative chapter, not just -1, selects every bookmark of the pid and ignores the
        // range.
        String where = chapterIndex < 0 ? "pid=?" : "pid=? AND chapter_index=? AND element_index>=? AND element_index<=?";
        String[] args = chapterIndex < 0 ? new String[]{pid}
                : new String[]{pid, String.valueOf(chapterIndex), String.valueOf(start), String.valueOf(end)};
        // try-with-resources closes the cursor even when a getColumnIndexOrThrow call throws.
        try (Cursor c = helper.getReadableDatabase().query("bookmark", null, where, args, null, null,
                "chapter_index, element_index")) {
            while (c.moveToNext()) {
                BookMark mark = new BookMark();
                // Column names must match those written by saveBookMark; a missing column throws
                // IllegalArgumentException.
                mark.id = c.getInt(c.getColumnIndexOrThrow("_id"));
                mark.pId = c.getString(c.getColumnIndexOrThrow("pid"));
                mark.bookPath = c.getString(c.getColumnIndexOrThrow("book_path"));
                mark.isBought = c.getInt(c.getColumnIndexOrThrow("is_bought"));
                mark.chapterIndex = c.getInt(c.getColumnIndexOrThrow("chapter_index"));
                mark.elementIndex = c.getInt(c.getColumnIndexOrThrow("element_index"));
                mark.chapterName = c.getString(c.getColumnIndexOrThrow("chapter_name"));
                mark.markTime = c.getLong(c.getColumnIndexOrThrow("mark_time"));
                mark.markText = c.getString(c.getColumnIndexOrThrow("mark_text"));
                mark.status = c.getString(c.getColumnIndexOrThrow("status"));
                mark.cloudStatus = c.getString(c.getColumnIndexOrThrow("cloud_status"));
                mark.bookModVersion = c.getString(c.getColumnIndexOrThrow("mod_version"));
                marks.add(mark);
            }
        }
        return marks;
    }

    /**
     * As with marks, UPDATE writes all fifteen columns, so a partly filled note blanks the columns
     * it leaves empty.
     */
    public synchronized void saveNote(BookNote note, SaveMode mode) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (mode == SaveMode.DELETE) {
            // As with bookmarks, a delete reads only note.id.
            db.delete("booknote", "_id=?", new String[]{String.valueOf(note.id)});
            return;
        }
        ContentValues values = new ContentValues();
        values.put("book_id", note.bookId);
        values.put("book_path", note.bookPath);
        values.put("chapter_name", note.chapterName);
        values.put("chapter_index", note.chapterIndex);
        values.put("source_text", note.sourceText);
        values.put("note_start", note.noteStart);
        values.put("note_end", note.noteEnd);
        values.put("note_text", note.noteText);
        values.put("note_time", note.noteTime);
        values.put("is_bought", note.isBought);
        values.put("status", note.status);
        values.put("cloud_status", note.cloudStatus);
        values.put("modify_time", note.modifyTime);
        values.put("mod_version", note.bookModVersion);
        values.put("line_color", note.drawLineColor);
        if (mode == SaveMode.NEW) {
            // The same write-back as for marks: the new row id, or -1 if the insert failed.
            note.id = (int) db.insert("booknote", null, values);
        } else {
            db.update("booknote", values, "_id=?", new String[]{String.valueOf(note.id)});
        }
    }

    /** The book's notes that touch the range of the chapter; all its notes when chapterIndex is -1. */
    public synchronized List<BookNote> queryNotes(String bookId, int chapterIndex, int start, int end) {
        List<BookNote> notes = new ArrayList<BookNote>();
        // Bookmarks must lie inside the range, but notes only need to overlap it. With start 100
        // and end 200, a note from 180 to 260 matches, because its end is at least 100 and its
        // start at most 200.
        String where = chapterIndex < 0 ? "book_id=?" : "book_id=? AND chapter_index=? AND note_end>=? AND note_start<=?";
        String[] args = chapterIndex < 0 ? new String[]{bookId}
                : new String[]{bookId, String.valueOf(chapterIndex), String.valueOf(start), String.valueOf(end)};
        // Sorted by chapter and then by where the note starts, so lists come out in reading order.
        try (Cursor c = helper.getReadableDatabase().query("booknote", null, where, args, null, null,
                "chapter_index, note_start")) {
            while (c.moveToNext()) {
                BookNote note = new BookNote();
                note.id = c.getInt(c.getColumnIndexOrThrow("_id"));
                note.bookId = c.getString(c.getColumnIndexOrThrow("book_id"));
                note.bookPath = c.getString(c.getColumnIndexOrThrow("book_path"));
                note.chapterName = c.getString(c.getColumnIndexOrThrow("chapter_name"));
                note.chapterIndex = c.getInt(c.getColumnIndexOrThrow("chapter_index"));
                note.sourceText = c.getString(c.getColumnIndexOrThrow("source_text"));
                note.noteStart = c.getInt(c.getColumnIndexOrThrow("note_start"));
                note.noteEnd = c.getInt(c.getColumnIndexOrThrow("note_end"));
                note.noteText = c.getString(c.getColumnIndexOrThrow("note_text"));
                note.noteTime = c.getLong(c.getColumnIndexOrThrow("note_time"));
                note.isBought = c.getInt(c.getColumnIndexOrThrow("is_bought"));
                note.status = c.getString(c.getColumnIndexOrThrow("status"));
                note.cloudStatus = c.getString(c.getColumnIndexOrThrow("cloud_status"));
                // modify_time is read as text, while note_time is read as a long.
                note.modifyTime = c.getString(c.getColumnIndexOrThrow("modify_time"));
                note.bookModVersion = c.getString(c.getColumnIndexOrThrow("mod_version"));
                note.drawLineColor = c.getInt(c.getColumnIndexOrThrow("line_color"));
                notes.add(note);
            }
        }
        return notes;
    }
}
