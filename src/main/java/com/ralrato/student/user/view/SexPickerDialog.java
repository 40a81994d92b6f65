/*
 * Inflates a bottom popup with male, female and cancel views that share one click handler. show
 * marks the current value and displays the popup, and a pick reaches the listener as "1" or "2".
 */
package com.ralrato.student.user.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralrato.student.R;

/**
 * Lets the user pick 男 ("1") or 女 ("2") at the bottom of the screen.
 */
public class SexPickerDialog {

    public interface OnSexSelectedListener {
        void onSexSelected(String sexNum);
    }

    private final PopupWindow window;
    private final View maleTv;
    private final View femaleTv;
    private OnSexSelectedListener listener;

    public SexPickerDialog(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_sex_picker, null);
        // The final true makes the popup focusable.
        window = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        maleTv = root.findViewById(R.id.tv_male);
        femaleTv = root.findViewById(R.id.tv_female);
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                // Every click closes the popup; a null listener or the cancel view stops there.
                if (listener != null && v.getId() != R.id.tv_cancel) {
                    // Besides cancel, the only other view with this handler is tv_female, so any
                    // view that is not tv_male maps to "2".
                    listener.onSexSelected(v.getId() == R.id.tv_male ? "1" : "2");
                }
            }
        };
        maleTv.setOnClickListener(click);
        femaleTv.setOnClickListener(click);
        root.findViewById(R.id.tv_cancel).setOnClickListener(click);
    }

    public void setOnSexSelectedListener(OnSexSelectedListener listener) {
        this.listener = listener;
    }

    /** Shows the picker with the current choice marked. */
    public void show(View parent, String curSex) {
        // equals is called on the constant, so a null curSex leaves both views unselected, as does
        // any value other than "1" or "2".
        maleTv.setSelected("1".equals(curSex));
        femaleTv.setSelected("2".equals(curSex));
        window.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
