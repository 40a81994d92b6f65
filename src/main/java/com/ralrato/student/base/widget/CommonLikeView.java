/*
 * Shows liker names in an inflated layout holding an icon, a name line and a show-all control.
 * setLikeNames limits the names to one ellipsized line and, just before the next draw, shows the
 * show-all control only if that line was cut off. Tapping show-all lifts the line limit and sets
 * expanded, after which later setLikeNames calls keep the full text and leave the control hidden.
 */
package com.ralrato.student.base.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralrato.student.R;
import com.ralrato.student.base.util.StringUtils;

/**
 * 通用点赞列表
 */
public class CommonLikeView extends LinearLayout {

    private ImageView likeIcon;
    private TextView likeNameView;
    private TextView showAllView;

    /**
     * Once set to true it stays true for this instance; nothing here resets it.
     */
    private boolean expanded = false;

    public CommonLikeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public CommonLikeView(Context context) {
        this(context, null);
    }

    public CommonLikeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    private void initViews() {
        View.inflate(getContext(), R.layout.inflate_horizontal_like_list, this);
        likeIcon = findViewById(R.id.iv_like);
        likeNameView = findViewById(R.id.tv_like_name);
        showAllView = findViewById(R.id.tv_show_all);
        showAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                likeNameView.setMaxLines(Integer.MAX_VALUE);
                showAllView.setVisibility(GONE);
                expanded = true;
            }
        });
    }

    public TextView getLikeNameTextView() {
        return likeNameView;
    }

    /**
     * 设置点赞用户名字
     */
    public void setLikeNames(CharSequence likeNames) {
        if (!expanded) {
            likeNameView.setMaxLines(1);
            likeNameView.setEllipsize(TextUtils.TruncateAt.END);
            showAllView.setVisibility(GONE);
            // Whether the text was cut is only known once a layout exists, so it is checked in a
            // pre-draw listener instead of right after setText.
            likeNameView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    Layout payLayout = likeNameView.getLayout();
                    if (null != payLayout) {
                        // The last line's ellipsis count is above zero only when text was cut off;
                        // with no layout yet the control stays hidden. The listener then
                        // unregisters itself, logs any failure to do so, and returns true so the
                        // draw goes ahead.
                        if (payLayout.getEllipsisCount(payLayout.getLineCount() - 1) > 0) {
                            showAllView.setVisibility(VISIBLE);
                        } else {
                            showAllView.setVisibility(GONE);
                        }
                    } else {
                        showAllView.setVisibility(GONE);
                    }
                    try {
                        getViewTreeObserver().removeOnPreDrawListener(this);
                    } catch (Exception exception) {
                        ThrowableExtension.printStackTrace(exception);
                    }
                    return true;
                }
            });
        }
        likeNameView.setText(likeNames);
        // Blank names hide the whole view, not just the name text.
        if (StringUtils.isBlank(likeNames.toString())) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }
}
