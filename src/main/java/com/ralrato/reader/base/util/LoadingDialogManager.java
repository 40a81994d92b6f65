/*
 * Keeps at most one loading dialog on screen through a lazily created, process-wide instance. show
 * replaces any visible dialog, and dismiss drops the reference once it closes the dialog.
 */
package com.ralrato.reader.base.util;

import android.content.Context;

/**
 * @Description: dialog管理
 */

public class LoadingDialogManager {

    private static LoadingDialogManager instance;
    private LoadingDialog dialog = null;

    public static LoadingDialogManager getInstance() {
        if (instance == null) {
            synchronized (LoadingDialogManager.class) {
                if (instance == null) {
                    instance = new LoadingDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * With a null context no new dialog is made and the held one is reused. A dialog the user
     * cancelled is hidden but still held, so show(null, ...) brings it back with the new message.
     */
    public void show(Context context, String message, boolean canclelable) {
        if (context != null) {
            dismiss();
            dialog = new LoadingDialog(context);
        }

        if (dialog != null && !dialog.isShowing()) {
            dialog.setMessage(message);
            dialog.setCanceledOnTouchOutside(canclelable);
            dialog.setCancelable(canclelable);
            dialog.show();
        }
    }

    /**
     * Only a visible dialog is dismissed and released; one that is already hidden stays
     * referenced.
     */
    public void dismiss() {
        if (isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
    public boolean isShowing(){
        return dialog!=null&&dialog.isShowing();
    }
}
