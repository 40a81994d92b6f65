/*
 * Declares show, hide and a mark-visibility toggle through which a read view is driven.
 */
package com.dangdang.reader.dread.view;

public interface ReadViewCallback {
    void show();

    void hide();

    void setMarkVisiable(boolean visible);
}
