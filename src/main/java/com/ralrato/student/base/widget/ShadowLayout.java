/*
 * A FrameLayout that draws a rounded, offset shadow as its background bitmap. Padding set at
 * construction from the shadow radius and offsets keeps the children inside the shadow margin. A
 * bitmap the size of the view is rendered with a transparent rounded rectangle carrying a shadow
 * layer and set as the background, from onSizeChanged or onLayout depending on the flags and on a
 * positive size.
 */
package com.ralrato.student.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralrato.student.R;

import static java.lang.Math.abs;

public class ShadowLayout extends FrameLayout {
    private int shadowColor;
    /**
     * 阴影大小
     */
    private float shadowRadius;
    private float cornerRadius;
    private float shadowDx;
    private float shadowDy;
    /**
     * When false, a resize keeps the current bitmap unless there is no background yet or a refresh
     * is pending.
     */
    private boolean invalidateOnSizeChanged = true; //控件大小发生变化时是否刷新
    /**
     * Set by refreshShadow; whichever of onSizeChanged and onLayout next sees a positive size
     * rebuilds the bitmap and clears it.
     */
    private boolean needsLayout = false;

    public ShadowLayout(Context context) {
        super(context);
        initShadow(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initShadow(context, attrs);
    }


    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initShadow(context, attrs);
    }

    /**
     * Zero minimum size so the background bitmap sets no lower bound when the view is measured.
     */
    @Override
    protected int getSuggestedMinimumWidth() {
        return 0;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        return 0;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero sizes are skipped because a bitmap cannot be created with a zero dimension.
        if (w > 0 && h > 0) {
            if (getBackground() == null || invalidateOnSizeChanged || needsLayout) {
                needsLayout = false;
                applyShadowDrawable(w, h);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (needsLayout && right - left > 0 && bottom - top > 0) {
            needsLayout = false;
            int w = right - left, h = bottom - top;
            applyShadowDrawable(w, h);
        }
    }

    public void setInvalidateShadowOnSizeChanged(boolean invalidate) {
        this.invalidateOnSizeChanged = invalidate;
    }

    public void refreshShadow() {
        this.needsLayout = true;
        this.requestLayout();
        invalidate();
    }

    private void initShadow(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
        // Padding per side is the blur radius plus the absolute offset: radius 10 and dy -4 give
        // 10 px left and right and 14 px top and bottom.
        int d = (int) (shadowRadius + abs(shadowDx));
        int h = (int) (shadowRadius + abs(shadowDy));
        setPadding(d, h, d, h);
    }

    private void applyShadowDrawable(int width, int height) {
        Bitmap bitmap = createShadowBitmap(width, height, cornerRadius, shadowRadius, shadowDx, shadowDy, shadowColor, Color.TRANSPARENT);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        // Up to Jelly Bean the older setter is used; newer versions use setBackground.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            setBackgroundDrawable(drawable);
        } else {
            setBackground(drawable);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = obtainAttributes(context, attrs, R.styleable.ShadowLayout);
        if (a != null) {
            try {
                cornerRadius = a.getDimension(R.styleable.ShadowLayout_shadowCornerRadius, getResources().getDimension(R.dimen.default_corner_radius));
                shadowRadius = a.getDimension(R.styleable.ShadowLayout_shadowRadius, getResources().getDimension(R.dimen.default_shadow_radius));
                shadowDx = a.getDimension(R.styleable.ShadowLayout_shadowDx, 0);
                shadowDy = a.getDimension(R.styleable.ShadowLayout_shadowDy, 0);
                shadowColor = a.getColor(R.styleable.ShadowLayout_shadowColor, Color.parseColor("#25000000"));
            } finally {
                a.recycle();
            }
        }
    }

    private TypedArray obtainAttributes(Context context, AttributeSet attrs, int[] attr) {
        return context.obtainStyledAttributes(attrs, attr, 0, 0);
    }

    private Bitmap createShadowBitmap(int w, int h, float cornerRatio, float shadowLayout, float dx, float dy, int color, int backgroupColor) {
        // ARGB_8888 keeps the shadow colour as well as its coverage.
        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // Inset by the blur radius on every side so the blur stays inside the bitmap.
        RectF shadowRect = new RectF(shadowLayout, shadowLayout, w - shadowLayout, h - shadowLayout);
        // Either sign of offset insets both opposite sides by its absolute value: for a 200x100
        // bitmap with radius 10, dx 0 and dy 4 the rect is 10, 14, 190, 86.
        if (dy > 0) {
            shadowRect.top += dy;
            shadowRect.bottom -= dy;
        } else if (dy < 0) {
            shadowRect.top += abs(dy);
            shadowRect.bottom -= abs(dy);
        }
        if (dx > 0) {
            shadowRect.left += dx;
            shadowRect.right -= dx;
        } else if (dx < 0) {
            shadowRect.left += abs(dx);
            shadowRect.right -= abs(dx);
        }
        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // The fill colour is transparent, so only the shadow layer shows.
        shadowPaint.setColor(backgroupColor);
        shadowPaint.setStyle(Paint.Style.FILL);

        // In the layout editor preview no shadow layer is set.
        if (!isInEditMode()) {
            shadowPaint.setShadowLayer(shadowLayout, dx, dy, color);
        }
        canvas.drawRoundRect(shadowRect, cornerRatio, cornerRatio, shadowPaint);
        return output;
    }
}
