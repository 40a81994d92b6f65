/*
 * Holds the adapter and the controller that callers set, and leaves the current page view and the
 * redrawing to subclasses.
 */
package com.dangdang.reader.dread.core.base;

import android.content.Context;
import android.widget.FrameLayout;

import com.dangdang.reader.dread.core.epub.PageIndicatorAdapter;

/**
 * The view that shows the pages: it holds the page view, takes the finger and hands it to its
 * controller, and asks its adapter for each page's header and indicator.
 */
public abstract class BaseReaderWidget extends FrameLayout implements IReaderWidget, ReaderWidget {
    protected PageIndicatorAdapter adapter;
    /**
     * Null until setController is called, and likewise adapter until setAdapter is called.
     */
    protected IReaderController controller;

    public BaseReaderWidget(Context context) {
        super(context);
    }

    public void setAdapter(PageIndicatorAdapter adapter) {
        this.adapter = adapter;
    }

    public void setController(IReaderController controller) {
        this.controller = controller;
    }

    public abstract BasePageView getCurrentView();

    /** Draws the page again (after a mark or note changed it). */
    public abstract void refresh(boolean resetSelection, boolean animate);
}
