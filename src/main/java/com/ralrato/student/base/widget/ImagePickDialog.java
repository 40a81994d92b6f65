/*
 * A BottomDialog built from dialog_image_pick. Cancel dismisses it, and the camera and album rows
 * share one listener set by the screen.
 */
package com.ralrato.student.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrato.student.R;
import com.ralrato.student.base.dialog.BottomDialog;

/**
 * Asks where a picture comes from: the camera or the album; cancel closes it.
 */
public class ImagePickDialog extends BottomDialog {

    public ImagePickDialog(Context context) {
        // The two true flags are passed to BottomDialog unchanged.
        super(context, LayoutInflater.from(context).inflate(R.layout.dialog_image_pick, null), true, true);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Shows the dialog at the bottom of the screen that holds the given view. */
    public void show(View parent) {
        show();
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        // Both rows get the same listener, so the screen tells them apart by the clicked view's
        // id.
        findViewById(R.id.tv_camera).setOnClickListener(listener);
        findViewById(R.id.tv_album).setOnClickListener(listener);
    }
}
