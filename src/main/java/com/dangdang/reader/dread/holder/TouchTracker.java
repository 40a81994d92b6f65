/*
 * Keeps the state of a text selection that crosses pages. On each move the caller checks
 * isCrossPage, calls recordTime while in a corner and clearMove when the finger leaves, and turns
 * the page when canTurnPage is true. setCurrentPageIndex then enters cross-page mode and restarts
 * the timer, so the finger must hold another full second before the next turn. The start page and
 * start element indexes keep the fixed end of the selection.
 */
package com.dangdang.reader.dread.holder;

import android.content.Context;

import com.dangdang.reader.dread.jni.BaseJniWarp;
import com.dangdang.reader.dread.note.ReaderConfig;

/**
 * Follows a selection that the finger drags across pages: a drag held in the bottom-right corner
 * (forward) or the top-left corner (back) for a second turns the page once, and the selection
 * then runs from where it started onto the new page.
 */
public class TouchTracker {
    /**
     * How long the finger must stay in a corner before the page turns, in milliseconds.
     */
    private static final long TURN_DELAY_MS = 1000;
    /**
     * Size of each corner as a fraction of the width and of the height.
     */
    private static final float CORNER = 0.1f;

    private int width;
    private int height;
    private boolean crossPageMode;
    private boolean nextDirection = true;
    private long edgeSince;
    private int startPageIndex;
    private int currentPageIndex;
    private BaseJniWarp.ElementIndex[] startIndexes = {new BaseJniWarp.ElementIndex(), new BaseJniWarp.ElementIndex()};

    public TouchTracker(Context context) {
        init(context);
    }

    public void init(Context context) {
        // The size is read from the config only here, so a new read area needs init again.
        width = ReaderConfig.getInstance().getReadWidth();
        height = ReaderConfig.getInstance().getReadHeight();
        crossPageMode = false;
        edgeSince = 0;
    }

    public void startSelection() {
        crossPageMode = false;
        edgeSince = 0;
    }

    /** Whether the point is in a corner that turns the page; it also sets the direction. */
    public boolean isCrossPage(int x, int y) {
        // In a 1000 by 1600 area the forward corner is x above 900 and y above 1440, and the back
        // corner is x below 100 and y below 160; all bounds are strict.
        if (x > width * (1 - CORNER) && y > height * (1 - CORNER)) {
            nextDirection = true;
            return true;
        }
        if (x < width * CORNER && y < height * CORNER) {
            nextDirection = false;
            return true;
        }
        return false;
    }

    public void recordTime(long time) {
        // Only the first time in the corner is kept, so the delay counts from when the finger
        // arrived, not from its last move.
        if (edgeSince == 0) {
            edgeSince = time;
        }
    }

    public boolean canTurnPage(long time) {
        // 0 means nothing is recorded, so this is false until recordTime runs; a time recorded at
        // 5000 gives true from 6000.
        return edgeSince != 0 && time - edgeSince >= TURN_DELAY_MS;
    }

    /** The finger left the corner. */
    public void clearMove() {
        edgeSince = 0;
    }

    public boolean isCrossPageMode() {
        return crossPageMode;
    }

    public boolean isNextDirection() {
        return nextDirection;
    }

    /** The page that the selection turned onto. */
    public void setCurrentPageIndex(int pageIndex) {
        currentPageIndex = pageIndex;
        // Restarting the timer makes the finger hold another full second before the next turn.
        crossPageMode = true;
        edgeSince = 0;
    }

    public int getStartPageIndex() {
        return startPageIndex;
    }

    public void setStartPageIndex(int startPageIndex) {
        this.startPageIndex = startPageIndex;
    }

    public BaseJniWarp.ElementIndex[] getStartIndexes() {
        return startIndexes;
    }

    public void setStartIndexes(BaseJniWarp.ElementIndex[] startIndexes) {
        this.startIndexes = startIndexes;
    }

    /** Where the selection starts on the new page: its top-left and bottom-right text corners. */
    public int[][] getCrossPoints() {
        // The font size, truncated to an int, is the margin: size 30 in a 1000 by 1600 area gives
        // (30, 30) and (970, 1570).
        int margin = (int) (ReaderConfig.getInstance().getFontSize());
        return new int[][]{{margin, margin}, {width - margin, height - margin}};
    }
}
