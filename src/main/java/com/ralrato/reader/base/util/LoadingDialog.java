/*
 * A title-less dialog on a transparent background that shows a text message from the dialog_layout
 * layout. The message and the cancelable flag are kept in fields and applied in onCreate. This
 * means setMessage takes effect only if it is called before the dialog is first shown. Each
 * constructor prepares the window before any content is set.
 */
package com.ralrato.reader.base.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.ui.zlibrary.geometerplus.org.base.R;
import android.view.Window;
import android.widget.TextView;

public class LoadingDialog extends Dialog {
    TextView loadingTextView;
    //默认文字
    String loadingMessage = "加载中...";
    /**
     * Also controls whether tapping outside the dialog dismisses it; see onCreate.
     */
    boolean cancelable = true;

    public LoadingDialog(@NonNull Context context) {
        super(context);
        // requestWindowFeature has to run before setContentView, which is called in onCreate, so
        // the window is prepared here in the constructor.
        initWindow(context);
    }

    public LoadingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initWindow(context);
    }

    protected LoadingDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initWindow(context);
    }


    private void initWindow(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable with colour 0 is fully transparent, so only the layout's own background
        // shows.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));//透明背景
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout);
        loadingTextView = (TextView) this.findViewById(R.id.loading_info_tv);
        // A null or empty message leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(loadingMessage)) {
            loadingTextView.setText(loadingMessage);
        }
        this.setCancelable(cancelable);
        // Applies the stored flag to both the back key and outside taps, so the two always match.
        this.setCanceledOnTouchOutside(cancelable);//外部是否禁止点击消失
    }

    public void setMessage(String message) {
        // Only the field changes, and the text view picks it up in onCreate.
        loadingMessage = message;
    }

    @Override
    public void setCancelable(boolean flag) {
        // The flag is stored so that onCreate can apply it again together with the outside-tap
        // setting.
        cancelable = flag;
        super.setCancelable(flag);
    }
}
