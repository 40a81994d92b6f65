/*
 * An abstract base for reading screens that answers false to the base activity's swipe-back and
 * animation checks, and makes subclasses handle the end of the book.
 */
package com.dangdang.reader.dread;

import com.dangdang.reader.base.BaseReaderActivity;

/**
 * The base of the reading screens: a book is open in it, and it hears when the reader reaches the
 * book's last page.
 */
public abstract class ReadActivity extends BaseReaderActivity {
    /** The reader has reached the last page of the book. */
    public abstract void onLastPageReached();

    @Override
    public boolean isSwipeBackAllowed() {
        return false;
    }

    @Override
    protected boolean isActivityAnimated() {
        return false;
    }
}
