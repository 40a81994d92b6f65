package com.ralrato.student.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.ralrato.student.R;
import com.ralrato.student.base.dialog.BottomDialog;

/**
 * The share sheet: WeChat, Moments, copy link and cancel; the screen's listener is told which
 * was tapped.
 */
public class ShareDialog extends BottomDialog {
    private static final int[] BUTTONS = {R.id.iv_weiChat, R.id.iv_moments, R.id.iv_copy, R.id.tv_action};

    public ShareDialog(Context context) {
        super(context, LayoutInflater.from(context).inflate(R.layout.dialog_share, null), true, true);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(listener);
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }
}
