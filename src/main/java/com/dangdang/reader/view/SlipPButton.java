/*
 * On/off slide switch drawn entirely in onDraw from three bitmaps: an on background, an off
 * background and a slider knob. The view is its own touch listener. Moves record the finger's x,
 * and each release while enabled flips on, notifies the registered listener and redraws. onDraw
 * turns touchX, on and the one-shot checked flag into a background choice and a knob position,
 * then snaps the knob to the start or end of the centred track. setChecked sets the state from
 * code without notifying the listener.
 */
package com.dangdang.reader.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dangdang.reader.R;

public class SlipPButton extends View implements View.OnTouchListener {
    /**
     * checked is a one-shot request from setChecked to draw the knob at the right end; onDraw
     * clears it after one frame.
     */
    private boolean checked; // 是否已选上
    private boolean on = false; // 是否开，false未开，true开
    private boolean enabled = true; // 控件是否可用，false禁用，true可用
    private boolean dragging = false; // 是否在拖动中，默认没有
    private boolean hasListener = false; // 是否有监听器，默认没有

    /**
     * Knob positions at each end, in background coordinates; they must be rebuilt whenever the
     * bitmaps change.
     */
    private Rect leftRect, rightRect; // 滑块在左、右两端时的矩形
    private float touchX;

    private Paint paint;

    private Bitmap bgOnBitmap, bgOffBitmap, slipBitmap; // 背景和滑动按钮图片

    private OnSlipChangeListener listener; // 监听器

    public SlipPButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        initBitmaps();
    }

    public SlipPButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        initBitmaps();
    }

    public SlipPButton(Context context) {
        super(context);
        paint = new Paint();
        initBitmaps();
    }

    public void setBg_on(Bitmap bg_on) {// 加载背景图
        this.bgOnBitmap = bg_on;
    }

    public void setBg_off(Bitmap bg_off) {// 加载背景图
        this.bgOffBitmap = bg_off;
    }

    // 加载滑动图
    public void setSlip_btn(Bitmap slip_btn) {
        this.slipBitmap = slip_btn;
    }

    /**
     * Call after the bitmap setters, since the rects depend on the slider and off-background
     * widths; this also triggers a redraw.
     */
    public void updateRects() {
        leftRect = new Rect(0, 0, slipBitmap.getWidth(), slipBitmap.getHeight());
        rightRect = new Rect(bgOffBitmap.getWidth() - slipBitmap.getWidth(), 0, bgOffBitmap.getWidth(), slipBitmap.getHeight());
        invalidate();
    }

    private void initBitmaps() { //加载位图和矩形区域
        bgOnBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.personal_open_btn);
        bgOffBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.personal_close_btn);
        slipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.personal_switch_btn);
        leftRect = new Rect(0, 0, slipBitmap.getWidth(), slipBitmap.getHeight());
        // The right rect starts one knob width before the off background's right edge; for example
        // a 100 px track and a 40 px knob give 60.
        rightRect = new Rect(bgOffBitmap.getWidth() - slipBitmap.getWidth(), 0, bgOffBitmap.getWidth(), slipBitmap.getHeight());
        // 为touch事件添加监听器
        this.setOnTouchListener(this);
    }

    // 加载位图
    public void loadBitmaps(int bgOnResId, int bgOffResId, int slipResId) {
         bgOnBitmap = BitmapFactory.decodeResource(getResources(), bgOnResId);
		 bgOffBitmap = BitmapFactory.decodeResource(getResources(), bgOffResId);
		 slipBitmap = BitmapFactory.decodeResource(getResources(), slipResId);
	  
		 leftRect = new Rect(0, 0,  slipBitmap.getWidth(),  slipBitmap.getHeight());
		 // Unlike updateRects, this doesn't invalidate, so the new bitmaps show on the next
		 // redraw.
		 rightRect = new Rect( bgOffBitmap.getWidth() -  slipBitmap.getWidth(), 0,  bgOffBitmap.getWidth(),  slipBitmap.getHeight());    
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left_slipbtn;
        float scroll = 0;
        // 画出按触摸x坐标改变的滑动条矩形
        if (touchX < (bgOnBitmap.getWidth() / 2)) {
            scroll = touchX - (slipBitmap.getWidth() / 2);
            canvas.drawBitmap(bgOffBitmap, (getWidth() - bgOffBitmap.getWidth()) / 2, (getHeight() - bgOffBitmap.getHeight()) / 2, paint); // 画出背景
        } else {
            scroll = (bgOnBitmap.getWidth()) - (slipBitmap.getWidth() / 2);
            canvas.drawBitmap(bgOnBitmap, (getWidth() - bgOnBitmap.getWidth()) / 2, (getHeight() - bgOnBitmap.getHeight()) / 2, paint); // 画出打开时的背景
        }

        if (dragging) { // 是否在拖动
            if (touchX >= bgOnBitmap.getWidth()) // 处理滑块滑动的右边界
                left_slipbtn = (bgOnBitmap.getWidth() - slipBitmap.getWidth() / 2);
            else if (touchX < 0) // 处理滑块滑动的左边界
                left_slipbtn = 0;
            else
                // 如果滑块位置在背景内则随触摸移动
                left_slipbtn = touchX - slipBitmap.getWidth() / 2;

        } else {
            // When idle, the knob rests at rightRect.left or leftRect.left depending on on, and
            // when on the on background is drawn over the earlier one.
            if (on) { // 根据on 的状态来重置滑动的位置
                left_slipbtn = rightRect.left;
                canvas.drawBitmap(bgOnBitmap, (getWidth() - bgOnBitmap.getWidth()) / 2, (getHeight() - bgOnBitmap.getHeight()) / 2, paint); // 画出打开时的背景
            } else {
                left_slipbtn = leftRect.left;
            }
        }

        // Applied once after setChecked(true): forces the on look, then clears itself so later
        // frames follow on.
        if (checked) {
            canvas.drawBitmap(bgOnBitmap, (getWidth() - bgOnBitmap.getWidth()) / 2, (getHeight() - bgOnBitmap.getHeight()) / 2, paint); // 画出打开时的背景
            left_slipbtn = rightRect.left;
            checked = !checked;
        }

        // Snaps the knob to the track's ends inside the view. With a 200 px view, 100 px
        // background and 40 px knob, the off position 0 becomes (200-100)/2 = 50. The on position
        // 60 exceeds 100-40-2 = 58, so it becomes 200-50-40 = 110.
        if (left_slipbtn <= 0) {
            left_slipbtn = ((getWidth() - bgOffBitmap.getWidth()) / 2);// 跳转至开始位置
            canvas.drawBitmap(bgOffBitmap, (getWidth() - bgOffBitmap.getWidth()) / 2, (getHeight() - bgOffBitmap.getHeight()) / 2, paint);
        } else if (left_slipbtn > bgOnBitmap.getWidth() - slipBitmap.getWidth() - 2) {
            left_slipbtn = getWidth() - (getWidth() - bgOffBitmap.getWidth()) / 2 - slipBitmap.getWidth();// 跳转至结束位置
        }

        // 画出滑动的滑块
        float topSlipbtn = (getHeight() - slipBitmap.getHeight()) / 2;
        canvas.drawBitmap(slipBitmap, left_slipbtn, topSlipbtn, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        /**
         * 若enabled控件可用
         * 等于false 控件禁用
         * 等于true 控件可用
         * 默认为可用，但你可调用setEnabled方法更改
         */

        if (enabled) { // 控件是否可用
            // Only move and up are handled; down and other actions fall through to the redraw.
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE: // 滑块移动
                    touchX = event.getX(); // 更新x的坐标
                    break;

                case MotionEvent.ACTION_UP: // 手指放开屏幕
                    dragging = false;
                    // on is toggled on every release, so oldOn differs from on and the listener
                    // fires on each release once one is set.
                    boolean oldOn = on;
                    if (on) // 如果on的状态为开
                        on = false; // 设置为关闭
                    else
                        on = true; // 反之
                    if (hasListener && oldOn != on) { // 如果有监听则发出监听信息
                        listener.onSlipChanged(this, on); // 运行监听器
                    }
                    break;

                default:
            }
            invalidate(); // 重画控件
        }
        // Returns true even when disabled, so the view consumes all touches.
        return true;
    }

    /**
     * 为滑动按钮添加状态改变事件
     */
    public void setOnSlipListener(OnSlipChangeListener listener) {
        hasListener = true; // 有监听器
        this.listener = listener;
    }

    /**
     * 自定义一个监听器接口
     */
    public interface OnSlipChangeListener {
        /**
         * 状态改变触发事件
         */

        void onSlipChanged(SlipPButton SliPPButton, boolean checkState);
    }

    public boolean isChecked() {
        return on;
    }

    /**
     * Sets both flags and redraws; the listener isn't called for changes made here.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        this.on = checked;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the local flag changes; super.setEnabled isn't called, so View's own enabled state
        // stays as it was.
        this.enabled = enabled;
    }
}
