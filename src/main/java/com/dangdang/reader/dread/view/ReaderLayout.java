/*
 * A FrameLayout with only the code and XML constructors and no behavior of its own; the nested
 * listener is the hook for bookmark pull gestures.
 */
package com.dangdang.reader.dread.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The reading screen's root layout.
 */
public class ReaderLayout extends FrameLayout {

    /** Follows a pull on the page that adds or removes the bookmark. */
    public interface OnMarkOperateListener {
        void onOperateStart(boolean defaultSelected, ReadViewCallback listener);

        void onOperateMove(int movePixel, int offsetY);

        void onOperateEnd(boolean markAdded);
    }

    public ReaderLayout(Context context) {
        super(context);
    }

    public ReaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
