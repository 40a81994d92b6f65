/*
 * Shows the open book's table of contents from the chapter provider. prepareData makes the adapter
 * once and reloads its entries. A tap turns the entry's file and anchor into a chapter and an
 * element index, then asks the activity to go there.
 */
package com.dangdang.reader.dread.fragment;

import android.widget.BaseAdapter;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.adapter.DefaultDirAdapter;
import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.ChapterProvider;
import com.dangdang.reader.dread.model.format.BaseBookManager;

/**
 * The contents tab: the book's table of contents with each entry's page; the entry of the
 * current page is highlighted, and a tap goes to the entry.
 */
public class DmnDirFragment extends BaseReadFragment {
    private DefaultDirAdapter adapter;
    private String bookPath;

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    /** Takes the entries from the open book's table of contents. */
    public void prepareData() {
        // The adapter is made only once an activity is attached, so a call before attach does
        // nothing; entries are loaded only when the provider exists.
        if (adapter == null && getActivity() != null) {
            adapter = new DefaultDirAdapter(getActivity());
            adapter.setShowPageNumber(true);
        }
        if (adapter != null && getReader().getChapterProvider() != null) {
            adapter.setItems(getReader().getChapterProvider().getAllChapters());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected BaseAdapter getAdapter() {
        prepareData();
        return adapter;
    }

    @Override
    protected int getEmptyText() {
        return R.string.reader_no_contents;
    }

    @Override
    public void refresh() {
        prepareData();
    }

    @Override
    protected void onItemClicked(int position) {
        ChapterProvider.ChapterItem item = adapter.getItems().get(position);
        // getChapterInfo drops any "#anchor" from fullSrc, so entries in one file resolve to one
        // chapter; an entry whose file is not in the spine gives null and the tap is ignored.
        ChapterInfo chapter = getReader().getChapterProvider().getChapterInfo(item.fullSrc);
        if (chapter != null) {
            // The anchor then picks the element inside the chapter, so two entries in one file
            // land on different spots.
            int element = ((BaseBookManager) getReader().getBookManager()).getElementIndexByAnchor(chapter, item.anchor);
            getDmnActivity().gotoPosition(chapter, element);
        }
    }
}
