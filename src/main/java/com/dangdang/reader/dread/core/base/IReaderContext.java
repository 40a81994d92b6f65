/*
 * Gives a page controller the Activity it runs in.
 */
package com.dangdang.reader.dread.core.base;

import android.app.Activity;

/**
 * The reader that a page controller is bound to.
 */
public interface IReaderContext {
    Activity getActivity();
}
