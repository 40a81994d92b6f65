package com.dangdang.reader.dread.core.base;

import com.dangdang.reader.dread.core.base.page.PageTurnDirection;

/**
 * The view that shows the pages, as the commands drive it.
 */
public interface ReaderWidget {
    /** Starts the turn of the page shown, the way it turns, before a jump. */
    void turnPage(int x, int y, PageTurnDirection direction);

    /** Turns the page as a tap at (x, y) does: the left part back, the right part on. */
    void showPanel(int x, int y, int type, boolean createNew);
}
