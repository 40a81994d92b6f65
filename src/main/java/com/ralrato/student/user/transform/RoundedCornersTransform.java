/*
 * Glide transformation that redraws a loaded bitmap at its own size into an ARGB_8888 bitmap with
 * rounded corners. getId folds the radius into the id Glide caches by, so images rounded with
 * different radii are kept apart.
 */
package com.ralrato.student.user.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Each instance keeps its own radius, set when it is constructed.
 */
public class RoundedCornersTransform extends BitmapTransformation {

    private float cornerRadius = 0f;

    public RoundedCornersTransform(Context context) {
        this(context, 8);
    }

    public RoundedCornersTransform(Context context, int cornerRadius) {
        super(context);
        // The radius is scaled by the system display density; for example, 8 at density 2.0 gives
        // 16 pixels.
        this.cornerRadius = Resources.getSystem().getDisplayMetrics().density * cornerRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCorners(pool, toTransform);
    }


    private Bitmap roundCorners(BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        // Reuses a pooled bitmap of the same size when one is available and creates one otherwise.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        // The shader paints the source only inside the rounded rectangle.
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return result;
    }

    @Override
    public String getId() {
        // For example, a radius of 16.0 gives the class name followed by "16".
        return getClass().getName() + Math.round(cornerRadius);
    }
}
