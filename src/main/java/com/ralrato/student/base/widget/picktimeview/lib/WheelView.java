/*
 * Draws five rows of adapter items centred on currentItem and turns the wheel in whole rows as the
 * finger drags. Row height comes from the text size, so setTextSize drives measuring, drawing and
 * drag steps alike. indexAt maps a row offset to an item, wrapping round when cyclic and answering
 * -1 past the ends otherwise; onDraw leaves -1 rows blank and onTouchEvent clamps them to the
 * first or last item. A change of item only redraws and tells no listener, so callers read
 * getCurrentItem.
 */
package com.ralrato.student.base.widget.picktimeview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.ralrato.student.base.widget.picktimeview.adapter.ArrayWheelAdapter;

/**
 * A wheel picker: the current item in the middle between lines, its neighbours above and below in
 * grey. Dragging turns the wheel an item per row height; a cyclic wheel goes round past the ends.
 */
public class WheelView extends View {
    /**
     * Odd, so there is one middle row with two above and two below (offsets -2 to 2).
     */
    private static final int VISIBLE_ITEMS = 5;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private boolean cyclic = true;
    private float lastY;
    /**
     * Upward drag not yet turned into whole rows.
     */
    private float dragged;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setColor(Color.GRAY);
        outPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // A new adapter starts at its first item.
        setCurrentItem(0);
    }

    /** The text size in sp. */
    public void setTextSize(float size) {
        // Converted with the display's scaled density; at a scale of 2, 18 sp is 36 px, so a row
        // is 72 px and the wheel asks for 360 px.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outPaint.setTextSize(px);
        // requestLayout because the wanted height follows the text size.
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Clamped into range; with no adapter or no items the index is 0.
        currentItem = count == 0 ? 0 : Math.max(0, Math.min(index, count - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private float rowHeight() {
        return centerPaint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Five rows tall unless the parent's height spec limits or fixes it.
        int height = resolveSize((int) (rowHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private int indexAt(int offset) {
        int count = adapter.getItemsCount();
        int index = currentItem + offset;
        if (cyclic) {
            // The double modulo keeps the result non-negative: with 12 items at item 0, offset -2
            // gives (-2 % 12 + 12) % 12 = 10. Both callers make sure the count is above zero
            // first.
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        // Half of ascent plus descent is the distance from the baseline to the text's middle;
        // subtracting it centres each row's text on its row line.
        float baseline = (centerPaint.descent() + centerPaint.ascent()) / 2f;
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = indexAt(offset);
            if (index >= 0) {
                canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f,
                        centerY + offset * row - baseline, offset == 0 ? centerPaint : outPaint);
            }
        }
        // The two lines frame the middle row, half a row above and below the centre.
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, outPaint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, outPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                // Returning true on DOWN is what makes the later MOVE events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up gives a positive drag and turns toward later items.
                dragged += lastY - event.getY();
                lastY = event.getY();
                // Only whole rows count and the rest is kept: with 72 px rows, a 150 px drag moves
                // 2 items and keeps 6 px.
                int steps = (int) (dragged / rowHeight());
                if (steps != 0 && adapter != null && adapter.getItemsCount() > 0) {
                    dragged -= steps * rowHeight();
                    int index = indexAt(steps);
                    if (index < 0) {
                        // Past an end of a non-cyclic wheel the item stops at the first or the
                        // last.
                        index = steps < 0 ? 0 : adapter.getItemsCount() - 1;
                    }
                    currentItem = index;
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
