/*
 * Shows a confirmation dialog with a title, a message, and submit and cancel buttons from
 * R.layout.dialog_commom. The constructors and the chainable setters store the text, and it is
 * copied into the views only in onCreate, which runs on the first show(). Setters called after
 * that have no visible effect. Both buttons report to one ButtonClickListener. Cancel also
 * dismisses the dialog, while submit leaves closing to the listener.
 */
package com.ralrato.reader.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.ui.zlibrary.geometerplus.org.base.R;
import android.view.View;
import android.widget.TextView;

public class CustomDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private ButtonClickListener listener;
    private TextView titleView;
    private TextView contentView;
    private TextView submitView;
    private TextView cancelView;
    private String message;
    private String titleText;
    private String submitText;
    private String cancelText;

    /**
     * Uses the platform default theme and leaves message null, so the content view shows empty
     * text.
     */
    public CustomDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Applies R.style.dialog with no listener, so cancel only dismisses and submit does nothing.
     */
    public CustomDialog(Context context, String message) {
        super(context, R.style.dialog);
        this.context = context;
        this.message = message;
    }

    public CustomDialog(Context context, int themeResId, String message) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
    }

    public CustomDialog(Context context, int themeResId, String message, ButtonClickListener listener) {
        super(context, themeResId);
        this.context = context;
        this.message = message;
        this.listener = listener;
    }

    protected CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    public CustomDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public CustomDialog setSubmitText(String submitText) {
        this.submitText = submitText;
        return this;
    }

    public CustomDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.dialog_commom);
        // Touches outside the window do not close the dialog, but the back key still cancels it as
        // for any Dialog.
        this.setCanceledOnTouchOutside(false);

        initViews();
    }

    private void initViews() {
        contentView = (TextView) this.findViewById(R.id.content);
        titleView = (TextView) this.findViewById(R.id.title);

        submitView = (TextView) this.findViewById(R.id.submit);
        submitView.setOnClickListener(this);
        cancelView = (TextView) this.findViewById(R.id.cancel);
        cancelView.setOnClickListener(this);

        contentView.setText(message);
        // Empty or null button and title texts keep whatever the layout defines, whereas the
        // message is set even when null.
        if (!TextUtils.isEmpty(submitText))
            submitView.setText(submitText);
        if (!TextUtils.isEmpty(cancelText))
            cancelView.setText(cancelText);
        if (!TextUtils.isEmpty(titleText))
            titleView.setText(titleText);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.cancel) {
            if (listener != null)
                listener.onClick(this, false);
            // The listener runs before dismiss, so it still sees the dialog showing.
            this.dismiss();

        } else if (i == R.id.submit) {
            // Submit does not dismiss, so the listener must call dismiss() on the dialog to close
            // it.
            if (listener != null)
                listener.onClick(this, true);

        }
    }

    /**
     * Returns null until onCreate has run.
     */
    public TextView getContentView() {
        return contentView;
    }

    public TextView getSubmitView() {
        return submitView;
    }

    /**
     * isRight is true for the submit button and false for cancel.
     */
    public interface ButtonClickListener {
        void onClick(Dialog dialog, boolean isRight);
    }
}
