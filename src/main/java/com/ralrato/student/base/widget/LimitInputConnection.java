/*
 * Filters every committed text chunk character by character before passing it on to the wrapped
 * connection.
 */
package com.ralrato.student.base.widget;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * The keyboard connection of the name fields: emoji and other symbols typed are dropped.
 */
public class LimitInputConnection extends InputConnectionWrapper {

    public LimitInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        // For example, "a😀b" arrives as a, two surrogate chars and b; both surrogates fail the
        // check, so "ab" is committed.
        StringBuilder kept = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // OTHER_SYMBOL also drops symbols that fit in one char; letters, digits and
            // punctuation pass.
            if (!Character.isSurrogate(c) && Character.getType(c) != Character.OTHER_SYMBOL) {
                kept.append(c);
            }
        }
        return super.commitText(kept, newCursorPosition);
    }
}
