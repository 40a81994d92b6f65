/*
 * Draws an ImageView through a clip of a rounded rectangle with a fixed 4dp corner radius. The
 * path is rebuilt each frame from the current size, so resizing needs no extra work.
 */
package com.dangdang.reader.view.roundedimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image with rounded corners (a cover): the picture is clipped to a rounded rectangle.
 */
public class RoundedImageView extends ImageView {
    private final float radius;
    private final Path clip = new Path();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp converted to pixels once: at density 3 the radius is 12px.
        radius = 4 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Reset before adding the shape, so rectangles from earlier frames do not pile up in the
        // path.
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.save();
        // The clip is set before super.onDraw, so the image and its background are both cut to the
        // rounded shape.
        canvas.clipPath(clip);
        super.onDraw(canvas);
        // Restore pairs with the save above, so the clip does not affect drawing after this view.
        canvas.restore();
    }
}
