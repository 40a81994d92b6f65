/*
 * Builds a loading overlay entirely in code: a transparent, clickable root with a rounded box
 * centered in it, holding a ring-shaped progress bar and a hidden message view. createView
 * assembles the tree and starts an endless rotation on the bar, and stopAnimation clears it. The
 * RotateAnimation is created once and reused on later calls.
 */
package com.dangdang.reader.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.zframework.util.DensityUtils;
import com.dangdang.zframework.view.BaseDialog;

public class LoadingView extends BaseDialog {

    private RoundProgressBar progressBar;
    private RotateAnimation rotateAnimation;

    public LoadingView(Context context) {
        super(context);
    }
    
    @Override
    protected void createView(Context context) {
    	Context appContext = context.getApplicationContext();
        rootView = new RelativeLayout(appContext);
        
        LinearLayout layout = new LinearLayout(appContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.drawable.corner_loading);
        int padding = DensityUtils.dip2px(appContext, 20f);
        layout.setPadding(padding, padding, padding, padding);
        
        progressBar = new RoundProgressBar(appContext);
        progressBar.setCricleProgressColor(0xffaaaeb6);
        // Color 0 is fully transparent ARGB, so the base circle is not visible and only the
        // progress arc in the grey color shows.
        progressBar.setCricleColor(0);
        progressBar.setShowText(false);
        progressBar.setStartDegree(60);
        progressBar.setRoundWidth(DensityUtils.dip2px(
                appContext, 1.5f));
        // The progress value is fixed; the only motion comes from rotating the whole bar below.
        progressBar.setProgress(90, true);
        // The bar is a square 30dp on each side, converted to pixels for the current density.
        int progressBarSize = DensityUtils.dip2px(appContext, 30f);
        layout.addView(progressBar, new LinearLayout.LayoutParams(progressBarSize, progressBarSize));
        
        messageView = new TextView(appContext);
        messageView.setVisibility(View.GONE);
        layout.addView(messageView);
        
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                                                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Centers the rounded box both ways inside the root, whatever size the root ends up with.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ((ViewGroup)rootView).addView(layout, layoutParams );
        
        // background
        ViewGroup.LayoutParams params = rootView.getLayoutParams();
        if(params != null){
            DisplayMetrics metrics = appContext.getResources().getDisplayMetrics();
            params.width = metrics.widthPixels;
            params.height = metrics.heightPixels;
            rootView.setLayoutParams(params);
        }
        rootView.setBackgroundColor(0);
        // A clickable root consumes touches, so taps on the overlay do not reach the views
        // underneath it.
        rootView.setClickable(true);
        
        // A hardware layer lets the rotation transform a cached layer instead of redrawing the
        // ring every frame.
        progressBar.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        progressBar.startAnimation(createRotateAnimation());
    }

    @Override
    public void stopAnimation() {
        progressBar.clearAnimation();
    }

    /**
     * Created lazily and cached. Pivots at the bar's center; 500ms per 0 to 360 turn with a linear
     * interpolator gives a steady two turns per second, repeated without end until cleared.
     */
    private RotateAnimation createRotateAnimation() {
        if (rotateAnimation == null) {
            rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(500);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
        }

        return rotateAnimation;
    }
}
