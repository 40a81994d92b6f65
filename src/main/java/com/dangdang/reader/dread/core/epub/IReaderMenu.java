/*
 * Lets the widget ask whether any popup is up and hide them.
 */
package com.dangdang.reader.dread.core.epub;

/**
 * The reader's popups over the page (selection menu, notes, search), as the widget asks of them.
 */
public interface IReaderMenu {
    boolean isShowing();

    void hidePopup(boolean hide);
}
