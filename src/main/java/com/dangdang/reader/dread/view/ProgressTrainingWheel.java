/*
 * Draws a square ring-shaped countdown that a Handler message loop animates. onMeasure forces the
 * view square, and onSizeChanged rebuilds the rectangles and paints, since the gradient centre
 * depends on the size. startAnimation sets the maximum and posts the first message 600 ms ahead.
 * Each message turns eased elapsed time into progress and a sweep angle, redraws and posts again
 * until progress reaches the maximum. onDraw rotates the canvas so angle 0 points up, then draws a
 * filled disc and two arcs that split the circle at the sweep angle.
 */
package com.dangdang.reader.dread.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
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

public class ProgressTrainingWheel extends View {

    // Colors (with defaults)
    private int fillColor, progressColor = -1;
    /**
     * The colours are packed signed ARGB ints. gradientEndColor and textColor copy ringColor's
     * value at declaration time.
     */
    private int ringColor = -106401, gradientStartColor = -91543, gradientEndColor = ringColor, textColor = ringColor;
    // Paints
    private Paint fillPaint = new Paint(), progressPaint = new Paint(), trackPaint = new Paint(),
            titlePaint = new Paint(), subTitlePaint = new Paint();
    // Rectangles
    private RectF outerRect = new RectF(), innerRect = new RectF();
    // Animation
    // Time in milliseconds at which the animation starts
    private long startTime;
    /**
     * Duration of the progress animation in milliseconds
     */
    public static final int DURATION_MS = 800;
    /**
     * A single static interpolator is shared by every instance, because it holds no state.
     */
    static final Interpolator INTERPOLATOR = new AccelerateDecelerateInterpolator();
    // Other
    private Handler handler;
    /**
     * maxProgress stays 0 until startAnimation, and with 0 the loop stops after one message.
     */
    private int currentProgress = 0, maxProgress;
    /**
     * At 360 the progress arc covers the whole circle and the gradient track arc is empty.
     */
    private float sweepAngle = 360.0f;
    private int strokeWidth = (int) (2 * DisplayUtils.getDensity()), innerPadding = (int) (4 * DisplayUtils.getDensity());
    private float titleTextSize = 12.5f * DisplayUtils.getDensity(), subTitleTextSize = 12.5f * DisplayUtils.getDensity();
    private int diameter = (int) (32 * DisplayUtils.getDensity()), centerOffset = (int) (15 * DisplayUtils.getDensity()),
            radiusOffset = (int) (123.5 * DisplayUtils.getDensity());
    private int padding = 2;

    public ProgressTrainingWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillColor = -452984832;
        handler = new TrainingWheelHandler(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        int measureWidth = width - getPaddingLeft() - getPaddingRight();
        int measureHeight = height - getPaddingTop() - getPaddingBottom();
        // Keeps the smaller inner side, e.g. 200x150 with 10 px padding all round gives 180x130,
        // so 130, and the view measures 150x150.
        int measuredSize = measureWidth > measureHeight ? measureHeight : measureWidth;
        setMeasuredDimension(getPaddingLeft() + measuredSize + getPaddingRight(),
                getPaddingTop() + measuredSize + getPaddingBottom());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        updateRects();

        initPaints();

        invalidate();
    }

    private void initPaints() {
        fillPaint.setColor(fillColor);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        trackPaint.setColor(ringColor);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        // The gradient is centred on the current size, which is why initPaints runs from
        // onSizeChanged. Because onDraw rotates the canvas, the gradient rotates with it.
        SweepGradient gradient = new SweepGradient(getWidth() / 2, getHeight() / 2, gradientStartColor, gradientEndColor);
        trackPaint.setShader(gradient);

        titlePaint.setColor(textColor);
        titlePaint.setAntiAlias(true);
        titlePaint.setStyle(Paint.Style.FILL);
        titlePaint.setTextSize(titleTextSize);

        subTitlePaint.setColor(textColor);
        subTitlePaint.setAntiAlias(true);
        subTitlePaint.setStyle(Paint.Style.FILL);
        subTitlePaint.setTextSize(subTitleTextSize);

        String typefacePath = BookFileUtils.getTypefacePath();
        // The plugin typeface is used only when the typeface path is non-empty, the file exists
        // and the plugin returns a typeface; otherwise the default font stays.
        if (!TextUtils.isEmpty(typefacePath) && new File(typefacePath).exists()) {
            Typeface typeface = PluginManager.getInstance(getContext()).getTypeface();
            if (typeface != null) {
                titlePaint.setTypeface(typeface);
                subTitlePaint.setTypeface(typeface);
            }
        }
    }

    /**
     * Insets the outer rectangle by half the stroke so the stroke stays inside the view, and the
     * inner one by innerPadding more, e.g. density 2 gives stroke 4 and padding 8, so a 64 px view
     * yields outer 2..62 and inner 10..54.
     */
    private void updateRects() {
        int width = getWidth();
        int height = getHeight();
        int halfStrokeWidth = strokeWidth / 2;

        // outer circle
        outerRect = new RectF(halfStrokeWidth, halfStrokeWidth,
                width - halfStrokeWidth, height - halfStrokeWidth);

        // inner circle
        innerRect = new RectF(halfStrokeWidth + innerPadding, halfStrokeWidth + innerPadding,
                width - halfStrokeWidth - innerPadding, height - halfStrokeWidth - innerPadding);
    }

    private static class TrainingWheelHandler extends Handler {
        private final WeakReference<ProgressTrainingWheel> wheelRef;

        TrainingWheelHandler(ProgressTrainingWheel progressWheel) {
            this.wheelRef = new WeakReference<ProgressTrainingWheel>(progressWheel);
        }

        @Override
        public void handleMessage(Message msg) {
            ProgressTrainingWheel progressTrainingWheel = wheelRef.get();
            // Once the view has been collected the reference is null, the message is dropped and
            // the loop ends.
            if (progressTrainingWheel != null) {
                super.handleMessage(msg);
                try {
                    progressTrainingWheel.updateProgress(msg);
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    private void updateProgress(Message msg) {
        // For example, max 100 with 400 of 800 ms elapsed gives fraction 0.5, eased to 0.5, so
        // progress 50 and sweep 180. The angle uses a scale of 100 whatever maxProgress is.
        currentProgress = (int) (getElapsedFraction() * maxProgress);
        if (currentProgress > maxProgress)
            currentProgress = maxProgress;
        sweepAngle = (100 - currentProgress) * 3.60f;
        invalidate();
        // Reposts with no delay, so updates run as fast as the queue allows until the eased
        // fraction reaches 1.
        if (currentProgress < maxProgress)
            handler.sendEmptyMessage(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Matrix matrix = new Matrix();
        // Moves the centre to the origin, rotates 270 degrees and moves back, so arc angle 0
        // points to twelve o'clock.
        matrix.setTranslate(-getWidth() / 2, -getHeight() / 2);
        matrix.postRotate(270.0f);
        matrix.postTranslate(getWidth() / 2, getHeight() / 2);
        canvas.setMatrix(matrix);

        canvas.drawCircle((outerRect.left + outerRect.right) / 2f,
                (outerRect.top + outerRect.bottom) / 2f, outerRect.width() / 2f, fillPaint);
        // Sweep 270 gives a track arc from 0 to 90 and a progress arc from 90 to 360, so the
        // gradient track grows clockwise as sweep shrinks.
        canvas.drawArc(innerRect, 360.0f - sweepAngle, sweepAngle, false, progressPaint);
        canvas.drawArc(innerRect, 0.0f, 360.0f - sweepAngle, false, trackPaint);
        // setMatrix replaced the canvas matrix, so it is set back to identity for later drawing.
        canvas.setMatrix(new Matrix());
    }

    /*********************************
     * Methods for developers *
     **********************************/
    public void reset() {
        // Only the drawn state is reset; messages already queued are not removed.
        sweepAngle = 360.0f;
        currentProgress = 0;
        invalidate();
    }

    public void startAnimation (int max) {
        sweepAngle = 360.0f;
        currentProgress = 0;
        maxProgress = max;
        handler.sendEmptyMessageDelayed(0, 600);
        // The start time is moved by the same 600 ms as the first message, so elapsed time starts
        // near zero when updates begin.
        startTime = System.currentTimeMillis() + 600;
    }

    /**
     * Returns the interpolated share of DURATION_MS that has passed; the raw value is clamped only
     * from above, at 1.
     */
    private float getElapsedFraction() {
        long elapsed = System.currentTimeMillis() - startTime;

        float rawFraction = elapsed * 1.0f / ProgressTrainingWheel.DURATION_MS;
        float clamped = Math.min(1.0f, rawFraction);

        return ProgressTrainingWheel.INTERPOLATOR.getInterpolation(clamped);
    }
}
