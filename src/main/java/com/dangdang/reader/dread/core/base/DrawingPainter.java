/*
 * Holds only the DrawingType enum for drawing a selection.
 */
package com.dangdang.reader.dread.core.base;

/**
 * How a selection is drawn on the page.
 */
public class DrawingPainter {

    /** A shaded selection, or a line under it. */
    public enum DrawingType {
        Shadow, Line
    }
}
