/*
 * Two screen directions a page turn can move in.
 */
package com.dangdang.reader.dread.core.base.page;

/**
 * Which way a page turns on screen.
 */
public enum PageTurnDirection {
    LeftToRight, RightToLeft
}
