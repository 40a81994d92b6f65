/*
 * Draws a progress ring on a View. setProgress clamps and stores the value, and onDraw paints a
 * full background ring, then the filled arc, then optionally the percentage, reusing one Paint.
 */
package com.ralrato.student.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise with the download's progress (0-100), the percentage written in its
 * middle while the text is shown.
 */
public class CustomCircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;
    private boolean textVisible = true;

    public CustomCircleProgressBar(Context context) {
        this(context, null);
    }

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamped to 0 to 100, so 150 becomes 100 and -5 becomes 0; invalidate then schedules a
        // redraw.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setTextVisibility(boolean visible) {
        textVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a twelfth of the shorter side, at least 2 px. A 120 x 120 view gets 10 px
        // and an oval from 10 to 110.
        float stroke = Math.max(2f, Math.min(getWidth(), getHeight()) / 12f);
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#F59123"));
        // Starts at -90 degrees, the top, and sweeps clockwise: progress 25 gives 90 degrees,
        // ending at the right.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, paint);
        if (textVisible) {
            // The shared Paint switches to FILL for the text; each onDraw sets STROKE again at its
            // start.
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            paint.setTextSize(getHeight() / 4f);
            paint.setTextAlign(Paint.Align.CENTER);
            // Subtracting half of ascent plus descent centres the text vertically. With ascent -23
            // and descent 6, the baseline lands 8.5 px below the middle.
            canvas.drawText(progress + "%", getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }
}
