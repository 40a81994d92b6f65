/*
 * Draws a circular progress indicator sized from the view's width: an optional filled background
 * disc, a full ring, a progress arc of 360*progress/max degrees from startDegree, and in the
 * centre a stop or pause bitmap or a percentage. Attributes come from XML, and the same defaults
 * are restored if reading them throws. setProgress clamps the value, clears the paused flag and
 * redraws at once or through postInvalidate; the color, width and text setters only store values,
 * which take effect at the next draw. STYLE_STROKE draws an open arc and allows the text, while
 * STYLE_FILL draws a wedge and no text.
 */
package com.dangdang.reader.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.dangdang.reader.R;
import com.dangdang.zframework.plugin.PluginManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * 环形进度条
 */
public class RoundProgressBar extends View {
    /**
     * Values read from the style attribute; onDraw uses them to choose between an open arc and a
     * filled wedge.
     */
    public static final int STYLE_STROKE = 0;
    public static final int STYLE_FILL = 1;

    private Paint paint;
    private int roundBgColor; // 背景圆颜色
    private boolean roundBgDisplayable; // 是否显示背景圆
    private int cricleColor; // 圆环颜色
    private int cricleProgressColor; // 圆弧颜色
    private int textColor; // 中间进度百分比的字符串的颜色
    private float textSize; // 中间进度百分比的字符串的字体
    private float roundWidth; // 圆弧宽度
    private int max; // 最大进度
    private int progress; // 当前进度
    private boolean textDisplayable; // 是否显示中间的进度
    private boolean paused = false; // 是否暂停
    private boolean stopped = false; // 是否停止
    private int style; // 显示方式
    private Bitmap pauseBitmap, stopBitmap;

    private RectF arcBounds;
    /**
     * Only stored and returned here; onDraw does not read it.
     */
    private int index;
    public void setIndex(int index) {
        this.index = index;
    }
    public int getIndex() {
        return index;
    }

    /**
     * Nothing in this class clears the flag, and it does not redraw; the next draw shows the stop
     * bitmap, when loaded, in place of the text or pause bitmap.
     */
    public void stop() {
        stopped = true;

    }

    /**
     * Canvas angles run clockwise from three o'clock, so -90 starts the arc at the top.
     */
    private int startDegree = -90;

    private void initBitmaps() {
        arcBounds = new RectF();
        // Catching Throwable also covers OutOfMemoryError; both bitmaps then stay null and onDraw
        // skips them.
        try {
            pauseBitmap = BitmapFactory.decodeResource(this.getContext().getApplicationContext().getResources(),
                R.drawable.download_pause);
            stopBitmap = BitmapFactory.decodeResource(this.getContext().getApplicationContext().getResources(),
                R.drawable.download_pause);
        } catch (Throwable e) {
            pauseBitmap = null;
            stopBitmap = null;
        }
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
    }

    public RoundProgressBar(Context context) {
        this(context, null);
        initBitmaps();
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initBitmaps();
    }

    /**
     * immediate true calls invalidate, which must run on the UI thread; false uses postInvalidate,
     * which can be called from other threads.
     */
    public void setPaused(boolean paused, boolean immediate) {
        this.paused = paused;
        if (immediate) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initBitmaps();

        paint = new Paint();

        // With null attrs, as from the one-argument constructor, every read below falls back to
        // its default.
        TypedArray mTypedArray = context.getApplicationContext().obtainStyledAttributes(attrs,
            R.styleable.RoundProgressBar);
        try {
            // 获取自定义属性和默认值
            roundBgDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_isRoundBgDisplayable, false);
            roundBgColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundBgColor, Color.DKGRAY);

            cricleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
            cricleProgressColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
            textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textcolor, Color.GREEN);
            textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textsize, 15);
            roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
            max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
            textDisplayable = mTypedArray.getBoolean(R.styleable.RoundProgressBar_textIsDisplayable, true);
            style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            roundBgColor = Color.DKGRAY;
            cricleColor = Color.RED;
            cricleProgressColor = Color.GREEN;
            textColor = Color.GREEN;
            textSize = 15;
            roundWidth = 5;
            max = 100;
            textDisplayable = true;
            roundBgDisplayable = false;
            style = 0;
        } finally {
            mTypedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the width is used for both coordinates, so the ring is laid out for a square view.
        int centre = getWidth() / 2; // 获取圆心的x坐标
        // The radius is pulled in by half the stroke so the stroke stays inside the view; width 60
        // and stroke 4 give centre 30 and radius 28.
        int radius = (int) (centre - roundWidth / 2); // 圆环的半径

        paint.setAntiAlias(true); // 设置抗锯齿

        // 绘制背景圆
        if (roundBgDisplayable) {
            paint.setColor(roundBgColor); // 设置背景圆的颜色
            paint.setStyle(Paint.Style.FILL); // 设置实心
            paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
            canvas.drawCircle(centre, centre, radius, paint); // 画出背景圆
        }

        // 绘制圆环
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setColor(cricleColor); // 设置圆环的颜色
        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

        // 绘制暂停图片或进度百分比
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        Typeface font = PluginManager.getInstance(getContext()).getTypeface();
        if (font != null) {
            paint.setTypeface(font);
        } else {
            paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
        }
        // Float division then truncation; progress 45 of max 120 gives 37.5, shown as 37%.
        int percent = (int) (((float) progress / (float) max) * 100);
        float textWidth = paint.measureText(percent + "%"); // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间
        // The stopped flag wins over paused; when paused but the pause bitmap failed to load, the
        // text branch is tried instead.
        if (stopped) {
            if (stopBitmap != null) {
                float offsetX = centre - (stopBitmap.getWidth() / 2);
                float offsetY = centre - (stopBitmap.getHeight() / 2);
                canvas.drawBitmap(stopBitmap, offsetX, offsetY, paint);
            }
        } else {
            if (paused && pauseBitmap != null) {
                float offsetX = centre - (pauseBitmap.getWidth() / 2);
                float offsetY = centre - (pauseBitmap.getHeight() / 2);
                canvas.drawBitmap(pauseBitmap, offsetX, offsetY, paint);
            } else if (textDisplayable && style == STYLE_STROKE) {
                // The baseline sits half a text size below the centre, which roughly centres the
                // digits vertically.
                canvas.drawText(percent + "%", centre - textWidth / 2, centre + textSize / 2, paint); // 画出进度百分比
            }
        }
        // 设置进度是实心还是空心
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setColor(cricleProgressColor); // 设置进度的颜色
        // 绘制圆弧
        arcBounds.set(centre - radius, centre - radius, centre + radius, centre + radius);
        switch (style) {
        case STYLE_STROKE:
            paint.setStyle(Paint.Style.STROKE);
            // Integer maths: progress 45 of max 120 sweeps 360*45/120 = 135 degrees.
            canvas.drawArc(arcBounds, startDegree, 360 * progress / max, false, paint); // 根据进度画圆弧
            break;
        case STYLE_FILL:
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            // Zero progress draws no wedge at all.
            if (progress != 0) {
                canvas.drawArc(arcBounds, startDegree, 360 * progress / max, true, paint); // 根据进度画圆弧
            }
            break;
        }
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     * 
     * @param max
     */
    public synchronized void setMax(int max) {
        // Zero passes this check; only negative values throw.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 设置起始角度
     * 
     * @param start
     */
    public void setStartDegree(int start) {
        startDegree = start;
    }

    /**
     * 获取进度
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，immediate为false时调用postInvalidate()，可在非UI线程刷新
     * 
     * @param progress
     * @param immediate
     */
    public void setProgress(int progress, boolean immediate) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Clamped to the current max, so setMax should come first; with max 100, a progress of 150
        // becomes 100.
        if (progress > max) {
            progress = max;
        }
        // Any progress update also clears the paused state.
        paused = false;
        this.progress = progress;
        if (immediate) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public int getCricleColor() {
        return cricleColor;
    }

    public void setCricleColor(int cricleColor) {
        this.cricleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return cricleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.cricleProgressColor = cricleProgressColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public void setShowText(boolean display) {
        textDisplayable = display;
    }

}
