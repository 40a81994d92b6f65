/*
 * A subclass that only adds a factory, so callers set the message and cancelability in one
 * expression before calling show().
 */
package com.ralrato.student.base.loading;

import android.content.Context;
import android.text.TextUtils;

/**
 * The app's loading dialog (reader.base.util.LoadingDialog) made in one call.
 */
public class LoadingDialog extends com.ralrato.reader.base.util.LoadingDialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    /** An empty message keeps the dialog's default text. */
    public static LoadingDialog create(Context context, String message, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context);
        if (!TextUtils.isEmpty(message)) {
            dialog.setMessage(message);
        }
        // With false, the back key does not close the dialog, so the caller must dismiss it itself
        // when the work ends.
        dialog.setCancelable(cancelable);
        return dialog;
    }
}
