/*
 * An AppCompatEditText whose superclass input connection is wrapped in a LimitInputConnection,
 * with false as the second argument, so keyboard input reaches the editor through that wrapper.
 */
package com.ralrato.student.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class LimitEditText extends AppCompatEditText {
    public LimitEditText(Context context) {
        super(context);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        // The EditorInfo filled in by the superclass is kept; only the returned connection is
        // replaced.
        InputConnection connection = super.onCreateInputConnection(editorInfo);
        return new LimitInputConnection(connection, false);
    }


}
