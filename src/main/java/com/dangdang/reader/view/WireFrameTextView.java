/*
 * Single-line, centred text view with a rounded outline. Its background is a transparent
 * GradientDrawable whose stroke colour is reset from the current text colour on each
 * drawable-state change. The border therefore follows colour state lists such as pressed colours.
 */
package com.dangdang.reader.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.dangdang.zframework.view.DDTextView;

public class WireFrameTextView extends DDTextView {

    private static final int STROKE_WIDTH = 1;
    /**
     * Shared across all instances and overwritten from the display density by each instance's
     * initView.
     */
    private static float density;
    private int cornerRadius = 5;

    /**
     * 带线框的TextView
     */

    public WireFrameTextView(Context context) {
        super(context);
        initView();
    }

    public WireFrameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WireFrameTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        density = getContext().getResources().getDisplayMetrics().density;
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.TRANSPARENT);
        // Corner radius and stroke are in dp scaled by density: at density 2 the 5 dp corners
        // become 10 px and the 1 dp stroke becomes 2 px.
        gd.setCornerRadius(cornerRadius * density);
        setBackgroundDrawable(gd);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        GradientDrawable gd = (GradientDrawable) getBackground();
        gd.setStroke((int) (STROKE_WIDTH * density), getCurrentTextColor());
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    /**
     * Only stores the value; the background keeps the radius applied in initView.
     */
    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

}
