/*
 * Draws a half-ring score gauge: a grey background arc across the top half of a circle, a coloured
 * progress arc over it that is sweepAngle degrees long, three scale labels with small triangular
 * ticks at the arc's left end, top and right end, and three centred lines of text (a label, a
 * value and a time line). Callers set the sweep with setSweepAngle, which snaps values near a tick
 * and requests a redraw. The text setters store the new string and start SweepAnimation, whose
 * frames call postInvalidate. onMeasure must run before onDraw because it fills arcRect and
 * viewWidth, which every drawing step reads.
 */
package com.ralrato.student.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.Toast;

import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;
import com.ralrato.student.base.util.AppLogger;

public class CircleBar extends View {

    private static final String TAG = "CircleBar";
    private String createTimeText;
    private float strokeWidth;
    private float innerMargin;
    private int titleTextSize;
    private String text;
    private String desText;
    private int textColor;
    private int wheelColor;
    private int wheelSize;
    private float radius;
    private int animationDuration;
    private int labelTextSize;
    /**
     * Progress arc length in degrees, drawn clockwise from the left end; 180 fills the whole
     * half-ring, and onDraw lights the ticks once it passes 0, 87 and 176.
     */
    private float sweepAngle;
    /**
     * Written by SweepAnimation on each frame as sweepAngle times the interpolated time, e.g.
     * halfway through a 120° sweep it holds 60.
     */
    private float animatedSweep;
    private Paint bgArcPaint;
    private Paint progressArcPaint;
    private Paint titlePaint;
    SweepAnimation sweepAnimation;
    /**
     * Bounds of the gauge circle, filled in onMeasure; both arcs are drawn in it and the text
     * lines are centred on it.
     */
    private RectF arcRect = new RectF();
    private Paint scalePaint;
    private Paint valuePaint;
    private Paint timePaint;
    private Paint tickPaint;
    private Paint unitPaint;

    public CircleBar(Context context) {
        super(context);
        initAttributes(null, 0);
    }

    public CircleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs, 0);
    }

    public CircleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs, defStyle);
    }

    /**
     * Called by every constructor; neither attributeSet nor defStyle is read, so every instance
     * starts with white colours, a 1000 ms animation, the default strings and a zero sweep. Sizes
     * go through dpToPx, e.g. a 5dp stroke at density 3 becomes 15px.
     */
    private void initAttributes(AttributeSet attributeSet, int defStyle) {
        this.textColor = getResources().getColor(R.color.white);
        this.wheelColor = getResources().getColor(R.color.white);
        this.createTimeText = "评测时间:2018-02-02";
        this.animationDuration = 1000;

        strokeWidth = dpToPx(getContext(), 5);
        Log.d("circleStrokeWidth", strokeWidth + "");
        innerMargin = dpToPx(getContext(), 2);
        titleTextSize = dpToPx(getContext(), 30);
        wheelSize = dpToPx(getContext(), 30);
        labelTextSize = AndroidUtils2.dpToPx(14);

        // Both arc paints share the stroke width and round caps, so each arc's ends bulge half a
        // stroke past its start and end angles.
        progressArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressArcPaint.setColor(wheelColor);
        progressArcPaint.setStyle(Paint.Style.STROKE);
        progressArcPaint.setStrokeWidth(strokeWidth);
        progressArcPaint.setStrokeCap(Paint.Cap.ROUND);
        bgArcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgArcPaint.setColor(getResources().getColor(R.color.textdespaint));
        bgArcPaint.setStyle(Paint.Style.STROKE);
        bgArcPaint.setStrokeWidth(strokeWidth);
        bgArcPaint.setStrokeCap(Paint.Cap.ROUND);
        titlePaint = new Paint(Paint.LINEAR_TEXT_FLAG |
                Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(textColor);
        titlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        titlePaint.setTextAlign(Paint.Align.LEFT);
        titlePaint.setTextSize(titleTextSize);

        text = "阅读能力值";
        desText = "852C";

        sweepAngle = 0;

        // This one animation object is reused by every text setter, and each startAnimation call
        // restarts it.
        sweepAnimation = new SweepAnimation();
        sweepAnimation.setDuration(animationDuration);
        initScalePaint();
        initTickPaint();
        initValuePaint();
        initUnitPaint();
        initTimePaint();
    }

    private void initTimePaint() {
        timePaint = new Paint();
        timePaint = new Paint(Paint.LINEAR_TEXT_FLAG |
                Paint.ANTI_ALIAS_FLAG);
        timePaint.setColor(getResources().getColor(R.color.pale_white));
        timePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        timePaint.setTextSize(AndroidUtils2.spToPx(11));
        timePaint.setTextAlign(Paint.Align.LEFT);
    }

    private void initUnitPaint() {
        unitPaint = new Paint();
        unitPaint = new Paint(Paint.LINEAR_TEXT_FLAG |
                Paint.ANTI_ALIAS_FLAG);
        unitPaint.setColor(getResources().getColor(R.color.white));
        unitPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        unitPaint.setTextSize(AndroidUtils2.spToPx(13));
        unitPaint.setTextAlign(Paint.Align.LEFT);
    }

    private void initValuePaint() {
        valuePaint = new Paint();
        valuePaint = new Paint(Paint.LINEAR_TEXT_FLAG |
                Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(getResources().getColor(R.color.white));
        valuePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        valuePaint.setTextSize(AndroidUtils2.spToPx(18));
        valuePaint.setTextAlign(Paint.Align.LEFT);
        valuePaint.setFakeBoldText(true);

    }

    /**
     * Stroke width 0 outlines the filled triangle with a hairline. onDraw changes this paint's
     * colour per tick, so the last colour set carries into the next draw.
     */
    private void initTickPaint() {
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setAntiAlias(true);
        tickPaint.setColor(getResources().getColor(R.color.textdespaint));
        tickPaint.setStrokeWidth(0);
        tickPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    private void initScalePaint() {
        scalePaint = new Paint(Paint.LINEAR_TEXT_FLAG |
                Paint.ANTI_ALIAS_FLAG);
        scalePaint.setColor(getResources().getColor(R.color.white));
        scalePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        scalePaint.setTextSize(AndroidUtils2.spToPx(12));
        scalePaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Angles start at -180 (the left, 9 o'clock point) and run clockwise, so a 180° sweep
        // covers the upper half; the progress arc is drawn over the background from the same
        // start.
        canvas.drawArc(arcRect, -180, 180, false, bgArcPaint);
        canvas.drawArc(arcRect, -180, sweepAngle, false, progressArcPaint);
        Rect bounds1 = new Rect();
        //刻度1
        String text1 = "750";
        // The middle scale label is centred horizontally with its baseline 16dp from the top of
        // the view, above the top tick.
        canvas.drawText(text1, arcRect.centerX() - scalePaint.measureText(text1) / 2, AndroidUtils2.dpToPx(16), scalePaint);

        //能力值
        Rect bounds = new Rect();
        // Only the height h of these bounds is used below, to lift the value line above the label.
        unitPaint.getTextBounds(text, 0, AndroidUtils2.dpToPx((text.length() / 3)), bounds);
        int w = bounds.width();
        int h = bounds.height();

        // bounds1 is created empty, so its height term is 0: the label baseline is 16dp above the
        // arc centre, the value baseline another 14dp plus h above that, and the time baseline
        // 16dp below the centre.
        canvas.drawText("" + text, arcRect.centerX() - unitPaint.measureText(text) / 2,
                arcRect.centerY() + bounds1.height() / 2 - AndroidUtils2.dpToPx(16), unitPaint);
        //数值
        canvas.drawText(desText, arcRect.centerX() - valuePaint.measureText(desText) / 2,
                arcRect.centerY() - AndroidUtils2.dpToPx(14) - h - AndroidUtils2.dpToPx(16), valuePaint);
        canvas.drawText(createTimeText,
                arcRect.centerX() - timePaint.measureText(createTimeText) / 2, arcRect.centerY() + bounds1.height() / 2 + AndroidUtils2.dpToPx(16), timePaint);

        Path path = new Path();
        AppLogger.warn("UIUtils.pxToDp(100)" + AndroidUtils2.pxToDp(100));
        AppLogger.warn("UIUtils.pxToDp(70)" + AndroidUtils2.pxToDp(70));
        // The tick is a triangle with a 10dp base at 33dp from the top and its apex 10dp higher,
        // pointing up; with arcRect inset 33dp, the base meets the top of the arc.
        path.moveTo(viewWidth / 2 - AndroidUtils2.dpToPx(5), AndroidUtils2.dpToPx(33));
        path.lineTo(viewWidth / 2 + AndroidUtils2.dpToPx(5), AndroidUtils2.dpToPx(33));
        path.lineTo(viewWidth / 2, AndroidUtils2.dpToPx(23));
        path.close();
        canvas.drawPath(path, tickPaint);
        // Each tick is drawn once in the colour left from the previous tick, then again in white
        // once the sweep passes it or in grey otherwise, so the second colour is the one that
        // shows.
        if (sweepAngle > 87) {
            tickPaint.setColor(getResources().getColor(R.color.white));
            canvas.drawPath(path, tickPaint);

        } else {
            tickPaint.setColor(getResources().getColor(R.color.textdespaint));
            canvas.drawPath(path, tickPaint);
        }
        canvas.save();
        // Rotating 89° about the point viewWidth/2 down from the top, which is the arc centre,
        // moves the top tick and its label to 179° along the arc, near the right end; save and
        // restore undo the rotation.
        canvas.rotate(89, viewWidth / 2, viewWidth / 2);
        canvas.drawText("1500", viewWidth / 2 - scalePaint.measureText(desText) / 2, AndroidUtils2.dpToPx(16), scalePaint);
        canvas.drawPath(path, tickPaint);
        if (sweepAngle > 176) {
            tickPaint.setColor(getResources().getColor(R.color.white));
            canvas.drawPath(path, tickPaint);
        } else {
            tickPaint.setColor(getResources().getColor(R.color.textdespaint));
            canvas.drawPath(path, tickPaint);
        }
        canvas.restore();
        //刻度0
        canvas.rotate(-89, viewWidth / 2, viewWidth / 2);
        canvas.drawText("0", viewWidth / 2, AndroidUtils2.dpToPx(16), scalePaint);
        canvas.drawPath(path, tickPaint);
        if (sweepAngle > 0) {
            tickPaint.setColor(getResources().getColor(R.color.white));
            canvas.drawPath(path, tickPaint);
        } else {
            tickPaint.setColor(getResources().getColor(R.color.textdespaint));
            canvas.drawPath(path, tickPaint);
        }
    }

    private int viewWidth;
    private int viewHeight;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is sized to a square of the smaller spec size, while arcRect is inset 33dp from
        // viewWidth on every side; e.g. a 300×400px spec at density 2 measures 300×300 and gives
        // arcRect (66, 66, 234, 234), centred at 150, 150.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int chosenHeight = Math.min(viewWidth, viewHeight);
        setMeasuredDimension(chosenHeight, chosenHeight);
        radius = chosenHeight - strokeWidth - innerMargin;
        arcRect.set(AndroidUtils2.dpToPx(33), AndroidUtils2.dpToPx(33), (viewWidth - AndroidUtils2.dpToPx(33)),
                viewWidth - AndroidUtils2.dpToPx(33));
    }

    @Override
    public void setPressed(boolean pressed) {
        // Each pressed-state change, press or release, shows a short toast of the label text and
        // is not passed on to View.
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs for animationDuration ms; at interpolatedTime 1.0 it sets the exact target, and each
     * frame calls postInvalidate to request a redraw.
     */
    public class SweepAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            if (interpolatedTime < 1.0f) {
                animatedSweep = sweepAngle * interpolatedTime;
            } else {
                animatedSweep = sweepAngle;
            }
            postInvalidate();
        }
    }

    public void startSweepAnimation() {
        this.startAnimation(sweepAnimation);
    }

    /**
     * Each text setter stores the string and restarts the sweep animation, whose frames trigger
     * the redraw that shows it.
     */
    public void setText(String text) {
        this.text = text;
        this.startAnimation(sweepAnimation);
    }


    public void setDesText(String desText) {
        this.desText = desText;
        this.startAnimation(sweepAnimation);
    }

    public void setCreadTimeDesText(String desText) {
        this.createTimeText = desText;
        this.startAnimation(sweepAnimation);
    }

    /**
     * Only titlePaint takes this colour; the other text paints keep theirs.
     */
    public void setTextColor(int color) {
        this.textColor = color;
        titlePaint.setColor(this.textColor);
    }

    /**
     * Values in three narrow bands are moved past the tick they light, which sits at 1°, 90° or
     * 179° along the arc: 1.5 becomes 2, 89 becomes 91 and 178 becomes 180. Values such as 87, 91,
     * 176 or 180 are kept as given.
     */
    public void setSweepAngle(float angle) {
        this.sweepAngle = angle;
        if (sweepAngle > 0 && sweepAngle < 3) {
            this.sweepAngle = 2;
        }
        if (sweepAngle > 87 && sweepAngle < 91) {
            this.sweepAngle = 91;
        }
        if (sweepAngle > 176 && sweepAngle < 180) {
            this.sweepAngle = 180;
        }
        postInvalidate();
    }

    /**
     * Unlike setSweepAngle, this requests no redraw; the new colour shows on the next draw.
     */
    public void setWheelColor(int color) {
        progressArcPaint.setColor(color);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 5dp at density 1.5 gives
     * 7.5 + 0.5 = 8px.
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
