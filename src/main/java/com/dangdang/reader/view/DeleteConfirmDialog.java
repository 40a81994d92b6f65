/*
 * Confirmation dialog for deleting either a bookshelf group or a single book. showDialog builds or
 * reuses an underlying Dialog, fills it for the chosen mode, wires both buttons to one shared
 * listener and shows it. The listener can query isGroupMode, getGroup, getBook and
 * isCheckboxChecked to decide what to delete. dismiss then drops both the dialog and the listener.
 */
package com.dangdang.reader.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.reader.bookshelf.domain.Book3;
import com.dangdang.reader.bookshelf.domain.CategoryWithBooks;
import com.dangdang.zframework.util.CacheConfig;

public class DeleteConfirmDialog {
    private Dialog dialog;
    private View.OnClickListener clickListener;
    private boolean groupMode;
    private CheckBox checkBox;
    private Book3 book;
    private CategoryWithBooks group;

    private void createDialog(Activity activity) {
        dialog = new Dialog(activity, R.style.deleteDialog);
        dialog.setContentView(R.layout.delete_confirm_dialog);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = (int) (CacheConfig.getInstance(activity).getScreenWidth() * 0.8);
        // The width is 80% of the cached screen width, and the centred window is shifted 50 px
        // upward.
        wl.y = -50;

        window.setAttributes(wl);
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void showDialog(boolean groupMode, CategoryWithBooks group, Book3 book, Activity activity) {
        this.groupMode = groupMode;
        // A fresh dialog is built when none exists, when the held one has no owner activity, or
        // when its owner is finishing; otherwise the earlier dialog is reused.
        if (dialog == null || dialog.getOwnerActivity() == null || dialog.getOwnerActivity().isFinishing()) {
            createDialog(activity);
        }

        checkBox = ((CheckBox) dialog.findViewById(R.id.check));
        // The group tip and checkbox are shown when groupMode is true.
        if (groupMode) {
            this.group = group;
            ((TextView) dialog.findViewById(R.id.tip)).setText(R.string.delete_group_tip);
            checkBox.setText(R.string.delete_group);
        } else {
            this.book = book;
            checkBox.setVisibility(View.GONE);
        }
        // setClickListener must be called before this. Both buttons get the same listener, which
        // can tell them apart by view id.
        dialog.findViewById(R.id.delete_left_btn).setOnClickListener(clickListener);
        dialog.findViewById(R.id.delete_right_btn).setOnClickListener(clickListener);
        dialog.show();
    }

    /**
     * Only a showing dialog is dismissed and released; after that the next showDialog builds a new
     * one.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            clickListener = null;
            dialog = null;
        }
    }

    /**
     * Reads the checkbox found by the last showDialog, so showDialog must have run first.
     */
    public boolean isCheckboxChecked() {
        return checkBox.isChecked();
    }

    public CategoryWithBooks getGroup() {
        return group;
    }

    public Book3 getBook() {
        return book;
    }

    public boolean isGroupMode() {
        return groupMode;
    }
}
