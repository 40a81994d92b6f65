/*
 * Detects the soft keyboard by comparing the visible window frame with the display height on every
 * global layout pass of the view tree. The constructor attaches the listener. Each pass updates
 * the showing flag and the last keyboard height, then notifies the optional
 * OnKeyboardChangeListener. The context must be an Activity, because the window is reached through
 * a cast.
 */
package com.ralrato.reader.base.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class KeyboardLayout extends FrameLayout {

    private boolean keyboardShowing = false;
    private int keyboardHeight = 0;

    public KeyboardLayout(Context context) {
        this(context, null);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
    }

    private OnKeyboardChangeListener keyboardListener;

    public interface OnKeyboardChangeListener {
        void onKeyboardChanged(boolean isShowing, int keyboardHeight);
    }

    public void setKeyboardListener(OnKeyboardChangeListener listener) {
        this.keyboardListener = listener;
    }

    public OnKeyboardChangeListener getKeyboardListener() {
        return keyboardListener;
    }

    public boolean isKeyboardShowing() {
        return keyboardShowing;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        /**
         * Caches the display height after the first read. The local variable in onGlobalLayout
         * shadows it but gets its value through getScreenHeight.
         */
        int screenHeight = 0;

        @Override
        public void onGlobalLayout() {
            Rect rect = new Rect();
            ((Activity) getContext()).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int screenHeight = getScreenHeight();
            // Example: on a 1920 px display with the visible frame ending at 1100, the difference
            // is 820. That exceeds 1920 / 4 = 480, so the keyboard counts as shown.
            int heightDifference = screenHeight - rect.bottom;
            boolean isKeyboardShowing = Math.abs(heightDifference) > screenHeight / 4;
            // keyboardHeight is written only while the keyboard is shown. After it hides, the
            // field keeps the last height, while the listener receives the small current
            // difference.
            if (isKeyboardShowing) {
                keyboardHeight = heightDifference;
            }
            keyboardShowing = isKeyboardShowing;
            if (keyboardListener != null)
                keyboardListener.onKeyboardChanged(isKeyboardShowing, heightDifference);
        }

        private int getScreenHeight() {
            return (screenHeight > 0) ? screenHeight :
                    (screenHeight = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                            .getDefaultDisplay().getHeight());
        }
    }


}
