/*
 * A ListView with a transparent selector that catches and prints exceptions from touch, layout,
 * measure and child drawing instead of letting them propagate; all except drawing also catch
 * OutOfMemoryError. isMeasuring is true from the start of onMeasure until the next onLayout.
 */
package com.dangdang.reader.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.concurrent.atomic.AtomicBoolean;

public class ShelfListView extends ListView {
    private AtomicBoolean measuring = new AtomicBoolean(false);

    public ShelfListView(Context context) {
        super(context);
        initView();
    }

    public ShelfListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ShelfListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // A fully transparent selector, so pressed rows show no highlight.
        setSelector(new ColorDrawable(0));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // If the parent throws, the event is reported as consumed.
        boolean ret = true;
        try {
            ret = super.onTouchEvent(ev);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } catch (OutOfMemoryError error) {
            ThrowableExtension.printStackTrace(error);
        }

        return ret;
    }

    @Override
    protected void layoutChildren() {
        try {
            super.layoutChildren();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } catch (OutOfMemoryError error) {
            ThrowableExtension.printStackTrace(error);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Set before measuring so isMeasuring is true during the pass; it stays true until
        // onLayout, even if the pass throws.
        measuring.set(true);
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } catch (OutOfMemoryError error) {
            ThrowableExtension.printStackTrace(error);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared before the parent lays out children, so isMeasuring is false during layout.
        measuring.set(false);
        super.onLayout(changed, l, t, r, b);
    }

    public boolean isMeasuring() {
        return measuring.get();
    }
}
