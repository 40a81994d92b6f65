/*
 * The calls the page controller makes back into the widget: turning on a press, starting and
 * ending a drag, drawing or showing a selection with its handles, and clearing or repainting the
 * page. Handles travel as DrawPoint values.
 */
package com.dangdang.reader.dread.core.base;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * What the page controller asks of the reading widget: turn pages, draw and clear selections,
 * repaint.
 */
public interface IReaderWidget {

    /** A handle of a selection: where it is and whether it shows. */
    class DrawPoint {
        /**
         * Both fields are final, so a DrawPoint cannot be changed after it is built, and a handle
         * that moves needs a new one.
         */
        public final boolean visible;
        public final Point point;

        public DrawPoint(boolean visible, Point point) {
            this.visible = visible;
            this.point = point;
        }
    }

    /** A press at (x, y) that turns the page if it is let go there. */
    void onPressDown(int x, int y, IReaderController.TurnDirection direction);

    /** A drag starts at (x, y). */
    void onTouchStart(int x, int y);

    /** The finger is let go; true when the widget took it as a tap of its own. */
    boolean onTouchRelease(int x, int y, boolean releaseInside);

    /**
     * Draws a selection on the given page, from a start handle to an end handle, with rects
     * covering the text it spans and the line colour used for a Line drawing.
     */
    void drawShadow(IReaderController.PageIndex page, DrawingPainter.DrawingType type, DrawPoint start, DrawPoint end,
                    DrawPoint touch, Rect[] rects, int lineColor);

    void showShadow(DrawingPainter.DrawingType type, DrawPoint touch, boolean startArrowVisible, boolean endArrowVisible);

    /** Clears the selection and the marks of the page (isCmd: on a command, not a touch). */
    void changeSelection(boolean isCmd, boolean animate);

    void resetPage();

    void repaintPage();
}
