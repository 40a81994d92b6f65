/*
 * A filter tab that inflates filter_tab into itself, shows a label and an arrow, and reports
 * selection changes. The constructors chain down to the three-argument one, which finds the text
 * and arrow views and applies the label from XML attributes. setFilterTabSelected is the entry
 * point for state changes: it sets the view's selected flag, rotates the arrow and then passes the
 * tab and the new state to every registered OnSelectedListener through a private Observable.
 */
package com.ralrato.student.base.widget.filterbar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Observable;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrato.student.R;

/**
 * 筛选标签：包含一个文字和一个箭头图片，文字可通过布局属性设置，选中状态变化时箭头旋转并通知监听者。
 */

public class FilterTab extends RelativeLayout {
    private TextView textView;
    private ImageView arrowImage;
    private static final long animationDuration = 200L;
    private SelectionObservable selectionObservable = new SelectionObservable();

    public FilterTab(Context context) {
        this(context, null);
    }


    public FilterTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FilterTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.filter_tab, this);
        textView = (TextView) findViewById(R.id.filter_text);
        arrowImage = (ImageView) findViewById(R.id.filter_img);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FilterTab);
        // Index 0 is the first attribute of the FilterTab styleable; an absent or empty value
        // leaves the layout's own text in place.
        String list = typedArray.getString(0);
        if (!TextUtils.isEmpty(list)) {
            textView.setText(list);
        }
        // The TypedArray goes back to the shared pool here, so it must not be read after this
        // line.
        typedArray.recycle();


    }


    /**
     * 设置文字
     */
    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * 设置选中状态
     */
    public void setFilterTabSelected(boolean selected) {
        // Only a repeated select is ignored; deselecting an already deselected tab still animates
        // and notifies listeners again.
        if (isSelected() && selected) {
        } else {
            setSelected(selected);
            animateArrow(selected);
            selectionObservable.dispatchSelected(this, selected);
        }
    }

    /**
     * 箭头旋转动画
     */
    private void animateArrow(boolean selected) {
        // Selecting turns the arrow from 0 to 180 degrees and deselecting turns it from 180 to
        // 360, which looks the same as 0; each run starts from its fixed value, not from the
        // current angle.
        ObjectAnimator arrowAnimation = ObjectAnimator.ofFloat(arrowImage, "rotation", selected ? 0 : 180, selected ? 180 : 360);
        arrowAnimation.setInterpolator(new LinearOutSlowInInterpolator());
        arrowAnimation.setDuration(animationDuration);
        arrowAnimation.start();
    }


    /**
     * 添加监听事件
     */
    public void addSelectionListener(OnSelectedListener listener) {
        selectionObservable.registerObserver(listener);
    }


    /**
     * 删除监听事件
     */
    public void removeSelectionListener(OnSelectedListener listener) {
        selectionObservable.unregisterObserver(listener);
    }


    /**
     * * 监听选择的接口
     */
    public interface OnSelectedListener {
        void onSelected(FilterTab tab, boolean selected);
    }


    /**
     * 将选中状态分发给所有监听者
     */
    private class SelectionObservable extends Observable<OnSelectedListener> {
        /**
         * 选中状态接口方法
         */
        public void dispatchSelected(FilterTab tab, boolean selected) {
            synchronized (mObservers) {
                // Walking from the last index down lets a listener unregister itself during its
                // callback without shifting the entries still to be visited.
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onSelected(tab, selected);
                }
            }
        }
    }


}
