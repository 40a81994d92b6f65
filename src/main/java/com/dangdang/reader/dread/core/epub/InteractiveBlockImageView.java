/*
 * Shows an image inside a horizontal scroll view that sits inside a vertical scroll view, and lets
 * two fingers zoom it by resizing the view itself. When a pinch starts, the code records the
 * finger midpoint, the current render size and both parents' scroll offsets. Each later move
 * scales that saved size, applies new layout params, and scrolls both parents so the content under
 * the fingers stays in place. onMeasure reports the render size, so setImageWidth/setImageHeight
 * and bindScrollParents must run before touches arrive. A finger lift that reaches this view
 * without any zoom closes the hosting activity with a fade.
 */
package com.dangdang.reader.dread.core.epub;

import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.dangdang.reader.dread.InteractiveBlockViewActivity;

public class InteractiveBlockImageView extends AppCompatImageView {

    Context context;

    /**
     * Screen size in pixels, filled by initScreenSize; a shrinking pinch may not take both
     * rendered dimensions below it.
     */
    int screenWidth;
    int screenHeight;

    InteractiveBlockHScrollView hScrollView;
    InteractiveBlockScrollView vScrollView;

    /**
     * Render size captured when the pinch starts; every move scales from this value, not from the
     * previous move, so scale factors never compound.
     */
    float baseWidth = 0;
    float baseHeight = 0;
    /**
     * Current displayed size, which onMeasure truncates to whole pixels.
     */
    float renderWidth = 0;
    float renderHeight = 0;
    float imageWidth = 0;
    float imageHeight = 0;

    private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();

    static final int MODE_NONE = 0;
    static final int MODE_DRAG = 1;
    static final int MODE_ZOOM = 2;
    /**
     * DRAG after the first finger goes down, ZOOM once a second finger lands more than 10 px away,
     * NONE after the last finger lifts.
     */
    int touchMode = MODE_NONE;
    PointF startPoint = new PointF();
    PointF midPoint = new PointF();
    /**
     * Finger spacing when the pinch starts; the initial 1 keeps it under the 10 px gate until a
     * real pinch is recorded.
     */
    float oldDistance = 1f;

    /**
     * Parent scroll offsets when the pinch starts, the anchor for the scroll correction during the
     * zoom.
     */
    float startScrollX = 0f;
    float startScrollY = 0f;

    public InteractiveBlockImageView(Context context) {
        super(context);
        this.context = context;
    }

    public InteractiveBlockImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    public InteractiveBlockImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
    }

    /**
     * The direct parent must be the horizontal scroll view and its parent the vertical one, or the
     * casts throw; zoom moves dereference both fields, so this must run first.
     */
    public void bindScrollParents() {
        initScreenSize();
        hScrollView = (InteractiveBlockHScrollView) getParent();
        vScrollView = (InteractiveBlockScrollView) hScrollView.getParent();
    }

    /**
     * The context must be an Activity, or the cast throws.
     */
    public void initScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }


    public float getRenderWidth() {
        return this.renderWidth;
    }

    public void setRenderWidth(float renderWidth) {
        this.renderWidth = renderWidth;
    }

    public float getRenderHeight() {
        return renderHeight;
    }

    public void setRenderHeight(float renderHeight) {
        this.renderHeight = renderHeight;
    }

    public float getImageWidth() {
        return imageWidth;
    }

    /**
     * Also resets the render width, so the view measures at the image's natural size until a pinch
     * changes it.
     */
    public void setImageWidth(float imageWidth) {
        this.imageWidth = imageWidth;
        this.renderWidth = imageWidth;
    }

    public float getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(float imageHeight) {
        this.imageHeight = imageHeight;
        this.renderHeight = imageHeight;
    }

    /**
     * Euclidean distance between the first two pointers, for example (0,0) and (30,40) give 50;
     * with one pointer it returns 0, which fails the 10 px gate.
     */
    @SuppressWarnings("deprecation")
    private float getPointerSpacing(MotionEvent event) {
        float x = 0;
        float y = 0;

        if (event.getPointerCount() > 1) {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
            return (float) Math.sqrt(x * x + y * y);
        } else {
            return 0.f;
        }
    }

    /**
     * Only called after the spacing check has shown that two pointers exist, so indices 0 and 1
     * are valid.
     */
    @SuppressWarnings("deprecation")
    private void computeMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        point.set(x / 2, y / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_DRAG) {
                } else if (touchMode == MODE_ZOOM) {
                    float distance = getPointerSpacing(event);
                    // Both spacings must exceed 10 px, which keeps the division away from
                    // near-zero values.
                    if (distance > 10f && oldDistance > 10f) {
                        // The ratio is taken against the pinch start, so a spread from 100 to 150
                        // px gives 1.5 and turns an 800x600 base into 1200x900.
                        float scale = distance / oldDistance;
                        matrix.set(savedMatrix);

                        // 以双指中点为中心缩放
                        matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        float newBaseWidth = baseWidth * scale;
                        float newBaseHeight = baseHeight * scale;
                        // Growing is always applied; shrinking is applied only while one side
                        // stays at or above the screen. On a 1080x1920 screen, a 1200x900 base at
                        // scale 0.8 gives 960x720, so that move is ignored.
                        if ((screenWidth <= (int) newBaseWidth || screenHeight <= (int) newBaseHeight) || scale > 1) {
                            renderWidth = newBaseWidth;
                            renderHeight = newBaseHeight;

                            // Copies the current params so other fields survive, then the new size
                            // takes effect through onMeasure.
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(getLayoutParams());
                            layoutParams.width = (int) renderWidth;
                            layoutParams.height = (int) renderHeight;

                            this.setLayoutParams(layoutParams);

                            // midPoint is in this view's own coordinates, so the content under the
                            // fingers moves to scale*mid; subtracting its offset in the viewport
                            // keeps it there. With mid 400, start scroll 100 and scale 1.5, the
                            // result is 600 - 300 = 300.
                            float newScrollX = scale * midPoint.x - (midPoint.x - startScrollX);
                            float newScrollY = scale * midPoint.y - (midPoint.y - startScrollY);

                            hScrollView.smoothScrollTo((int) newScrollX, 0);
                            vScrollView.smoothScrollTo(0, (int) newScrollY);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_DOWN:
                touchMode = MODE_DRAG;
                break;

            // A second finger starts a zoom only if it lands more than 10 px from the first, and
            // then all the baselines are captured together.
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = getPointerSpacing(event);
                if (oldDistance > 10f) {
                    savedMatrix.set(matrix);
                    computeMidPoint(midPoint, event);
                    baseWidth = renderWidth;
                    baseHeight = renderHeight;
                    touchMode = MODE_ZOOM;

                    startScrollX = hScrollView.getScrollX();
                    startScrollY = vScrollView.getScrollY();
                }
                break;

            // An up event reaching this view outside zoom mode finishes the activity; the context
            // must be an InteractiveBlockViewActivity.
            case MotionEvent.ACTION_UP:
                if (touchMode != MODE_ZOOM) {
                    ((InteractiveBlockViewActivity) context).finish();
                    ((InteractiveBlockViewActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                touchMode = MODE_NONE;
                break;

            // An extra finger lifting leaves touchMode at ZOOM, so the final up of the same
            // gesture does not close the activity.
            case MotionEvent.ACTION_POINTER_UP:
                return false;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension((int) renderWidth, (int) renderHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }
}
