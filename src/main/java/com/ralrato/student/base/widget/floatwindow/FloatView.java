/*
 * A frame that hosts an inflated floating content box and turns touches on it into click or drag
 * callbacks. Construction copies screen size and position from a FloatViewParams, then inflates
 * the inner layout, attaches the touch and layout-change listeners and sizes the content box. A
 * params object passed in stays shared with its creator and is updated in place as the box is
 * sized and laid out. Each layout pass pins the content box near the bottom of the screen, and
 * touch releases are reported to the single FloatViewListener, if one is set.
 */
package com.ralrato.student.base.widget.floatwindow;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;
import com.ralrato.student.base.util.AppLogger;

/**
 * 浮动层视图容器
 */

public class FloatView extends FrameLayout implements FloatWindowView {
    private static final String logTag = FloatView.class.getSimpleName();
    private FloatViewParams params = null;
    private Context context;
    private View innerView;
    private ImageView coverImage;
    private RelativeLayout contentLayout;
    private int oldX = 0;
    private int oldY = 0;
    private int screenWidth;
    private int screenHeight;

    private final OnLayoutChangeListener layoutChangeListener = new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // When the content's new right or bottom edge differs from the stored
            // viewRight/viewBottom, params.x and params.y are recomputed so the box's bottom-right
            // corner stays at that stored point; for example viewRight 500 and width 147 give x =
            // 353.
            if (right != viewRight || bottom != viewBottom) {

                Log.d(logTag, "dq onLayoutChangeListener left=" + left + ",top=" + top + ",right=" + right + ",bottom=" + bottom);
                int width = contentLayout.getWidth();
                int height = contentLayout.getHeight();
                int newLeft = viewRight - width;
                int newRight = viewRight;
                int newTop = viewBottom - height;
                int newBottom = viewBottom;
                params.x = newLeft;
                params.y = newTop;
            }
        }
    };

    /**
     * Needs params to be set first; the one-argument constructor starts from empty params.
     */
    private void restoreFromParams() {
        context = getContext();
        screenWidth = params.screenWidth;
        screenHeight = params.screenHeight;
        oldX = params.x;
        oldY = params.y;
        viewRight = params.x + params.width;
        viewBottom = params.y + params.height;
        Log.d(logTag, " dq screenWidth=" + screenWidth);
        Log.d(logTag, " dq screenHeight=" + screenHeight);
        Log.d(logTag, " dq oldX=" + oldX);
        Log.d(logTag, " dq oldY=" + oldY);
        Log.d(logTag, " dq mRight=" + viewRight);
        Log.d(logTag, " dq mBottom=" + viewBottom);


    }


    private int viewRight = 0;
    private int viewBottom = 0;
    /**
     * Touch listener to use for in-view Views.
     */
    private final OnTouchListener touchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return handleTouch(event);
        }
    };

    private float downX;
    private float downY;
    private float rawX;
    private float rawY;
    private float startRawX;
    private float startRawY;
    private boolean locked = false;
    private boolean reserved = false;
    private FloatViewListener listener;

    public FloatView(Context context) {
        super(context);
        this.params = new FloatViewParams();
        init();
    }

    //用params初始化了
    public FloatView(@NonNull Context context, FloatViewParams params) {
        super(context);
        this.params = params;
        init();
    }

    /**
     * restoreFromParams must run first, so viewRight and viewBottom come from params.width and
     * params.height as they were before setContentSize overwrites them.
     */
    private void init() {
        // 通过params恢复
        restoreFromParams();
        initContentView();
    }


    private void initContentView() {
        //加载浮动层内容视图
        innerView = LayoutInflater.from(getContext()).inflate(R.layout.float_view_inner_layout, null);
        contentLayout = innerView.findViewById(R.id.content_wrap);
        coverImage = innerView.findViewById(R.id.iv_live_cover);
        contentLayout.setOnTouchListener(touchListener);
        contentLayout.addOnLayoutChangeListener(layoutChangeListener);
        // Both values are read from contentWidth, so the box starts square at that size.
        int lastViewWidth = params.contentWidth;
        int lastViewHeight = params.contentWidth;
        AppLogger.info("lastViewWidth" + lastViewWidth);
        AppLogger.info("lastViewHeight" + lastViewHeight);
        setContentSize(lastViewWidth, lastViewHeight);
        addView(innerView);
    }


    /**
     * 设置浮动层内容视图尺寸
     */
    private void setContentSize(int width, int height) {
        if (contentLayout != null) {
            // The cast requires content_wrap's parent in float_view_inner_layout to be a
            // RelativeLayout; any other parent type throws ClassCastException. The new size is
            // also written back into the shared params.
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
            params1.height = height;
            params1.width = width;
            contentLayout.setLayoutParams(params1);
            params.width = width;
            params.height = height;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Log.d(logTag, "dq 初始位置=" + "changed" + changed + "left" + left + ",top=" + top + ",right=" + right + ",bottom=" + bottom);
        // Runs after the frame's own layout and overrides it: the box's bottom sits 78dp above the
        // screen height, its top sits contentHeight above that, and it spans horizontally from
        // left to contentWidth. With a 2000px screen, 234px for 78dp and a 147px box, it spans
        // from top 1619 to bottom 1766.
        this.contentLayout.layout(left, AndroidUtils2.getScreenHeight(context) - AndroidUtils2.dpToPx(78) - params.contentHeight, params.contentWidth, AndroidUtils2.getScreenHeight(context) - AndroidUtils2.dpToPx(78));
        Log.d(logTag, oldX + "");
        Log.d(logTag, oldY + "");
        Log.d(logTag, oldX + params.width + "");
        Log.d(logTag, oldY + params.height + "");

    }


    public boolean handleTouch(MotionEvent event) {

        //Tap to ensure locked isn't enabled, then check for click.
        if (!locked) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    //存储初始点击位置
                    downX = event.getX();
                    downY = event.getY();
                    // A down point outside innerView's visible rectangle returns false before the
                    // raw positions are stored, so this listener leaves the event unconsumed.
                    Rect touchRect = new Rect();
                    innerView.getGlobalVisibleRect(touchRect);
                    boolean contain = touchRect.contains((int) downX, (int) downY);
                    if (!contain) {
                        return false;
                    }
                    rawX = event.getRawX();
                    rawY = event.getRawY();
                    // The raw screen position at touch-down is the reference that isClick measures
                    // against.
                    startRawX = rawX;
                    startRawY = rawY;
                    break;
                case MotionEvent.ACTION_UP:

                    //是否是一个点击的事件，如果是点击就执行相应的操作，如果不是就执行拖动相关的操作
                    if (isClick()) {
                        if (listener != null) {
                            listener.onClick();
                        }
                    } else {
                        if (listener != null) {
                            listener.onDrag();
                        }
                    }
                // ACTION_UP falls through to this break; every other action, including moves,
                // changes no state.
                case MotionEvent.ACTION_MOVE:
                    break;
            }

        }
        //Do nothing if control is locked
        return true;
    }

    /**
     * 判断是否为点击：按下到抬起的移动距离均不超过touchSlop
     */
    private boolean isClick() {
        // Touch slop is the system's scaled distance in pixels; the stored raw position must stay
        // within it on both axes from the down position to count as a click.
        int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        return (Math.abs(rawX - startRawX) <= touchSlop) && (Math.abs(rawY - startRawY) <= touchSlop);
    }


    /**
     * Moves the box to (x, y) while keeping its current size, records the position in params and
     * updates viewRight/viewBottom, which the layout-change listener then treats as its anchor.
     */
    private void moveTo(int x, int y) {
        params.x = x;
        params.y = y;
        viewRight = x + contentLayout.getWidth();
        viewBottom = y + contentLayout.getHeight();
        contentLayout.layout(x, y, viewRight, viewBottom);
    }

    @Override
    public FloatViewParams getParams() {
        return params;
    }

    @Override
    public void setFloatViewListener(FloatViewListener listener) {
        this.listener = listener;
    }
}
