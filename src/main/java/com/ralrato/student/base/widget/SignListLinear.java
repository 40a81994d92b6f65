/*
 * A sign-in list item that inflates its own layout and shows an icon, a title and a number, or a
 * completed mark in place of the icon and number. The constructor reads the styled attributes,
 * inflates the children, then applies the icon and title and recycles the attributes, so the views
 * must exist before the attributes are applied. Completion is not stored separately: isComplete
 * reads it back from the completed mark's visibility.
 */
package com.ralrato.student.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrato.student.R;

/**
 * 签到列表项控件
 */

public class SignListLinear extends LinearLayout {
    /**
     * Held only from the constructor to applyAttributes, which recycles it; it is not read after
     * that.
     */
    private TypedArray styledAttributes;
    private ImageView iconView;
    private TextView titleText;
    private TextView numText;
    private ImageView completeIcon;
    /**
     * 最外层容器
     */
    private LinearLayout signContainer;
    private Context context;

    public SignListLinear(Context context) {
        // Delegates with null attributes, so the icon resource falls back to 0 and the title to
        // null.
        this(context, null);
    }


    public SignListLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        //1.读取自定义属性
        styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SignListLinear);
        //2.初始化界面
        initViews();
        //3.应用属性
        applyAttributes();

    }


    private void initViews() {
        //1.拿到controlrView
        View controlView = View.inflate(getContext(), R.layout.item_sign_linear, this);
        //2.获取控件
        signContainer = controlView.findViewById(R.id.sign_linear);
        iconView = controlView.findViewById(R.id.sign_linear_icon);
        completeIcon = controlView.findViewById(R.id.sign_image_complete);
        titleText = controlView.findViewById(R.id.sign_linear_text);
        numText = controlView.findViewById(R.id.sign_linear_text_num);
    }

    /**
     * 设置控件的属性信息
     */
    private void applyAttributes() {
        //图片
        int resourceId = styledAttributes.getResourceId(R.styleable.SignListLinear_signImageSrc, 0);
        // An unset attribute gives resource id 0, which leaves the icon with no background.
        iconView.setBackgroundResource(resourceId);
        //文案
        String text = styledAttributes.getString(R.styleable.SignListLinear_signText);
        titleText.setText(text);
        styledAttributes.recycle();
    }

    /**
     * 外部调用给本控件赋值的方法
     */
    public void setNum(String num) {
        numText.setText(num);
    }

    /**
     * 设置是否签到
     */
    public void setComplete(boolean isSign) {
        // A signed item hides the icon and number and shows the completed mark; an unsigned one
        // reverses all three.
        if (isSign) {
            iconView.setVisibility(GONE);
            numText.setVisibility(GONE);
            completeIcon.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(VISIBLE);
            numText.setVisibility(VISIBLE);
            completeIcon.setVisibility(GONE);
        }
    }

    public boolean isComplete() {
        return completeIcon.getVisibility() == VISIBLE;
    }


}
