/*
 * Three states naming which selection handle is dragged, plus character sizes taken from the
 * configured font size. Width is the size truncated and height is 1.5 times the size; a size of
 * 32.7 gives 32 and 49.
 */
package com.dangdang.reader.dread.core.base;

import com.dangdang.reader.dread.note.ReaderConfig;

/**
 * Which end of a selection the finger holds, and the size of a character that the ends snap to.
 */
public enum TouchState {
    None, Left, Right;

    public static int getCharWidth() {
        return (int) ReaderConfig.getInstance().getFontSize();
    }

    public static int getCharHeight() {
        return (int) (ReaderConfig.getInstance().getFontSize() * 1.5f);
    }
}
