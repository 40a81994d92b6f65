/*
 * Base for the loading overlays. The constructor calls createView, which must set rootView, and
 * the caller adds getView() to its container. hide() stops any animation and then sets the view
 * GONE; nothing here shows it again.
 */
package com.dangdang.zframework.view;

import android.content.Context;
import android.view.View;

/**
 * An overlay that covers a container while it loads: built once by createView, added to the
 * container by the caller, hidden again with hide().
 */
public abstract class LoadingView {
    protected Context context;
    protected View rootView;
    private int backgroundColor;

    public LoadingView(Context context) {
        this.context = context;
        // createView runs before any subclass constructor body or field initializer, so it may
        // rely only on the context passed in.
        createView(context);
    }

    protected abstract void createView(Context context);

    public View getView() {
        return rootView;
    }

    public void hide() {
        stopAnimation();
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public void stopAnimation() {
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        if (rootView != null) {
            rootView.setBackgroundColor(backgroundColor);
        }
    }
}
