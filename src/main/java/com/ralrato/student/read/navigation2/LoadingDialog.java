/*
 * Holds one static wait dialog: show builds and displays a dialog that cannot be cancelled by
 * touch or back, and dismiss cancels it and clears the field. BookOpener calls dismiss once the
 * reader has opened.
 */
package com.ralrato.student.read.navigation2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.ralrato.student.R;

/**
 * 跳转阅读页的等待弹窗
 */

public class LoadingDialog {
    private static Dialog loadingDialog;

    public static void show(Activity context) {
        loadingDialog = new Dialog(context, R.style.paySuccessStyle);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        View v = View.inflate(context, R.layout.dialog_reading, null);
        loadingDialog.setContentView(v);
        loadingDialog.show();
    }

    public static void dismiss() {
        // Does nothing when no dialog is held, so a repeated dismiss has no effect.
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

}
