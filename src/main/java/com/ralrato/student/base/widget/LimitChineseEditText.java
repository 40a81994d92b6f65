/*
 * Edit text that wraps the input connection from the superclass in a LimitInputConnection, so
 * keyboard input reaches the field through that wrapper. The wrapper receives the connection
 * created after outAttrs is filled, plus a false flag whose meaning lies in LimitInputConnection.
 */
package com.ralrato.student.base.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

public class LimitChineseEditText extends AppCompatEditText {

    public LimitChineseEditText(Context context) {
        super(context);
    }

    public LimitChineseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitChineseEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public InputConnection onCreateInputConnection(final EditorInfo outAttrs) {
        return new LimitInputConnection(super.onCreateInputConnection(outAttrs), false);
    }
}
