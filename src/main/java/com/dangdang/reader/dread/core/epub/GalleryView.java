package com.dangdang.reader.dread.core.epub;

/**
 * The gallery of a page's pictures, as the reading screen hears of it.
 */
public class GalleryView {
    /** Sent when the gallery shows another picture. */
    public static final String ACTION_GALLERY_PAGE_CHANGE = "com.dangdang.reader.action.GALLERY_PAGE_CHANGE";
}
