/*
 * Base for popup dialogs, anchored to the bottom by default. A subclass supplies the content view
 * and fillContent, and configureDialog wraps that view in a transparent-framed Dialog with the
 * chosen gravity, width and window animation. show, dismiss and isShowing forward to that Dialog
 * and do nothing when it was never built. Dismissal runs the optional dismissCallback first, then
 * the onDismissed hook.
 */
package com.dangdang.reader.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.core.epub.PageEventListener;

public abstract class PopupDialog {

    private static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    private static final int DEFAULT_GRAVITY = Gravity.BOTTOM;//默认放在底部

    protected Dialog dialog;

    private int windowAnimations;

    /**
     * Dialog消失时的回调函数
     */
    protected PageEventListener.Task dismissCallback;

    public PopupDialog() {
    }

    public PopupDialog(Context context, View contentView) {
        // configureDialog already calls fillContent, so with a non-null context and view
        // fillContent runs twice here. Like any overridable call from a constructor, it also runs
        // before subclass field initializers.
        configureDialog(context, contentView, DEFAULT_GRAVITY, MATCH_PARENT);
        fillContent(contentView);
    }

    public PopupDialog(Context context, View contentView, int gravity, int width) {
        configureDialog(context, contentView, gravity, width);
        fillContent(contentView);
    }

    protected void init(Context context, View contentView) {
        configureDialog(context, contentView, DEFAULT_GRAVITY, MATCH_PARENT);
    }

    protected void configureDialog(Context context, View contentView, int gravity, int width) {
        // With a null context or view nothing is built, and dialog stays null.
        if (context == null) return;
        if (contentView == null) return;

        // Must run before the Dialog exists, since the chosen style is applied to its window just
        // below.
        resolveWindowAnimations();

        dialog = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialog.setContentView(contentView, new ViewGroup.LayoutParams(MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        window.setWindowAnimations(windowAnimations);
        window.setGravity(gravity);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = 0;
        // Width is the caller's value (MATCH_PARENT by default), while height wraps the content.
        wl.width = width;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Pushes the edited attributes to the window so the offsets, width and height take effect.
        dialog.onWindowAttributesChanged(wl);

        // Touch other place to cancel.
        dialog.setCanceledOnTouchOutside(true);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                if (dismissCallback != null)
                    dismissCallback.run();

                onDismissed();
            }
        });

        fillContent(contentView);
    }

    /**
     * 填充内容
     */
    protected abstract void fillContent(View contentView);

    /**
     * 显示对话框
     */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * 消失对话框
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 显示框是否是显示状态
     */
    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }

    /**
     * 设置取消接口方法
     */
    public void setDismissCallback(PageEventListener.Task dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    protected int getDefaultAnimations() {
        return -1;
    }

    protected void onDismissed() {
    }

    /**
     * A positive hook value is used as the animation style, 0 means no animation, and the default
     * -1 falls back to popwindow_anim_style.
     */
    private void resolveWindowAnimations() {
        if (getDefaultAnimations() > 0) {
            windowAnimations = getDefaultAnimations();
        } else if (getDefaultAnimations() == 0) {
            windowAnimations = 0;
        } else {
            windowAnimations = R.style.popwindow_anim_style;
        }
    }

}
