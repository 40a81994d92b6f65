/*
 * Shows an ImageView centred in a clickable FrameLayout and starts or stops its drawable when that
 * drawable is an AnimationDrawable; any other drawable stays still. hide() stops the animation
 * through the stopAnimation override.
 */
package com.dangdang.zframework.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Loading overlay that shows an animated drawable in the middle of the container.
 */
public class GifLoadingView extends LoadingView {
    /**
     * Assigned in createView, which the LoadingView constructor calls before this class's field
     * initializers run. Giving the field an initializer would wipe out the view created there.
     */
    private ImageView imageView;

    public GifLoadingView(Context context) {
        super(context);
    }

    @Override
    protected void createView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        imageView = new ImageView(context);
        layout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layout.setClickable(true);
        rootView = layout;
    }

    public void setGifResource(int resId) {
        imageView.setImageResource(resId);
        resume();
    }

    public void resume() {
        Drawable d = imageView.getDrawable();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).start();
        }
    }

    public void pause() {
        Drawable d = imageView.getDrawable();
        if (d instanceof AnimationDrawable) {
            ((AnimationDrawable) d).stop();
        }
    }

    @Override
    public void stopAnimation() {
        pause();
    }
}
