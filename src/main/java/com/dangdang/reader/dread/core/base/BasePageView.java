/*
 * The base class of the Android View for a page. It adds only the Context constructor.
 */
package com.dangdang.reader.dread.core.base;

import android.content.Context;
import android.view.View;

/**
 * One page on screen.
 */
public abstract class BasePageView extends View {
    public BasePageView(Context context) {
        super(context);
    }
}
