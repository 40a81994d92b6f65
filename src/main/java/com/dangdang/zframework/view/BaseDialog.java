/*
 * Builds a centred ProgressBar inside a clickable FrameLayout as the overlay's root view. It also
 * stores a type number that this class only sets and returns.
 */
package com.dangdang.zframework.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The plain loading overlay: a spinning progress bar in the middle of a full-size, clickable
 * layer that keeps touches off the content beneath.
 */
public class BaseDialog extends LoadingView {
    protected TextView messageView;
    private int type;

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void createView(Context context) {
        // Both views use the application context instead of the one passed in, so they hold no
        // reference to an activity.
        FrameLayout layout = new FrameLayout(context.getApplicationContext());
        ProgressBar progressBar = new ProgressBar(context.getApplicationContext());
        layout.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layout.setClickable(true);
        rootView = layout;
    }

    /** The kind of overlay the activity asked for (loading or error). */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
