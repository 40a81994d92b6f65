/*
 * Wraps a given view in an untitled dialog pinned to the bottom edge, as wide as the screen and as
 * tall as the view.
 */
package com.ralrato.student.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog showing the given view across the bottom of the screen.
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, View contentView, boolean cancelable, boolean cancelOnTouchOutside) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(contentView);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        Window window = getWindow();
        // Transparent so that the view's own background and shape are all that shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
