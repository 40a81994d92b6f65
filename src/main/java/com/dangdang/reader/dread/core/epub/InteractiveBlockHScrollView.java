/*
 * Horizontal scroller that remembers whether a second finger is down. While it is, move events are
 * still passed to the superclass so it keeps tracking, but they are never intercepted, so
 * multi-finger gestures reach the child. Lifting a pointer returns to idle, and a new down
 * restarts tracking.
 */
package com.dangdang.reader.dread.core.epub;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class InteractiveBlockHScrollView extends HorizontalScrollView {
    static final int TOUCH_IDLE=0;
    static final int TOUCH_DOWN=1;
    static final int TOUCH_POINTER=2;
    int touchState = TOUCH_IDLE;
    
    public InteractiveBlockHScrollView(Context context) {
        super(context);
    }
    
    public InteractiveBlockHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            touchState = TOUCH_DOWN;
            break;
        case MotionEvent.ACTION_POINTER_DOWN:
            touchState = TOUCH_POINTER;
            break;
        case MotionEvent.ACTION_POINTER_UP:
            touchState = TOUCH_IDLE;
            break;
        case MotionEvent.ACTION_MOVE:
            // The result of super is dropped on purpose; only its internal state is wanted.
            if(touchState==TOUCH_POINTER){
                super.onInterceptTouchEvent(ev);
                return false;
            }else{
                break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        super.onLayout(changed, l, t, r, b);
    }
    
}
