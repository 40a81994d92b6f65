/*
 * Shows a round magnifying lens over the page being read. The constructor loads the magnifier
 * bitmap and derives the border width, lens radius and bottom gap from display density. Each
 * setPageBitmap callback wraps the given page bitmap in a clamped shader on a new oval drawable,
 * shifts the shader by the touch point, places the oval above the finger (or below it near the top
 * edge) and records where the magnifier bitmap goes. onDraw paints that bitmap and then the oval,
 * and draws nothing until the first setPageBitmap call.
 */
package com.dangdang.reader.dread.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

import com.dangdang.reader.dread.note.ReaderConfig;
import com.dangdang.reader.dread.core.epub.EpubPageView;
import com.dangdang.reader.dread.manager.BitmapLoader;
import com.dangdang.zframework.utils.BitmapRecycler;
import com.dangdang.zframework.util.DisplayUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class MagnifView extends BaseView implements EpubPageView.PageBitmapCallback {

    private Bitmap sourceBitmap;
    private ShapeDrawable shapeDrawable;

    private int radius = 80, borderWidth = 5, borderOffset = 5;
    private static final float UNIT_SCALE = 1.0f;

    private int bottomGap = 40;
    private int statusBarHeight = 0;
    private int minTop = 0;
    private int maxTop = 0;
    private int maxLeft = 0;

    private float bitmapX = 0, bitmapY = 0;
    private float density = 1;
    private int screenHeight = 0;

    public MagnifView(Context context) {
        super(context);
        density = DisplayUtils.getDensity();
        screenHeight = DisplayUtils.getScreenHeight();
        sourceBitmap = BitmapLoader.getMagnifierBitmap(getContext());

        borderWidth = (int)(6 * density);
        borderOffset = borderWidth;
        // The lens radius is half the magnifier bitmap's width less the border, e.g. density 2
        // gives borderWidth 12, and a 200 px wide bitmap gives radius 88.
        radius = sourceBitmap.getWidth() / 2 - borderWidth;

        bottomGap = (int)(40 * density);

        statusBarHeight = (int)ReaderConfig.getInstance().getStatusBarHeight();
        maxTop = screenHeight - statusBarHeight;
        // minTop is the smallest top edge the lens may take before it is moved below the touch
        // point in setPageBitmap.
        minTop = borderWidth;
        maxLeft = screenHeight - minTop;
    }

    /**
     * Creates the oval drawable whose paint draws the given page bitmap.
     *
     * @param bitmap The page bitmap shown inside the magnifying glass.
     */
    private void setupShader(Bitmap bitmap) {
        // CLAMP repeats the edge pixels, so lens areas outside the page bitmap show the border
        // colours instead of a tiled copy.
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shapeDrawable = new ShapeDrawable(new OvalShape());
        // Attach the shader to the oval's paint
        Paint paint = shapeDrawable.getPaint();
        paint.setShader(shader);
    }

    private Matrix shaderMatrix = new Matrix();
    private Paint bitmapPaint = new Paint();

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shapeDrawable == null) {
            return;
        }

        // The magnifier bitmap is drawn first so that the oval lands on top of it.
        canvas.drawBitmap(sourceBitmap, bitmapX, bitmapY, bitmapPaint);
        shapeDrawable.draw(canvas);
    }

    @Override
    public void setPageBitmap(Bitmap bitmap, int mouseX, int mouseY) {
        // 计算放大后的View在Window中的位置
        setupShader(bitmap);
        // 参数x和y是离屏幕左上角的距离, 起始点就是左上角
        // 把起始点移到放大镜中心, 才能看到放大的内容.
        float offsetX = radius - mouseX * UNIT_SCALE;
        // With UNIT_SCALE at 1 there is no scaling, only a shift, e.g. radius 88 and mouseX 300
        // give offsetX -212.
        float offsetY = radius - mouseY * UNIT_SCALE;
        shaderMatrix.setTranslate(offsetX, offsetY);
        shapeDrawable.getPaint().getShader().setLocalMatrix(shaderMatrix);

        int left = mouseX - radius;
        // The lens sits two radii plus bottomGap above the touch point, e.g. mouseY 400, radius 88
        // and gap 80 give top 144.
        int top = mouseY - radius * 2 - bottomGap;
        if (top < minTop) {
            // Near the top edge the lens moves below the finger, e.g. mouseY 150 gives top -186,
            // then minTop 12 plus 176 is 188, which is still under 238, so top becomes 276.
            top = minTop + radius*2;
            if (top < mouseY + radius) {
                top += radius;
            }
        }

        int right = left + radius * 2;
        int bottom = top + radius * 2;
        shapeDrawable.setBounds(left, top, right, bottom);

        // Aligns the magnifier bitmap with the oval, e.g. left 212, border 12 and density 2 give
        // 202 before the half-density shift.
        bitmapX = left - borderWidth + density;
        bitmapY = top - borderOffset + density;

        {
            // 向左挪半个dp
            float halfDensity = 0.5f;
            try {
                halfDensity = density / 2f;
                // A density of zero or less falls back to a half-pixel shift.
                if (halfDensity <= 0)
                    halfDensity = 0.5f;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }

            bitmapX -= halfDensity;
        }
    }

    public void releaseExtras() {
    }

    /**
     * Frees the magnifier bitmap and clears the field, then runs the releaseExtras hook, which is
     * empty here.
     */
    public void recycle() {
        recycleBitmap(sourceBitmap);

        sourceBitmap = null;
        releaseExtras();
    }

    private void recycleBitmap(Bitmap bitmap) {
        BitmapRecycler.recycle(bitmap);
    }
}
