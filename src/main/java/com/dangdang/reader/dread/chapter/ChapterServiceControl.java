/*
 * Adds a bind step to ChapterLoader, so callers can connect before they issue loads.
 */
package com.dangdang.reader.dread.chapter;

import android.content.Context;

public interface ChapterServiceControl extends ChapterLoader {
    void bind(Context context);
}
