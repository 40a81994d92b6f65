/*
 * Supplies a pull-to-refresh indicator as a 30dp circular progress ring centred in a full-width
 * 60dp row. As the user pulls, setPullProgress fills the ring in proportion to the pull, stopping
 * short of a full circle; while refreshing, the ring is set to a fixed partial arc and spun by an
 * endlessly repeating rotation, and stopping clears the rotation and empties the ring. Label
 * strings are only stored for the base class, and setRefreshValid does nothing.
 */
package com.dangdang.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.zframework.util.DensityUtils;
import com.dangdang.zframework.view.pulltorefresh.LoadingLayout;

public class RoundLoadingLayout extends LoadingLayout {

    private RoundProgressBar progressBar;
    private RotateAnimation rotateAnimation;

    public RoundLoadingLayout(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context, mode, releaseLabel, pullLabel, refreshingLabel);
    }

    @Override
    protected void initLayout(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        contentView = new RelativeLayout(context);

        // 下拉刷新提示的textview
        hintTextView = new TextView(context);
        // Created and given an id, but this method never adds it to contentView.
        hintTextView.setId(R.id.textview);

        // 设置progressbar的布局参数
        int originalWidth = 30;
        // 30dp converted to pixels, used for both width and height so the ring is square.
        int px = DensityUtils.dip2px(context, originalWidth);
        RelativeLayout.LayoutParams proParams = new RelativeLayout.LayoutParams(px, px);
        proParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        progressBar = new RoundProgressBar(context);
        progressBar.setCricleProgressColor(0xFFAAAEB6);
        // 2dp stroke; the ring color is transparent so only the progress arc is drawn, and the
        // percentage text is off.
        progressBar.setRoundWidth(DensityUtils.dip2px(context, 2));
        progressBar.setCricleColor(Color.TRANSPARENT);
        progressBar.setShowText(false);
        // The arc starts at 60 degrees instead of RoundProgressBar's default of -90.
        progressBar.setStartDegree(60);
        progressBar.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        ((ViewGroup) contentView).addView(progressBar, proParams);

        this.refreshingLabel = refreshingLabel;
        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;

        px = DensityUtils.dip2px(context, 60);
        // Full width by 60dp in pixels.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, px);
        addView(contentView, lp);
    }

    @Override
    public void setRefreshValid(int state) {
    }

    private RotateAnimation getRotateAnimation() {
        if (rotateAnimation == null) {
            // Created once and reused; spins the view about its own centre, one turn every 500 ms,
            // repeating forever and restarting each turn.
            rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setDuration(500);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            rotateAnimation.setRepeatMode(Animation.RESTART);
        }
        return rotateAnimation;
    }

    @Override
    public void showRefreshing() {
        super.showRefreshing();
        progressBar.setMax(100);
        // 91 of 100 draws 360*91/100 = 327 degrees in integer maths, about the same arc a full
        // pull reaches.
        progressBar.setProgress(91, true);
    }

    @Override
    public void resetLayout() {
        super.resetLayout();
    }

    @Override
    public void setPullProgress(int value, int max) {
        // Values beyond max are ignored, leaving the ring at its last drawn progress.
        if (value <= max) {
            // The ring's max is set 10% above the pull max so a full pull never closes the circle;
            // for max 200 it becomes 220, and value 200 draws 360*200/220 = 327 degrees.
            int newMax = (int) (1.1 * max);
            if (progressBar.getMax() != newMax) {
                progressBar.setMax(newMax);
            }
            progressBar.setProgress(value, true);
        }
    }

    @Override
    public void startRefreshAnimation() {
        super.startRefreshAnimation();
        progressBar.startAnimation(getRotateAnimation());
    }

    @Override
    public void stopRefreshAnimation() {
        super.stopRefreshAnimation();
        progressBar.clearAnimation();
        // Reset to zero so the next pull starts from an empty ring.
        progressBar.setProgress(0, true);
    }
}
