/*
 * Declares only the goto type enum and the page-loaded callback.
 */
package com.dangdang.reader.dread.core.base;

import com.dangdang.reader.dread.model.PageComposing;

/**
 * Loads (composes) the pages of a chapter and reports the page asked for.
 */
public interface IPageLoader {

    /** How a jump names its target in a chapter. */
    enum GotoType {
        ElementIndex, Anchor, FirstPage, LastPage;

        public static int toInt(GotoType type) {
            // Null maps to 0, the same number as ElementIndex.
            return type == null ? 0 : type.ordinal();
        }

        public static GotoType fromInt(int value) {
            // A value out of range gives ElementIndex: 3 gives LastPage, while 4 or -1 give
            // ElementIndex.
            return value >= 0 && value < values().length ? values()[value] : ElementIndex;
        }
    }

    interface OnPageLoadListener {
        void onPageLoaded(PageComposing.Request request, PageComposing.Result result);
    }
}
