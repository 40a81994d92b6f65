/*
 * Shows a text with a toggle view under it, clipping the text to a maximum line count and
 * animating between the clipped and full heights. setText or bindText marks the view for
 * measuring. The next onMeasure measures the text unclipped, records the full height, the clipped
 * height and the space taken by the rest of the view, and decides whether the toggle shows. A
 * click on the text or the toggle flips isExpanded, stores it per position and runs a
 * ValueAnimator that sets this view's height and the text's max height on each frame. Children get
 * no touches while it runs.
 */
package com.ralrato.student.base.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;

public class LikeNameExpandableTextView extends LinearLayout implements View.OnClickListener {
    private static final int DEFAULT_MAX_LINES = 5;
    private static final int DEFAULT_ANIM_DURATION = 200;
    /**
     * Starts true, and while it is true the text is clipped to maxLines with the toggle shown;
     * bindText restores it per position, defaulting to true.
     */
    private boolean isExpanded = true;
    private TextView toggleView; // 切换视图
    protected TextView contentText; // 内容视图
    /**
     * Height of every line plus the compound padding, from measureTextHeight; the expand animation
     * derives its end height from it.
     */
    private int fullTextHeight;       // 全部文本高度
    /**
     * Height of the whole view with the text clipped, taken in onMeasure; the collapse animation
     * ends at this value.
     */
    private int collapsedHeight;     // 缩放高度
    /**
     * View height minus text view height, i.e. the space of everything but the text; it is
     * subtracted from each animated frame to get the text's max height.
     */
    private int collapseOffset;     // 缩放差值
    /**
     * Set when an animation starts and cleared when it ends; onInterceptTouchEvent returns it.
     */
    private boolean animating;        // 动画中
    /**
     * Keyed by the position given to bindText, so a view rebound to another item picks up that
     * item's own state.
     */
    private SparseBooleanArray expandStates; // 展开状态
    private int position;    // 位置
    private ExpandStateListener expandStateListener;
    private int maxLines;  // 最多显示行数
    private int animationDuration;    // 动画时长
    private String expandText; // 展开文案
    private String collapseText; // 收起文案
    private int expandTextColor; // 展开文字颜色
    private int textColor;     // 文字颜色
    private float expandTextSize; // 展开文字大小
    private float textSize; // 文字大小
    private int expandGravity; // 展开对齐方式
    private int collapseGravity; // 收起对齐方式
    private int spareIntA;
    private int spareIntB;
    /**
     * Set by setText and cleared by the next visible onMeasure, so the multi-pass measuring runs
     * once per text change.
     */
    private boolean needsMeasure; // 需要测量
    private boolean toggleEnabled;// 是否需要切换

    public LikeNameExpandableTextView(Context context) {
        this(context, null);
    }

    public LikeNameExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public LikeNameExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }

    @Override
    public void setOrientation(int orientation) {
        // Only vertical is accepted because the toggle is stacked under the text and the height
        // arithmetic assumes that; horizontal throws.
        if (HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    /**
     * Reads the styled attributes, falling back to the constants and app resources when unset; an
     * empty expand or collapse text also falls back to a string resource. The array is recycled
     * before returning, and the view starts GONE until setText gives it non-empty text.
     */
    private void initAttrs(AttributeSet attrs) {
        expandStates = new SparseBooleanArray();
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);
        maxLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, DEFAULT_MAX_LINES);
        animationDuration = typedArray.getInt(R.styleable.ExpandableTextView_animDuration, DEFAULT_ANIM_DURATION);
        collapseText = typedArray.getString(R.styleable.ExpandableTextView_collapseText);//收起文案
        expandText = typedArray.getString(R.styleable.ExpandableTextView_expandText);//展开文案
        if (TextUtils.isEmpty(collapseText))//收起文案
        {
            collapseText = getContext().getString(R.string.collapse);
        }
        if (TextUtils.isEmpty(expandText))//展开文案
        {
            expandText = getContext().getString(R.string.expand);
        }
        textColor = typedArray.getColor(R.styleable.ExpandableTextView_textcolor, ContextCompat.getColor(getContext(), R.color.color_6e6c64));//文字颜色
        textSize = typedArray.getDimension(R.styleable.ExpandableTextView_textsize, AndroidUtils2.spToPx(getContext(), 13.0F));//文字大小
        expandTextColor = typedArray.getColor(R.styleable.ExpandableTextView_expandTextColor, ContextCompat.getColor(getContext(), R.color.color_6e6c64));//文字颜色
        expandTextSize = typedArray.getDimension(R.styleable.ExpandableTextView_expandTextSize, AndroidUtils2.spToPx(getContext(), 13.0F));//文字大小
        expandGravity = typedArray.getInt(R.styleable.ExpandableTextView_toExpandGravity, Gravity.RIGHT);//展开Gravity
        collapseGravity = typedArray.getInt(R.styleable.ExpandableTextView_toCollapseGravity, Gravity.RIGHT);//收起gravity
        toggleEnabled = typedArray.getBoolean(R.styleable.ExpandableTextView_toggleVisible, true);//是否启用展开收起切换
        typedArray.recycle();
        // enforce vertical
        setOrientation(VERTICAL);
        //先隐藏
        this.setVisibility(GONE);
    }


    @Override
    protected void onFinishInflate() {
        // The children are inflated only here, so contentText and toggleView are null until
        // inflation of this view has finished.
        super.onFinishInflate();
        initViews();
    }

    /**
     * Inflates the text and toggle children into this layout and makes both click targets: the
     * text uses onClick, the toggle an inner listener with the same sequence. Also applies the
     * text colour and size read in initAttrs.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_expand_collapse_likename, this);
        contentText = (TextView) findViewById(R.id.expandable_text);
        contentText.setOnClickListener(this);
        toggleView = (TextView) findViewById(R.id.tv_show_all);
        toggleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(toggleView.getVisibility() == View.VISIBLE || contentText.getLineCount() > maxLines)) {
                    return;
                }
                isExpanded = !isExpanded;
                updateState();
                // mark the current expand status
                if (null != expandStates) {
                    expandStates.put(position, isExpanded);
                }
                // create ObjectAnim here
                animating = true;
                ValueAnimator valueAnim = null;
                if (isExpanded) {
                    // 缩小动画
                    contentText.setEllipsize(TextUtils.TruncateAt.END);
                    toggleView.setVisibility(VISIBLE);
                    valueAnim = new ValueAnimator().ofInt(getHeight(), collapsedHeight);
                } else {
                    // 展开动画
                    toggleView.setVisibility(GONE);
                    valueAnim = new ValueAnimator().ofInt(getHeight(), getHeight() + fullTextHeight - contentText.getHeight());
                }
                valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int animatedValue = (int) animation.getAnimatedValue();
                        contentText.setMaxHeight(animatedValue - collapseOffset);
                        getLayoutParams().height = animatedValue;
                        requestLayout();
                    }
                });
                valueAnim.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animating = false;
                        if (null != expandStateListener) {
                            expandStateListener.onExpandStateChanged(contentText, !isExpanded);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                valueAnim.setDuration(animationDuration);
                valueAnim.start();
            }
        });
        updateState();
        contentText.setTextColor(textColor);//文字颜色
        // The size is a pixel value from getDimension, so it is set on the paint as it is.
        contentText.getPaint().setTextSize(textSize);//文字的大小
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = expandGravity;
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = collapseGravity;
    }


    /**
     * 缩小 、展开点击事件
     */
    @Override
    public void onClick(View v) {
        // Acts only when the toggle is visible or the text has more lines than maxLines; otherwise
        // the click is ignored.
        if (!(toggleView.getVisibility() == View.VISIBLE || contentText.getLineCount() > maxLines)) {
            return;
        }
        // Flipped first so the branches below and the end callback see the new state.
        isExpanded = !isExpanded;
        updateState();
        // mark the current expand status
        if (null != expandStates) {
            // Saved under the bound position so a later bindText for that position restores it.
            expandStates.put(position, isExpanded);
        }
        // create ObjectAnim here
        animating = true;
        ValueAnimator valueAnim = null;
        if (isExpanded) {
            // 缩小动画
            contentText.setEllipsize(TextUtils.TruncateAt.END);
            toggleView.setVisibility(VISIBLE);
            // Shrinks from the current height to the clipped height recorded in onMeasure, with an
            // ellipsis marking the cut text.
            valueAnim = new ValueAnimator().ofInt(getHeight(), collapsedHeight);
        } else {
            // 展开动画
            toggleView.setVisibility(GONE);
            // Grows by the hidden text height: a 120 px view holding a 90 px text view with a
            // fullTextHeight of 300 ends at 120 + 300 - 90 = 330.
            valueAnim = new ValueAnimator().ofInt(getHeight(), getHeight() + fullTextHeight - contentText.getHeight());
        }
        valueAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                // Each frame fixes the view's height to the animated value and gives the text that
                // value minus collapseOffset, so a layout pass is requested per frame.
                contentText.setMaxHeight(animatedValue - collapseOffset);
                getLayoutParams().height = animatedValue;
                requestLayout();
            }
        });
        valueAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                if (null != expandStateListener) {
                    // Listeners get the negation of isExpanded, so true is reported once the full
                    // text is shown.
                    expandStateListener.onExpandStateChanged(contentText, !isExpanded);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnim.setDuration(animationDuration);
        valueAnim.start();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return animating;
    }

    /**
     * The two-pass work runs only when a new text is pending and the view is not GONE; otherwise
     * the normal measure is used.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // needs to check getVisibility
        if (!needsMeasure || getVisibility() == GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Cleared so later measure passes take the plain path until setText sets it again.
        needsMeasure = false;
        // Lifts the line limit so this measure gives the real line count and a layout of every
        // line.
        contentText.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Text that fits in maxLines needs no toggle, and no heights are recorded for it.
        if (contentText.getLineCount() <= maxLines) {
            toggleView.setVisibility(GONE);
            return;
        }
        // Taken while the text is unclipped, so it covers every line.
        fullTextHeight = measureTextHeight(contentText);
        if (isExpanded) {
            toggleView.setVisibility(VISIBLE);
            contentText.setMaxLines(maxLines);
        } else {
            // Measured clipped once so a later collapse has its target heights.
            toggleView.setVisibility(VISIBLE);
            contentText.setMaxLines(maxLines);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Both values come from this clipped pass: the view height with the text at maxLines,
            // and that height minus the text view's height. The limit is then lifted and the
            // toggle hidden again for the full-text state.
            collapsedHeight = getMeasuredHeight();
            collapseOffset = collapsedHeight - contentText.getMeasuredHeight();
            toggleView.setVisibility(GONE);
            contentText.setMaxLines(Integer.MAX_VALUE);
        }
        // Final measure with the chosen state; this is the size the view reports.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (isExpanded) {
            // getHeight is known only after layout, so the offset is taken in a posted task, while
            // collapsedHeight can be read now from the measured height.
            contentText.post(new Runnable() {
                @Override
                public void run() {
                    collapseOffset = getHeight() - contentText.getHeight();
                }
            });
            collapsedHeight = getMeasuredHeight();
        }
    }

    /**
     * getLineTop at the line count is the bottom of the last line; adding the compound paddings
     * gives the text view's full height, e.g. 8 lines of 20 px with 4 px top and bottom give 160 +
     * 4 + 4 = 168. It needs the text's layout, so it runs only after a measure.
     */
    private static int measureTextHeight(TextView tv) {
        // 需要考虑 padding
        Layout layout = tv.getLayout();
        int lineTop = layout.getLineTop(tv.getLineCount());
        return (lineTop + tv.getCompoundPaddingTop() + tv.getCompoundPaddingBottom());
    }

    private void updateState() {
        // 不更新切换视图的文案与样式
    }


    /**
     * 设置展开状态listener
     */
    public void setOnExpandStateChangeListener(ExpandStateListener listener) {
        this.expandStateListener = listener;
    }

    /**
     * Called at the end of each toggle animation with the text view and whether the full text is
     * now shown.
     */
    public interface ExpandStateListener {
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    /**
     * Set text to the view.
     * 设置文本
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void setText(CharSequence text) {
        // 需要测量
        needsMeasure = true;
        // A LikeIconSpan covers the first character, and the text is set only when it has more
        // than one character; the view is then shown only for non-empty text.
        LikeIconSpan lSpan = new LikeIconSpan(getContext(), R.mipmap.like_gray, 2);
        SpannableString string = new SpannableString(text);
        if (text.length() > 1) {
            string.setSpan(lSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentText.setText(string);
        }
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * bind the data
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void bindText(CharSequence text, int position) {
        // Restores this position's state, true if none is stored, before setText so the pending
        // measure uses it.
        this.position = position;
        this.isExpanded = expandStates.get(position, true);
        clearAnimation();
        updateState();
        setText(text);
        // An earlier animation leaves a fixed pixel height; WRAP_CONTENT lets the new text size
        // the view. This needs layout params, so the view must already be in a parent.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    public CharSequence getText() {
        // Returns an empty string while the children are not yet inflated.
        return (contentText == null ? "" : contentText.getText());
    }

}
