/*
 * Reports when the soft keyboard shows or hides by listening to global layouts of an activity's
 * decor view and comparing the visible window frame height with the view's full height. The
 * constructor registers the listener immediately, and a remembered state decides when the callback
 * fires.
 */
package com.dangdang.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Detects keyboard visibility state changes.
 * Compares the visible display frame height with the decor view height.
 */
public class KeyboardVisibilityDetector {

    /**
     * Because this is static, every detector shares it; starting at true means the first layout
     * with the keyboard hidden reports false.
     */
    private static boolean lastKeyboardVisible = true;
    private KeyboardStateListener listener;

    public interface KeyboardStateListener {
        void onKeyboardStateChanged(boolean isVisible);
    }

    public KeyboardVisibilityDetector(Activity context, KeyboardStateListener callback) {
        this.listener = callback;
        listenForKeyboard(context);
    }

    public void listenForKeyboard(Activity context) {
        final View rootView = context.getWindow().getDecorView();

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);

                int screenHeight = rootView.getHeight();
                int contentHeight = r.bottom - r.top;
                // A frame under 80 percent of the decor height counts as keyboard shown: 600 px
                // out of 1000 gives 0.6 and reports visible, while 950 out of 1000 gives 0.95 and
                // reports hidden.
                double ratio = (double) contentHeight / screenHeight;
                boolean isKeyboardVisible = ratio < 0.8;

                if (isKeyboardVisible != lastKeyboardVisible) {
                    listener.onKeyboardStateChanged(isKeyboardVisible);
                }
                lastKeyboardVisible = isKeyboardVisible;
            }
        });
    }
}
