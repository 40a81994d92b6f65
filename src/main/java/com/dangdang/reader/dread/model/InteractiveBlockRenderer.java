/*
 * Implementers draw the block picked by chapter, page and block index and deliver the result
 * through the handler rather than returning it.
 */
package com.dangdang.reader.dread.model;

import com.dangdang.reader.dread.jni.DrawInteractiveBlockHandler;

/**
 * Draws an interactive block of a page (a part that opens full screen) for its own screen.
 */
public interface InteractiveBlockRenderer {
    void renderInteractiveBlock(ChapterInfo chapter, int pageIndex, int blockIndex, int x, int y,
                                DrawInteractiveBlockHandler handler);
}
