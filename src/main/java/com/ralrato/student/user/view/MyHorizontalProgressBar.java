/*
 * Draws a horizontal progress bar: a rounded grey track, a gradient-filled segment over it, and
 * below them a rounded bubble showing the current amount as white text. setProgress turns the
 * value into a percentage of max and starts a ValueAnimator that counts from 0 to that percentage.
 * Each frame updates the shared fields progressX, barLeft and labelText, then calls invalidate,
 * and onDraw paints only from those fields. Pixel sizes are fixed from dp and sp values in the
 * constructor, while frame positions scale with the width recorded in onMeasure.
 */
package com.ralrato.student.user.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.text.DecimalFormat;

/**
 * 演示进度条
 */
public class MyHorizontalProgressBar extends View {

    /**
     * Right edge in px of the filled segment, set on each animation frame and read by
     * drawProgress.
     */
    private float progressX;
    /**
     * Target as a percentage of max, not an absolute value; the animator counts from 0 up to it.
     */
    private float maxValue;
    private int animStartDelay = 500;
    private int animDuration = 1000;
    private ValueAnimator animator;
    private OnProgressListener progressListener;
    /**
     * Width stored by resolveWidth; animation frames scale progressX from it.
     */
    private int measuredWidth;
    private int measuredHeight;
    //进度条轨道的高度
    private int trackHeight;
    //标签框颜色
    private int progressStartColor = Color.parseColor("#FB960D");
    private Paint trackPaint;
    private Paint progressPaint;
    private Paint labelPaint;//进度文字画笔


    private RectF trackRect = new RectF();
    //进度
    private RectF progressRect = new RectF();
    //进度条轨道框颜色
    private int trackColor = 0xffeaeef0;
    //进度的终点颜色
    private int progressEndColor = Color.parseColor("#FB900B");
    /**
     * Size of the label bubble drawn below the track.
     */
    private int barWidth, barHeight;
    private int smallRadius, strokeWidth, borderWidth;
    private Rect labelBounds = new Rect();
    /**
     * barLeft is the bubble's left edge, moved so the bubble centers on the end of the progress.
     */
    private float labelWidth, paddingTop, barLeft;
    private String labelText = "";
    private RectF borderRect = new RectF();
    private Paint borderPaint;
    private int labelTextSize;
    private int barRadius;
    //间隔
    private int gap;
    //整体高度
    private int totalHeight;

    public MyHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public MyHorizontalProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initDimens fills strokeWidth, borderWidth and labelTextSize, which initPaints
     * and initLabelPaint then read.
     */
    public MyHorizontalProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDimens();
        initPaints();
        initLabelPaint();
    }

    private void initDimens() {
        // Both helpers must run before totalHeight is summed, since they set trackHeight and
        // barHeight.
        initBarSizes();
        initStrokes();
        smallRadius = dpToPx(4);
        labelTextSize = spToPx(12);
        paddingTop = dpToPx(10);
        gap = dpToPx(5);
        // Track, gap and label bubble: at density 1 this is 8 + 5 + 20 = 33px.
        totalHeight = trackHeight + gap + barHeight;

    }


    private void initStrokes() {
        strokeWidth = dpToPx(1);
        trackHeight = dpToPx(8);
    }

    private void initBarSizes() {
        barWidth = dpToPx(40);
        barHeight = dpToPx(20);
        borderWidth = dpToPx(1);
        barRadius = dpToPx(8);
    }

    private void initPaints() {
        // All three paints use FILL, so stroke width and cap don't change the round rects drawn.
        trackPaint = createPaint(strokeWidth, trackColor, Paint.Style.FILL);
        progressPaint = createPaint(strokeWidth, progressEndColor, Paint.Style.FILL);
        borderPaint = createPaint(borderWidth, progressStartColor, Paint.Style.FILL);

    }

    private void initLabelPaint() {
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setAntiAlias(true);
    }

    private Paint createPaint(int strokeWidth, int color, Paint.Style style) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(style);
        return paint;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int w = resolveWidth(modeWidth, sizeWidth);
        int h = resolveHeight(modeHeight, sizeHeight);
        setMeasuredDimension(w, h);


    }

    /**
     * Only EXACTLY stores the spec size; the other modes return whatever measuredWidth already
     * holds.
     */
    private int resolveWidth(int mode, int sizeWidth) {
        //EXACTLY(精确模式)（match_parent或者固定dp）、
        //AT_MOST（最大模式）（wrap_content）、
        //UNSPECIFIED（未指定模式），
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                break;
            case MeasureSpec.EXACTLY:
                measuredWidth = sizeWidth;
                break;
            default:
                break;
        }
        return measuredWidth;
    }

    /**
     * Wrap-content and unspecified heights take totalHeight, which fits track, gap and bubble;
     * EXACTLY uses the given size.
     */
    private int resolveHeight(int mode, int sizeHeight) {
        switch (mode) {
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.AT_MOST:
                measuredHeight = totalHeight;
                break;
            case MeasureSpec.EXACTLY:
                measuredHeight = sizeHeight;
                break;
            default:
                break;
        }
        return measuredHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw order is stacking order: track, then progress over it, then the bubble, then the
        // text over the bubble.
        drawTrack(canvas);
        drawProgress(canvas);
        drawFrame(canvas);
        drawLabel(canvas, labelText);
    }

    private void drawFrame(Canvas canvas) {
        drawBorder(canvas);
    }

    private void drawBorder(Canvas canvas) {
        // The bubble sits one gap below the track, spanning y = trackHeight + gap to that plus
        // barHeight; at density 1 that is 13 to 33.
        borderRect.set(barLeft, trackHeight + gap,
                barWidth + barLeft, barHeight + gap + trackHeight);
        canvas.drawRoundRect(borderRect, barRadius, barRadius, borderPaint);


    }

    private void drawHighlight(Canvas canvas) {
        borderRect.set(barLeft, 0,
                barWidth + barLeft, barHeight + gap);
        canvas.drawRoundRect(borderRect, smallRadius, smallRadius, borderPaint);
    }

    /**
     * 绘制轨道
     *
     * @param canvas
     */
    private void drawTrack(Canvas canvas) {
        trackRect.left = 0;
        trackRect.top = 0;
        // The track spans the full measured width and is trackHeight tall at the top of the view.
        trackRect.right = getMeasuredWidth();
        trackRect.bottom = trackRect.top + trackHeight;
        canvas.drawRoundRect(trackRect, smallRadius, smallRadius, trackPaint);
    }

    private void drawProgress(Canvas canvas) {

        progressRect.left = 0;
        progressRect.top = 0;
        // A progressX of 0 gives an empty rect, so nothing shows before the first frame.
        progressRect.right = progressX;
        progressRect.bottom = progressRect.top + trackHeight;
        // The gradient runs from bottom-left to top-right of the current segment. It is rebuilt on
        // each draw because the segment's end moves with progressX.
        LinearGradient linearGradient = new LinearGradient(progressRect.left, progressRect.bottom,
                progressRect.right, progressRect.top,
                Color.parseColor("#F8D81C"), Color.parseColor("#FB900B"), Shader.TileMode.MIRROR);

        progressPaint.setShader(linearGradient);
        canvas.drawRoundRect(progressRect, smallRadius, smallRadius, progressPaint);
    }


    private void drawLabel(Canvas canvas, String text) {


        labelBounds.left = (int) barLeft;
        labelBounds.top = trackHeight + gap;
        labelBounds.right = (int) (barWidth + barLeft);
        labelBounds.bottom = trackHeight + gap + barHeight;
        //绘制时会把点移到 控件中间，我们记录好左中右，然后字中心重合就可以
        Paint.FontMetricsInt fontMetricsInt = labelPaint.getFontMetricsInt();

        // This baseline centers the text vertically in the bubble: the box midpoint minus the
        // midpoint of the font's top and bottom. With bounds 13..33 and, say, font top -11 and
        // bottom 3, it gives (46 - 3 + 11) / 2 = 27.
        int top = (labelBounds.bottom + labelBounds.top
                - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        canvas.drawText(text, labelBounds.centerX(), top, labelPaint);

    }


    private void animateProgress(final float max) {
        //根据最大值画出一个渐变的过程
        animator = ValueAnimator.ofFloat(0f, maxValue);
        animator.setDuration(animDuration);
        animator.setStartDelay(animStartDelay);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator anim) {
                float value = (float) anim.getAnimatedValue();
                // Turns the percentage back into an amount of max and truncates it; for
                // setProgress(30, 120) the last frame has value 25 and shows "30".
                labelText = formatNumber(toInt(value / 100f * max));
                labelWidth = labelPaint.measureText(labelText);

                // With measuredWidth 400 and value 25, progressX is 100.
                progressX = measuredWidth * value / 100f;

                if (progressListener != null) {
                    // The listener gets the percentage, not the absolute amount.
                    progressListener.onProgress(value);
                }

                // barWidth / 2 is integer division. The bubble follows the end only while it fits
                // fully inside the width; near either end barLeft keeps its last value and the
                // bubble stops moving. With progressX 100 and barWidth 40, barLeft becomes 80.
                if (progressX >= barWidth / 2 && progressX <= (measuredWidth - barWidth / 2)) {
                    barLeft = progressX - barWidth / 2;
                }
                invalidate();

            }
        });
        if (!animator.isStarted()) {
            animator.start();
        }

    }

    /**
     * Returns this so calls can be chained.
     */
    public MyHorizontalProgressBar setProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public MyHorizontalProgressBar setProgress(float value,float max) {
        // Stores the target as a percentage, so 30 of 120 becomes 25. max is passed on so each
        // frame can rebuild the absolute label.
        this.maxValue = value/max*100;
        animateProgress(max);

        return this;
    }

    public interface OnProgressListener {
        void onProgress(float progress);
    }


    /**
     * The cast truncates toward zero: 29.9 becomes 29 and -1.5 becomes -1.
     */
    public static int toInt(double a) {
        return (int) a;
    }

    /**
     * Pattern "0" prints the integer with no grouping or decimals, so 1234 becomes "1234".
     */
    public static String formatNumber(int i) {
        DecimalFormat decimalFormat = new DecimalFormat("0");
        String p = decimalFormat.format(i);//format 返回的是字符串

        return p;
    }

    protected int dpToPx(int dp) {
        // The result is truncated: 8dp at density 2.75 is 22px, and 5dp is 13.75, cut to 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    protected int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }


}
