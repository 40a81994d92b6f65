/*
 * Image view that can clip its drawing to rounded corners and can derive its height from its width
 * by a fixed ratio, both set from XML attributes or setters. Layout records the view's size in
 * bounds, which draw then uses as the clipping area.
 */
package com.dangdang.reader.ralrato;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.dangdang.reader.R;

public class CustomizedImageView extends AppCompatImageView {
    private int cornerRadius = 0;
    private final RectF bounds = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint layerPaint = new Paint();

    int aspectWidth;
    int aspectHeight;

    public CustomizedImageView(Context context) {
        super(context);
    }

    public CustomizedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both attributes are optional: a missing ratio leaves sizing unchanged, and a missing
        // radius defaults to 0, which skips the rounded drawing.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomizedImageView);
        setAspectRatio(a.getString(R.styleable.CustomizedImageView_aspectRatio));
        cornerRadius = a.getDimensionPixelOffset(R.styleable.CustomizedImageView_cornerRadius, 0);
        initPaints();
        setCornerRadius(cornerRadius);
        a.recycle();
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        initPaints();
        invalidate();
    }

    public void setAspectRatio(String aspectRatio) {
        if (aspectRatio != null) {
            // Only outer whitespace is trimmed, so "16:9" parses but "16 : 9" fails in parseInt
            // and is rethrown as IllegalArgumentException; a null argument keeps the current
            // ratio.
            String[] ratioParams = aspectRatio.trim().split(":");
            if (ratioParams.length != 2) {
                throw new IllegalArgumentException("aspectRatio must be \"x:y\"");
            } else {
                try{
                    aspectWidth = Integer.parseInt(ratioParams[0]);
                    aspectHeight = Integer.parseInt(ratioParams[1]);
                }catch (Exception e) {
                    throw new IllegalArgumentException("aspectRatio must be \"x:y\"");
                }
            }
        }
    }

    private void initPaints() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        layerPaint.setAntiAlias(true);
        layerPaint.setColor(Color.WHITE);
    }

    @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        final int w = getWidth();
        final int h = getHeight();
        bounds.set(0, 0, w, h);
    }

    @Override public void draw(Canvas canvas) {
        if (cornerRadius > 0) {
            // A white rounded rectangle is drawn into an offscreen layer, and the normal drawing
            // goes into a second layer whose paint uses SRC_IN, so image pixels survive only where
            // the rectangle is opaque and the corners stay transparent.
            canvas.saveLayer(bounds, layerPaint, Canvas.ALL_SAVE_FLAG);
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, layerPaint);
            canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero in either part turns the ratio off. Height follows width by integer division,
        // e.g. width 100 at 16:9 gives 100 * 9 / 16 = 56, and the height spec is not consulted.
        if (aspectWidth != 0 && aspectHeight != 0) {
            int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
            int height = width * aspectHeight / aspectWidth;
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
