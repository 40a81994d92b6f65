/*
 * Base for the open book's settings: subclasses must give the book's kind, and conversion stays
 * allowed unless overridden.
 */
package com.dangdang.reader.dread.model;

/**
 * What the screens ask of the open book: its kind and whether its text may be converted between
 * simplified and traditional Chinese.
 */
public abstract class ChapterSettings {
    public abstract int getEBookType();

    public boolean isSupportConvert() {
        return true;
    }
}
