/*
 * A three-column GridView whose adapter reads the books list in place. showBooks rebuilds that
 * list from the caller's entries, pads it with fillers to whole shelves and tells the adapter to
 * redraw. Taps come back through onItemClick, which resolves them against the copied entries.
 */
package com.ralrato.student.user.view.shelfview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bookshelf: the books stand three to a shelf board, the board's left, middle and right pieces
 * behind them; empty places fill up the last board. A tap on a book tells the listener.
 */
public class ShelfView extends GridView implements AdapterView.OnItemClickListener {

    /** The covers are addresses to load (the only mode in which ShelfAdapter draws covers). */
    public static final int BOOK_SOURCE_URL = 2;
    private static final int BOOKS_PER_SHELF = 3;

    public interface OnBookClickedListener {
        void onBookClicked(int position, int id, String title);
    }

    /**
     * The same list instance is handed to ShelfAdapter, so it is cleared and refilled, never
     * replaced.
     */
    private final ArrayList<ShelfBook> books = new ArrayList<>();
    private final ShelfAdapter adapter;
    private List<ShelfEntry> entries = new ArrayList<>();
    private OnBookClickedListener listener;

    public ShelfView(Context context) {
        this(context, null);
    }

    public ShelfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ties one grid row to one shelf board.
        setNumColumns(BOOKS_PER_SHELF);
        adapter = new ShelfAdapter(context, books);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public void setOnBookClicked(OnBookClickedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows the entries as MyVoiceActivity fills them: the cover address, the album id and the
     * title, in the entry's three places.
     */
    public void showBooks(List<ShelfEntry> shelfEntries, int source) {
        // A copy, so later changes to the caller's list do not shift what taps resolve to.
        entries = new ArrayList<>(shelfEntries);
        books.clear();
        // Rounds up to whole shelves, with at least one. 0 entries give 3 places; 4 entries give
        // (4 + 2) / 3 = 2 shelves, so 6 places.
        int places = Math.max(1, (entries.size() + BOOKS_PER_SHELF - 1) / BOOKS_PER_SHELF) * BOOKS_PER_SHELF;
        for (int i = 0; i < places; i++) {
            // Column 0 gets the left piece, column 2 the right and column 1 the middle; place 4
            // sits in column 1.
            String edge = i % BOOKS_PER_SHELF == 0 ? "start" : i % BOOKS_PER_SHELF == BOOKS_PER_SHELF - 1 ? "end" : "center";
            if (i < entries.size()) {
                ShelfEntry entry = entries.get(i);
                books.add(new ShelfBook(entry.getBookId(), i, entry.getCoverUrl(), false, edge));
            } else {
                books.add(new ShelfBook("", i, "", false, edge));
            }
        }
        // The mode is set before notifyDataSetChanged so the redraw already uses it.
        adapter.setDisplayMode(source);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on fillers, at positions past the entries, are ignored.
        if (listener != null && position < entries.size()) {
            ShelfEntry entry = entries.get(position);
            listener.onBookClicked(position, entry.getPosition(), entry.getCoverUrl());
        }
    }
}
