/*
 * Base for the headers and footers of the pull-to-refresh list. The list calls pullToRefresh,
 * releaseToRefresh, showRefreshing and resetLayout as the pull changes, and each one puts the
 * matching label on hintTextView. Subclasses build the views and may fill the empty progress and
 * animation hooks.
 */
package com.dangdang.zframework.view.pulltorefresh;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The header or footer of a pull-to-refresh list: shows the pull, release and refreshing labels
 * while the user pulls. Subclasses build the content in initLayout().
 */
public abstract class LoadingLayout extends FrameLayout {
    public static final int MODE_PULL_DOWN = 1;
    public static final int MODE_PULL_UP = 2;

    protected View contentView;
    protected TextView hintTextView;
    protected String pullLabel;
    protected String releaseLabel;
    protected String refreshingLabel;

    public LoadingLayout(Context context, int mode, String label1, String label2, String label3) {
        super(context);
        // initLayout receives the three labels and must store them in pullLabel, releaseLabel and
        // refreshingLabel and set hintTextView; the constructor keeps none of them itself. It runs
        // before subclass field initializers, and resetLayout then shows the pull label.
        initLayout(context, mode, label1, label2, label3);
        resetLayout();
    }

    protected abstract void initLayout(Context context, int mode, String label1, String label2, String label3);

    /** Whether the layout may show the refreshing state now (subclasses decide how). */
    public abstract void setRefreshValid(int state);

    public void pullToRefresh() {
        setHint(pullLabel);
    }

    public void releaseToRefresh() {
        setHint(releaseLabel);
    }

    public void showRefreshing() {
        setHint(refreshingLabel);
        startRefreshAnimation();
    }

    public void resetLayout() {
        setHint(pullLabel);
        stopRefreshAnimation();
    }

    public void setPullProgress(int value, int max) {
    }

    public void startRefreshAnimation() {
    }

    public void stopRefreshAnimation() {
    }

    private void setHint(String text) {
        // Without a hint view the label calls do nothing.
        if (hintTextView != null) {
            hintTextView.setText(text);
        }
    }
}
