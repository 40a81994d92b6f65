/*
 * Abstract image view that draws its drawable through a shape mask supplied by the subclass's
 * createMask. onDraw renders the drawable into an offscreen layer, then overlays the cached mask
 * with DST_IN, so only pixels under opaque mask areas survive. Finally the layer is composited
 * onto the view's canvas.
 */
package com.dangdang.zframework.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 带Mask的图片控件，由子类通过 createMask 提供遮罩形状 */ 
public abstract class MaskedImage extends DDImageView
{
    /**
     * Created on the first draw that has a drawable and reused until recycled; it is not rebuilt
     * when the view size changes.
     */
    private Bitmap maskBitmap;
    private Paint paint;

    public MaskedImage(final Context context)
    {
        super(context);
    }

    public MaskedImage(final Context context, final AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MaskedImage(final Context context, final AttributeSet attrs, final int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(final Canvas canvas)
    {
    	try {
	        final Drawable drawable = getDrawable();
	
	        // With no drawable nothing is drawn at all, since super.onDraw is never called.
	        if (null != drawable)
	        {
	            if (null == paint)
	            {
	                paint = new Paint();
	                paint.setFilterBitmap(false);
	                paint.setXfermode(xfermode);
	            }
	
	            // The offscreen layer keeps DST_IN from erasing what is already on the canvas;
	            // restoreToCount merges the layer back.
	            final int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
	            // Stretches the drawable over the whole view, bypassing the ImageView scale type.
	            drawable.setBounds(0, 0, getWidth(), getHeight());
	            drawable.draw(canvas);
	
	            if (null == maskBitmap || maskBitmap.isRecycled())
	            {
	            	maskBitmap = createMask();
	            }
	
	            canvas.drawBitmap(maskBitmap, 0, 0, paint);
	            canvas.restoreToCount(sc);
	        }
    	} catch (Exception e) {
    		ThrowableExtension.printStackTrace(e);
    	}
    }

    /**
     * @return a mask bitmap
     */  
    public abstract Bitmap createMask();

    private static final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
}
