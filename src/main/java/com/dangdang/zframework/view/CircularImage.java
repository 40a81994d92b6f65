/*
 * Image view clipped to an oval: it supplies the mask that MaskedImage.onDraw composites over the
 * drawable.
 */
package com.dangdang.zframework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * 圆形的图片控件 */ 
public class CircularImage extends MaskedImage
{
    public CircularImage(final Context context)
    {
        super(context);
    }

    public CircularImage(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CircularImage(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public Bitmap createMask()
    {
    	// Fills a view-sized bitmap with an opaque oval inscribed in the whole bounds, so a square
    	// view gives a circle and a 200x100 view a wide ellipse; the corners stay transparent and
    	// are cut away. A zero width or height makes createBitmap throw, which onDraw catches.
    	int width = getWidth();
    	int height = getHeight();
        final Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(mask);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);

        canvas.drawOval(new RectF(0, 0, width, height), paint);

        return mask;
    }
}
