/*
 * Decides which of this pager and its parent handles a drag. On each down the parent is barred
 * from intercepting; on each move the position is compared with the down point, and the parent may
 * intercept only on the first page when moving right or on the last page otherwise. The pager's
 * own handling always runs afterwards.
 */
package com.ralrato.student.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * 自定义viewPager，增加滑动监听，控制父亲布局拦截事件，及滑动事件
 */
public class MyViewPager extends ViewPager {
    private static final String TAG = "MyViewPager";
    /**
     * 记录最后X的位置
     */
    private int lastX;
    /**
     * 记录最后Y的位置
     */
    private int lastY;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Kept from the down event only; each move is compared with it, not with the
                // previous move.
                lastX = x;
                lastY = y;
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = Math.abs(x - lastX);
                int deltaY = Math.abs(y - lastY);
                // 显示的是第几个位置
                int currentItem = this.getCurrentItem();
                // 总共多少页
                int count = this.getAdapter().getCount();
                Log.i(TAG, "curPosition:=" + currentItem);
                // Finger right of the down point: on page 0 the parent may take the drag, on any
                // other page it may not.
                if (x > lastX) {
                    //左滑
                    Log.i(TAG, "curPosition:=" + "左滑");
                    //如果处于第一页
                    if (currentItem == 0) {
                        Log.i(TAG, "curPosition:=" + "左滑 第0页的时候，由父亲拦截触摸事件");
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    // Finger at or left of the down point: only on the last page may the parent
                    // take the drag.
                    if (currentItem == count - 1) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    Log.i(TAG, "curPosition:=" + "右滑");
                }
                break;
        }

        return super.dispatchTouchEvent(event);
    }
}
