/*
 * Lists the open book's bookmarks grouped by chapter. refresh rebuilds a flat row list in which
 * each run of marks from one chapter is preceded by a header row that carries no mark. The adapter
 * is given that same list. A tap looks up the row's chapter by index and goes to the mark's
 * element, or to the chapter's start for a header.
 */
package com.dangdang.reader.dread.fragment;

import android.widget.BaseAdapter;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.adapter.BookMarkListAdapter;
import com.dangdang.reader.dread.data.BookMark;
import com.dangdang.reader.dread.data.BookMarkDataWrapper;
import com.dangdang.reader.dread.model.ChapterInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The bookmarks tab: the open book's bookmarks under their chapters; a tap goes to the mark.
 */
public class DmnMarkFragment extends BaseReadFragment {
    private BookMarkListAdapter adapter;
    /**
     * Holds both header rows and mark rows; refresh clears and refills it in place.
     */
    private final List<BookMarkDataWrapper> rows = new ArrayList<BookMarkDataWrapper>();

    @Override
    protected BaseAdapter getAdapter() {
        // A new adapter is made each time the view is created; refresh then fills rows and
        // notifies it.
        adapter = new BookMarkListAdapter(getActivity(), rows, getReader().getChapterProvider());
        refresh();
        return adapter;
    }

    @Override
    protected int getEmptyText() {
        return R.string.reader_no_bookmarks;
    }

    @Override
    public void refresh() {
        rows.clear();
        // Without read info the list stays empty and the empty text shows.
        if (getReader().getReadInfo() != null) {
            // A header is added whenever the chapter index changes, so marks must arrive sorted by
            // chapter: chapters 2, 2, 5 give header 2, mark, mark, header 5, mark, while 2, 5, 2
            // would give three headers.
            int chapter = -1;
            for (BookMark mark : getReader().getDataManager().getBookMarks(getReader().getReadInfo().getDefaultPid())) {
                if (mark.chapterIndex != chapter) {
                    chapter = mark.chapterIndex;
                    BookMarkDataWrapper header = new BookMarkDataWrapper();
                    header.chapterIndex = chapter;
                    header.chapterName = mark.chapterName;
                    rows.add(header);
                }
                BookMarkDataWrapper row = new BookMarkDataWrapper();
                row.chapterIndex = chapter;
                row.chapterName = mark.chapterName;
                row.data = mark;
                rows.add(row);
            }
        }
        if (adapter != null) {
            adapter.setData(rows);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onItemClicked(int position) {
        BookMark mark = rows.get(position).data;
        ChapterInfo chapter = getReader().getChapterProvider().getChapterInfo(rows.get(position).chapterIndex);
        if (chapter != null) {
            // Header rows carry no mark, so they go to element 0, the start of the chapter.
            getDmnActivity().gotoPosition(chapter, mark == null ? 0 : mark.elementIndex);
        }
    }
}
