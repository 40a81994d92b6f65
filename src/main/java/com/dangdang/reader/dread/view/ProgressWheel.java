/*
 * Draws a square progress wheel with one thick arc and a two-digit percentage, driven by a Handler
 * message loop. onMeasure forces the view square, and onSizeChanged rebuilds the arc rectangle and
 * paints. startAnimation posts the first message 600 ms ahead. Each message turns eased elapsed
 * time into progress and a shrinking sweep angle, then redraws and posts again until progress
 * reaches the maximum. A weak reference in the handler lets the view be collected while messages
 * are queued.
 */
package com.dangdang.reader.dread.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import com.dangdang.reader.util.BookFileUtils;
import com.dangdang.zframework.plugin.PluginManager;
import com.dangdang.zframework.util.DisplayUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.lang.ref.WeakReference;

public class ProgressWheel extends View {

    // Colors and sizes (with defaults)
    private int barColor = -1579033, textColor = -16739593;
    /**
     * The bar width is scaled by density plus one pixel; textY is the shared text baseline.
     */
    private int barWidth = (int) (30 * DisplayUtils.getDensity() + 1), textY = (int) (111 * DisplayUtils.getDensity()),
            defaultSpeed = 2;
    /**
     * These are fixed, density-scaled x positions for the number and the percent sign, so the text
     * does not follow the view's size.
     */
    private int percentX = (int) (66 * DisplayUtils.getDensity()), symbolX = (int) (123.5 * DisplayUtils.getDensity());
    // Paints
    private Paint barPaint = new Paint(), percentPaint = new Paint(), symbolPaint = new Paint();
    // Rectangle
    private RectF arcRect = new RectF();
    // Animation
    // Time in milliseconds at which the animation starts
    private long startTime;
    /**
     * Duration of the progress animation in milliseconds
     */
    public static final int DURATION_MS = 800;
    static final Interpolator INTERPOLATOR = new AccelerateDecelerateInterpolator();
    // Other
    private Handler wheelProgressHandler;
    private int currentProgress, maxProgress;
    /**
     * sweepAngle is 0 until reset or startAnimation, so before that no arc is drawn, only "00%".
     */
    private float sweepAngle;
    private float percentTextSize = 45.0f * DisplayUtils.getDensity(), symbolTextSize = 15.0f * DisplayUtils.getDensity();

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheelProgressHandler = new WheelHandler(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        int measureWidth = width - getPaddingLeft() - getPaddingRight();
        int measureHeight = height - getPaddingTop() - getPaddingBottom();
        // Keeps the smaller inner side and adds the padding back, so the view is always square.
        int measuredSize = measureWidth > measureHeight ? measureHeight : measureWidth;
        setMeasuredDimension(getPaddingLeft() + measuredSize + getPaddingRight(),
                getPaddingTop() + measuredSize + getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateRect();
        initPaints();
        invalidate();
    }

    private void initPaints() {
        barPaint.setColor(barColor);
        barPaint.setAntiAlias(true);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);

        percentPaint.setColor(textColor);
        percentPaint.setAntiAlias(true);
        percentPaint.setStyle(Paint.Style.FILL);
        percentPaint.setTextSize(percentTextSize);

        symbolPaint.setColor(textColor);
        symbolPaint.setAntiAlias(true);
        symbolPaint.setStyle(Paint.Style.FILL);
        symbolPaint.setTextSize(symbolTextSize);

        String typefacePath = BookFileUtils.getTypefacePath();
        if (!TextUtils.isEmpty(typefacePath) && new File(typefacePath).exists()) {
            Typeface typeface = PluginManager.getInstance(getContext()).getTypeface();
            if (typeface != null) {
                percentPaint.setTypeface(typeface);
                symbolPaint.setTypeface(typeface);
            }
        }
    }

    private void updateRect() {
        int width = getWidth();
        int height = getHeight();
        // Insets by half the bar width so the thick stroke fits, e.g. density 2 gives barWidth 61
        // and padding 30, so a 300 px view has an arc rectangle from 30 to 270.
        int rectSize = barWidth;
        int rectPadding = rectSize / 2;

        // 内嵌正方形
        arcRect = new RectF(rectPadding, rectPadding, width - rectPadding, height - rectPadding);
    }

    private static class WheelHandler extends Handler {
        private final WeakReference<ProgressWheel> wheelRef;

        WheelHandler(ProgressWheel progressWheel) {
            this.wheelRef = new WeakReference<ProgressWheel>(progressWheel);
        }

        @Override
        public void handleMessage(Message msg) {
            ProgressWheel progressWheel = wheelRef.get();
            // A collected view yields null here, which drops the message and ends the loop.
            if (progressWheel != null) {
                super.handleMessage(msg);
                try {
                    progressWheel.updateProgress(msg);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    private void updateProgress(Message msg) {
        // For example, max 100 with 400 of 800 ms elapsed gives eased fraction 0.5, so progress 50
        // and sweep 180. The angle always assumes a scale of 100.
        currentProgress = (int) (getElapsedFraction() * maxProgress);
        if (currentProgress > maxProgress)
            currentProgress = maxProgress;
        sweepAngle = (100 - currentProgress) * 3.60f;
        invalidate();
        // Posting with no delay keeps updating until the eased fraction reaches 1 and progress
        // equals maxProgress.
        if (currentProgress < maxProgress)
            wheelProgressHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // -90 starts at twelve o'clock and the arc runs clockwise for sweepAngle degrees, so it
        // shrinks as progress grows.
        canvas.drawArc(arcRect, -90, sweepAngle, false, barPaint);
        // The text disappears only at exactly 100, so with another maximum it stays shown.
        if (currentProgress != 100) {
            // %02d pads to two digits, e.g. 7 becomes "07".
            canvas.drawText(String.format("%02d", currentProgress), percentX, textY, percentPaint);
            canvas.drawText("%", symbolX, textY, symbolPaint);
        }
    }

	/*********************************
     * Methods for developers *
	 **********************************/

    public void reset() {
        sweepAngle = 360.0f;
        currentProgress = 0;
        invalidate();
    }

    public void startAnimation (int max) {
        sweepAngle = 360.0f;
        currentProgress = 0;
        maxProgress = max;
        wheelProgressHandler.sendEmptyMessageDelayed(0, 600);
        // The start time is moved by the same 600 ms as the first message, so the easing starts
        // near zero.
        startTime = System.currentTimeMillis() + 600;
    }

    private float getElapsedFraction() {
        long elapsed = System.currentTimeMillis() - startTime;

        float rawFraction = elapsed * 1.0f / ProgressWheel.DURATION_MS;
        float clamped = Math.min(1.0f, rawFraction);

        return ProgressWheel.INTERPOLATOR.getInterpolation(clamped);
    }

}
