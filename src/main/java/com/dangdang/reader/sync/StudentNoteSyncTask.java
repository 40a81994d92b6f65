/*
 * Merges class-note rows from a server response into the local note database for the logged-in
 * user and one book. For each row, run looks up stored notes by login user, author, book and quote
 * id. With no match it inserts a new note built from the row; otherwise it overwrites the first
 * match with the row's fields. Both paths mark the note as synced. Afterwards it reloads the notes
 * for the user and book and, for each one, reads its chapter, position and text fields and casts
 * the context to ReadMainActivity.
 */
package com.dangdang.reader.sync;

import android.content.Context;

import com.dangdang.reader.dread.ReadMainActivity;
import com.dangdang.reader.dread.entity.response.StudentNoteResponse;
import com.dangdang.reader.util.LogUtil2;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.BaseBookNote;
import com.ralrato.reader.base.manager.BookNoteDbUtils;

import java.util.List;

public class StudentNoteSyncTask implements Runnable {

    /**
     * Used for every database call and, in the final loop, cast to ReadMainActivity, so it must be
     * that activity whenever the reload returns any notes.
     */
    private Context context;
    private List<StudentNoteResponse.RowsBean> rows;
    private String bookId;


    public StudentNoteSyncTask(Context context, List<StudentNoteResponse.RowsBean> rows, String bookId) {
        this.bookId = bookId;
        this.rows = rows;
        this.context = context;

    }

    @Override
    public void run() {

        //添加或修改当前用户中的划线笔记
        for (int i = 0; i < rows.size(); i++) {
            // The lookup key combines the login user, the author (the row's numeric userId turned
            // into a string), the book and the quote id, so repeated rows with the same author and
            // quote id resolve to the same stored note.
            List<BaseBookNote> notes = BookNoteDbUtils.getInstance(context).getBookNotesByQuote(App.getmUserId(),String.valueOf(rows.get(i).getUserId()),bookId,rows.get(i).getQuoteId());
            // No stored note for this key means the row is inserted as a new note.
            if(notes.size() == 0) {
                BaseBookNote note = new BaseBookNote();
                note.setLoginuserId(App.getmUserId());
                note.setAuthorId(String.valueOf(rows.get(i).getUserId()));
                note.setBookId(bookId);
                note.setHeadImgUrl(rows.get(i).getHeadImgUrl());
                note.setRealName(rows.get(i).getRealName());
                note.setChapterId(rows.get(i).getChapterId());
                note.setChapterIndex(rows.get(i).getChapterIndex());
                note.setChapterName(rows.get(i).getChapterName());
                note.setIsLogicDelete(rows.get(i).getIsLogicDelete());
                note.setNote(rows.get(i).getNoteContent());
                note.setNoteStart(rows.get(i).getQuoteStart());
                note.setNoteEnd(rows.get(i).getQuoteEnd());
                note.setQuote(rows.get(i).getQuoteContent());
                note.setQuoteId(rows.get(i).getQuoteId());
                note.setNoteId(rows.get(i).getNoteId());
                note.setShare(rows.get(i).getShareToCircle());
                note.setPostId(rows.get(i).getPostId());
                note.setUniqueId(rows.get(i).getUniqueId());
                // Notes created from server rows are stored as already synced, the same flag
                // NoteUploadTask sets after a successful upload.
                note.setIsSyncSuccess(true);
                BookNoteDbUtils.getInstance(context).insertBookNote(note);
            }else{
                // Only the first match is overwritten; any further notes with the same key keep
                // their old values.
                notes.get(0).setLoginuserId(App.getmUserId());
                notes.get(0).setAuthorId(String.valueOf(rows.get(i).getUserId()));
                notes.get(0).setBookId(bookId);
                notes.get(0).setHeadImgUrl(rows.get(i).getHeadImgUrl());
                notes.get(0).setRealName(rows.get(i).getRealName());
                notes.get(0).setChapterId(rows.get(i).getChapterId());
                notes.get(0).setChapterIndex(rows.get(i).getChapterIndex());
                notes.get(0).setChapterName(rows.get(i).getChapterName());
                notes.get(0).setIsLogicDelete(rows.get(i).getIsLogicDelete());
                notes.get(0).setNote(rows.get(i).getNoteContent());
                notes.get(0).setNoteStart(rows.get(i).getQuoteStart());
                notes.get(0).setNoteEnd(rows.get(i).getQuoteEnd());
                notes.get(0).setQuote(rows.get(i).getQuoteContent());
                notes.get(0).setQuoteId(rows.get(i).getQuoteId());
                notes.get(0).setNoteId(rows.get(i).getNoteId());
                notes.get(0).setShare(rows.get(i).getShareToCircle());
                notes.get(0).setPostId(rows.get(i).getPostId());
                notes.get(0).setUniqueId(rows.get(i).getUniqueId());
                notes.get(0).setIsSyncSuccess(true);
                BookNoteDbUtils.getInstance(context).updateBookNote(notes.get(0));
            }
        }
        // Read after every insert and update above, so the count includes the rows just merged.
        List<BaseBookNote> bookNotes = BookNoteDbUtils.getInstance(context).getBookNotes(App.getmUserId(),bookId);
        LogUtil2.error("这本书的全班笔记个数-----（当前用户）" + bookNotes.size());
        for (int i = 0; i < bookNotes.size(); i++) {
            int start = bookNotes.get(i).getChapterIndex();
            int itemIdStart = bookNotes.get(i).getNoteStart();
            int itemIdEnd = bookNotes.get(i).getNoteEnd();
            String quoteText = bookNotes.get(i).getQuote();
            String noteText = bookNotes.get(i).getNote();
            String chapterName = bookNotes.get(i).getChapterName();
            // Throws ClassCastException if the context is not a ReadMainActivity. When the reload
            // returns no notes, the loop body never runs and no cast is made.
            ReadMainActivity mainActivity = (ReadMainActivity) context;
        }

    }
}
