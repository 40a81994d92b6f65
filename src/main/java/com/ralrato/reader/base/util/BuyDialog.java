/*
 * Shows a modal purchase-confirmation dialog and reports the user's choice to a
 * BuyConfirmListener. The confirm button calls onMessage with an empty string, and the cancel
 * button calls onResult with -1. Each button then dismisses the dialog through the shared static
 * field. Touching outside the dialog does not close it.
 */
package com.ralrato.reader.base.util;

import android.app.Activity;
import android.app.Dialog;
import android.ui.zlibrary.geometerplus.org.base.R;
import android.view.View;
import android.widget.TextView;

import com.ralrato.reader.base.callback.BuyConfirmListener;

public class BuyDialog {

    /**
     * Refers only to the most recently shown dialog, which lets dismissDialog close it from
     * anywhere.
     */
    public static Dialog dialog;

    public static void show(final Activity activity, final BuyConfirmListener listener) {
        dialog = new Dialog(activity, R.style.tipsStyle);
        dialog.setCanceledOnTouchOutside(false);

        View view = View.inflate(activity, R.layout.dialog_buy, null);
        TextView confirm = view.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onMessage("");
                dismissDialog();
            }
        });

        TextView cancle = view.findViewById(R.id.tv_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onResult(-1,"");
                dismissDialog();
            }
        });


        dialog.setContentView(view);

        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null) {
            // Clearing the field after cancel makes repeated dismissDialog calls do nothing.
            dialog.cancel();
            dialog = null;
        }
    }
}
