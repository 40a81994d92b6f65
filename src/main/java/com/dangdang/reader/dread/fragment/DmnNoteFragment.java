/*
 * Lists the open book's notes grouped by chapter, as the bookmarks tab does. refresh turns the
 * note manager's notes into a flat list of chapter header rows and note rows, counts the notes and
 * pushes the list to the adapter. The adapter also exports the notes as text. A tap goes to the
 * note's start in its chapter.
 */
package com.dangdang.reader.dread.fragment;

import android.widget.BaseAdapter;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.adapter.BookNoteListAdapter;
import com.dangdang.reader.dread.data.BookNote;
import com.dangdang.reader.dread.data.BookNoteDataWrapper;
import com.dangdang.reader.dread.model.ChapterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The notes tab: the open book's lines and notes under their chapters; a tap goes to the note.
 */
public class DmnNoteFragment extends BaseReadFragment {
    private BookNoteListAdapter adapter;
    private final List<BookNoteDataWrapper> rows = new ArrayList<BookNoteDataWrapper>();
    /**
     * Counts note rows only, not headers, so it differs from rows.size(); it is reset at each
     * refresh.
     */
    private int noteCount;

    @Override
    protected BaseAdapter getAdapter() {
        adapter = new BookNoteListAdapter(getActivity(), rows, getReader().getChapterProvider());
        refresh();
        return adapter;
    }

    @Override
    protected int getEmptyText() {
        return R.string.reader_no_notes;
    }

    @Override
    public void refresh() {
        rows.clear();
        noteCount = 0;
        // Starting at -1 means a note with any other chapter index opens a header. Notes in
        // chapters 1, 1, 3 give five rows and a count of 3; notes out of chapter order repeat
        // headers.
        int chapter = -1;
        for (BookNote note : getReader().getNoteManager().getBookNotes()) {
            if (note.getChapterIndex() != chapter) {
                chapter = note.getChapterIndex();
                BookNoteDataWrapper header = new BookNoteDataWrapper();
                header.chapterIndex = chapter;
                header.chapterName = note.getChapterName();
                rows.add(header);
            }
            BookNoteDataWrapper row = new BookNoteDataWrapper();
            row.chapterIndex = chapter;
            row.chapterName = note.getChapterName();
            row.data = note;
            rows.add(row);
            noteCount++;
        }
        if (adapter != null) {
            adapter.setData(rows);
            adapter.notifyDataSetChanged();
        }
    }

    /** The notes as plain text, for sharing them. */
    public String getNoteText() {
        // Empty string until createView has made the adapter.
        return adapter == null ? "" : adapter.exportText();
    }

    public int getNoteCount() {
        return noteCount;
    }

    @Override
    protected void onItemClicked(int position) {
        BookNote note = rows.get(position).data;
        ChapterInfo chapter = getReader().getChapterProvider().getChapterInfo(rows.get(position).chapterIndex);
        if (chapter != null) {
            // Header rows have no note and go to element 0 of the chapter; note rows go to the
            // note's start.
            getDmnActivity().gotoPosition(chapter, note == null ? 0 : note.getNoteStart());
        }
    }
}
