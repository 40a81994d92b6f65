/*
 * Shows the bookmark tab that moves while the page is pulled, driven by ReaderLayout through
 * onOperateStart, onOperateMove and onOperateEnd for each gesture. Vertical scroll is the
 * position, running from markHeight, set after first layout, down to 0; moves toggle the selected
 * icon and an opened or closed state. On release it tells the ReadViewCallback whether to show the
 * mark, then animates back to markHeight with a Scroller.
 */
package com.dangdang.reader.dread.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.dangdang.reader.R;
import com.dangdang.zframework.view.DDImageView;

/**
 * 说明:添加/移除页标
 */

public class BookMarkOperateView extends RelativeLayout implements ReaderLayout.OnMarkOperateListener
{
    private static final int STATE_NORMAL = 0;
    private static final int STATE_OPENED = 1;
    private static final int STATE_CLOSED = 2;
    private RelativeLayout contentLayout;
    private Scroller scroller;
    private DDImageView markIv;

    /**
     * Height of the mark image, measured on first layout; until then it is 0, which leaves only a
     * zero offsetY inside the drag range.
     */
    private int markHeight;
    private ReadViewCallback listener;

    private boolean touching;
    private boolean defaultSelected;

    private int state = STATE_NORMAL; // 默认状态

    private static final int SCROLL_DURATION = 300;

    public BookMarkOperateView(Context context)
    {
        super(context);
        initView(context);
    }

    public BookMarkOperateView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public BookMarkOperateView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context)
    {
        scroller = new Scroller(context);
        // Inflating with this as root returns this view itself, so contentLayout shares the scroll
        // position used by the rest of the class.
        contentLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.book_mark_operate_layout, this);
        markIv = (DDImageView) contentLayout.findViewById(R.id.book_mark_operate_mark_iv);
        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                markHeight = markIv.getHeight();
                contentLayout.scrollTo(0, markHeight);

                // Removed after the first call so later layouts do not reset the scroll in
                // mid-gesture.
                contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void computeScroll()
    {
        // The framework calls this while drawing; postInvalidate asks for another frame until the
        // Scroller reports the animation done.
        if (scroller.computeScrollOffset())
        {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        // Fires only when the scroll arrives at markHeight outside a drag, which is how the settle
        // animation from onOperateEnd ends by calling hide.
        if (oldt != markHeight && t == markHeight && !touching)
        { // 当显示完整时且不在触摸中
            if (listener != null)
            {
                listener.hide();
            }
        }
    }

    @Override
    public void onOperateStart(boolean defaultSelected, ReadViewCallback listener)
    {
        // Each gesture starts from the normal state with the mark shown as selected, whatever its
        // default.
        this.state = STATE_NORMAL;
        this.touching = true;
        this.listener = listener;
        this.defaultSelected = defaultSelected;
        selectMark();
    }

    @Override
    public void onOperateMove(int movePixel, int offsetY)
    {
        int sy = getScrollY();
        // Inside the drag range the scroll follows movePixel, clamped to 0..markHeight; e.g. with
        // markHeight 60, scrollY 20 and movePixel -30, the target -10 clamps to 0, which collapses
        // the tab.
        if (Math.abs(offsetY) <= markHeight)
        {
            // 以下根据此时scroly的位置决定是否改变标签状态
            int currY = sy + movePixel;
            if (currY <= 0)
                currY = 0;
            if (currY >= markHeight)
                currY = markHeight;
            if (state == STATE_CLOSED && currY > 0 && currY <= markHeight)
            {
                expand();
            }
            else if (state != STATE_CLOSED && currY == 0)
            {
                collapse();
            }
            scrollTo(0, currY);
        }
        else
        {
            // Beyond the range the tab collapses and snaps to 0 unless it is already there.
            if (sy != 0)
            {
                collapse();
                scrollTo(0, 0);
            }
        }
    }

    private void selectMark()
    {
        markIv.setSelected(true);
    }

    public void expand()
    {
        state = STATE_OPENED;
        selectMark();
    }

    public void collapse()
    {
        state = STATE_CLOSED;
        listener.setMarkVisiable(false);
        if (defaultSelected)
            markIv.setSelected(true);
        else
            markIv.setSelected(false);
    }

    @Override
    public void onOperateEnd(final boolean markAdded)
    {
        touching = false;
        if (listener != null)
        {
            // At scrollY 0, show is called only when the selection matches defaultSelected, both
            // true or both false.
            if (getScrollY() == 0)
            {
                if (defaultSelected && markIv.isSelected())
                {
                    listener.show();
                }
                else if (!defaultSelected && !markIv.isSelected())
                {
                    listener.show();
                }
            }
            else
            {
                // Short of 0, an added mark is shown; otherwise the mark's visibility is set to
                // the opposite of defaultSelected.
                if (markAdded)
                {
                    listener.show();
                }
                else
                {
                    if (!defaultSelected)
                    {
                        listener.setMarkVisiable(true);
                    }
                    else
                    {
                        listener.setMarkVisiable(false);
                    }
                }
            }
        }
        if (getScrollY() != markHeight)
        {
            // Animates from the current scroll back to markHeight over 300 ms; e.g. from 0 with
            // markHeight 60 the scroll moves by 60, and onScrollChanged then calls hide.
            scroller.startScroll(0, getScrollY(), 0, markHeight - getScrollY(), SCROLL_DURATION);
        }
        else
        {
            // Already at markHeight, no scroll change will occur, so hide is called here directly.
            listener.hide();
        }
        invalidate();
    }
}
