/*
 * Shows text that, when longer than a configured line count, is cut to that count and paired with
 * a text or image toggle that animates between the cut and full heights. The constructor reads
 * attributes and inflates the children, onFinishInflate wires them, and setText flags a fresh
 * measurement that onMeasure uses to decide whether the toggle is needed and to record both
 * heights. A click flips the expanded flag, updates the indicator, stores the flag per list
 * position when a state map was given, and animates the height. When expanded is true the text is
 * held at the collapsed height; false shows it all.
 */
package com.ralrato.student.base.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrato.student.R;

/**
 * 可以收起和展开的textview
 */
public class ExpandableText extends LinearLayout implements View.OnClickListener {
    private static final String TAG = ExpandableText.class.getSimpleName();
    /**
     * Values of the toggle-type attribute; createIndicator throws for any other value.
     */
    private static final int TOGGLE_TYPE_IMAGE = 0;
    private static final int TOGGLE_TYPE_TEXT = 1;

    private static final int DEFAULT_TOGGLE_TYPE = TOGGLE_TYPE_TEXT;

    private static final int DEFAULT_MAX_LINES = 5;//最大行数
    private static final int DEFAULT_ANIM_DURATION = 300;
    /**
     * Alpha the text is set to when a toggle animation starts.
     */
    private static final float DEFAULT_ANIM_ALPHA = 0.7f;

    /* child */
    protected TextView textView;//内容
    protected View expandToggle;//可收缩的view

    /* attributes */
    private boolean toggleOnClick;         // click the whole view to expand/collapse enable
    private int maxCollapsedLines;  // max lines when collapsed
    private int animationDuration;  // animation duration
    private float animationAlpha;   // starting alpha when animation
    private int indicatorType;      // expand toggle indicator type
    private int indicatorGravity;   // expand toggle indicator gravity
    private int indicatorColor;
    private float textSize;
    private int textColor;

    /**
     * Measured height of the whole view with the text cut to maxCollapsedLines and the toggle
     * visible.
     */
    private int collapsedHeight;
    /**
     * Space the view takes beyond the text view, subtracted whenever the text view's max height is
     * derived from a view height.
     */
    private int bottomMargin;
    /**
     * true keeps the text at maxCollapsedLines (see onMeasure) and shows the expand indicator;
     * false shows the whole text. The state listener is told the opposite value.
     */
    private boolean expanded = true;

    /**
     * Optional per-position store of the flag for views reused in a list; expandPosition is the
     * key written on each click.
     */
    private SparseBooleanArray expandStates;
    private int expandPosition;

    /**
     * Set while a toggle animation runs; onInterceptTouchEvent returns it so children get no
     * touches until the animation ends.
     */
    private boolean animating;
    /**
     * Set by setText and cleared by the next onMeasure, so the line-count measurement runs once
     * per text change.
     */
    private boolean needsMeasure;
    /**
     * Pixel height of all text lines plus compound padding, recorded in onMeasure only when the
     * text exceeds maxCollapsedLines.
     */
    private int fullTextHeight;
    private ExpandIndicator indicator;
    /**
     * Detached view whose alpha is animated only to drive the update callbacks; it is never added
     * to the layout.
     */
    private View animationView;

    private OnExpandStateChangeListener expandStateListener;

    public ExpandableText(Context context) {
        this(context, null);
    }

    public ExpandableText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ExpandableText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    @Override
    public void setOrientation(int orientation) {
        // Horizontal layout is rejected because the height logic stacks text above toggle;
        // initAttributes sets vertical itself.
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("ExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    @Override
    public void onClick(View view) {
        // A hidden toggle means the text fits in maxCollapsedLines, so there is nothing to switch
        // and the click is ignored.
        if (expandToggle.getVisibility() != View.VISIBLE) {
            return;
        }

        // The flag, indicator and stored state change at once, before the animation, so the
        // indicator already shows the new state during the transition.
        expanded = !expanded;
        indicator.updateIndicator(expanded);

        if (null != expandStates) {
            expandStates.put(expandPosition, expanded);
        }

        animating = true;
        // The alpha values only give the animator a 0 to 1 fraction; what actually changes is the
        // height, in the update listener below.
        ValueAnimator anim = ObjectAnimator.ofFloat(animationView, "alpha", 1, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(anim);
        animatorSet.setDuration(animationDuration).start();

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // startHeight is re-read each frame, so each step moves from the current height
                // toward the target by the overall fraction. Example with expanded false: height
                // 200, text view 170, full text 400 gives target 200 + 400 - 170 = 430, and at
                // fraction 0.5 the new height is 200 + 230 * 0.5 = 315.
                int startHeight = getHeight();
                int targetHeight = expanded
                        ? collapsedHeight
                        : getHeight() + fullTextHeight - textView.getHeight();

                int height = (int) ((targetHeight - startHeight) * valueAnimator.getAnimatedFraction() + startHeight);
                // The text view's max height follows the view height minus the space below the
                // text, and the fixed layout height makes the parent lay out the new size.
                textView.setMaxHeight(height - bottomMargin);
                getLayoutParams().height = height;
                requestLayout();
            }
        });

        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Dims the text to animationAlpha as the animation begins.
                setViewAlpha(textView, animationAlpha);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clearing animating lets touches reach the children again; the listener receives
                // the inverted flag, so true means the full text is now shown.
                clearAnimation();
                animating = false;

                if (null != expandStateListener) {
                    expandStateListener.onExpandStateChanged(textView, !expanded);
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * 在动画过程中拦截点击
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // while animating, intercept all touch events
        return animating;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The children come from the layout inflated in initAttributes; initViews looks them up
        // here.
        initViews();
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // if not changing state, use the default behavior
        if (!needsMeasure || getVisibility() == GONE) {
            // Without a pending text change, the current line cap and any height fixed by a toggle
            // animation are measured as they are.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // do not need future measurements until the text is modified/state changes
        needsMeasure = false;

        // reset the visibility to default
        expandToggle.setVisibility(GONE);
        // Lifting the line cap and hiding the toggle first gives the true line count of the whole
        // text.
        textView.setMaxLines(Integer.MAX_VALUE);

        // measure once to find the target number of lines
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Text of at most maxCollapsedLines lines needs no toggle, so the toggle stays hidden and
        // no heights are recorded.
        if (textView.getLineCount() <= maxCollapsedLines) {
            return;
        }

        // capture the actual height and max lines using the TextView
        fullTextHeight = getTextHeight(textView);

        // limit the text to the collapsed line count
        // Applied in both states so that the collapsed height is known before the first collapse.
        textView.setMaxLines(maxCollapsedLines);

        // remeasure with the updated maxline number
        expandToggle.setVisibility(View.VISIBLE);
        // Measured again with the line cap and the visible toggle, so getMeasuredHeight gives the
        // collapsed height. Example: maxCollapsedLines 5 and 8 lines of text give a visible toggle
        // and a five-line collapsed height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // save the collapsed height
        textView.post(new Runnable() {
            @Override
            public void run() {
                // Posted because the laid-out heights of view and text view are only known after
                // layout, which comes after this measure pass.
                bottomMargin = getHeight() - textView.getHeight();
            }
        });

        // Read right after the capped measure and before any uncapping below, so it always
        // reflects the cut text.
        collapsedHeight = getMeasuredHeight();

        if (!expanded) {
            // The full text is shown, so the line limit is lifted again and measured once more.
            textView.setMaxLines(Integer.MAX_VALUE);
            // collapsedHeight is already stored, so uncapping here only changes the size of this
            // pass.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Assign a callback to notify an observer when the expand state of this view has changed.
     *
     * @param listener Listener to notify when the expand state is changed by toggling this view.
     */
    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener) {
        expandStateListener = listener;
    }

    /**
     * 设置文本内容
     *
     * @param text ，内容
     */
    public void setText(@Nullable CharSequence text) {
        // 标记需要重新测量
        needsMeasure = true;
        textView.setText(text);
        // Empty or null text hides the whole view.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);

        clearAnimation();
        // Resets the fixed height left by a previous toggle animation so the new text is measured
        // freely; layout params must already exist, so the view has to be placed in a layout
        // first.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    /**
     * @param text         文本
     * @param expandStates 展开状态的map
     * @param position     数据的下标
     */
    public void setTextWithExpandState(
            @Nullable CharSequence text,
            @NonNull SparseBooleanArray expandStates,
            int position) {
        // For list adapters: the stored flag for this position is restored before setText,
        // defaulting to true (the collapsed height) when the position has no entry, and later
        // clicks write back under the same position.
        this.expandStates = expandStates;
        this.expandPosition = position;

        boolean stateIsExpand = expandStates.get(position, true);
        clearAnimation();
        expanded = stateIsExpand;
        indicator.updateIndicator(expanded);

        setText(text);
    }

    /**
     * 获取展示内容
     */
    @Nullable
    public CharSequence getText() {
        // Returns an empty string while the text view has not been looked up yet, that is before
        // initViews runs.
        return textView == null ? "" : textView.getText();
    }

    /**
     * 初始化所有的属性
     */
    private void initAttributes(AttributeSet attrs) {
        // read attributes
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableText);
        // Attributes are read by their index within the ExpandableText styleable, so these indices
        // must follow its declared order. The text size default of 15 is in pixels, since
        // initViews applies it with COMPLEX_UNIT_PX.
        textColor = typedArray.getColor(5, Color.BLACK);
        textSize = typedArray.getDimension(6, 15);
        maxCollapsedLines = typedArray.getInt(0, DEFAULT_MAX_LINES);
        animationDuration = typedArray.getInt(1, DEFAULT_ANIM_DURATION);
        animationAlpha = typedArray.getFloat(2, DEFAULT_ANIM_ALPHA);
        toggleOnClick = typedArray.getBoolean(9, true);
        indicatorType = typedArray.getInt(8, DEFAULT_TOGGLE_TYPE);
        indicatorColor = typedArray.getColor(7, Color.BLACK);
        // createIndicator switches on indicatorType, so the type must be read before this call; it
        // also reads its labels or drawables from this typed array, so it must run before recycle.
        indicator = createIndicator(getContext(), typedArray);
        // 收缩按钮的位置默认在居中
        indicatorGravity = typedArray.getInt(10, 3);
        typedArray.recycle();

        // Inflated straight into this view, so initViews can find the text and toggle children
        // later.
        LayoutInflater.from(getContext()).inflate(R.layout.item_expand_collapse, this);
        animationView = new View(getContext());

        // by default, it's vertical
        setOrientation(VERTICAL);
        // Hidden until setText receives non-empty text.
        setVisibility(View.GONE);
    }

    /**
     * 初始化所有的view
     */
    private void initViews() {
        // Runs after inflation, so textView is only non-null from this point on.
        textView = (TextView) findViewById(R.id.expandable_text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // With toggleOnClick off, only the toggle view itself flips the state.
        if (toggleOnClick) {
            textView.setOnClickListener(this);
        } else {
            textView.setOnClickListener(null);
        }
        // find toggle view based on indicator type - text or image
        switch (indicatorType) {
            case TOGGLE_TYPE_IMAGE:
                expandToggle = findViewById(R.id.icon_expand_collapse);
                break;
            case TOGGLE_TYPE_TEXT:
                expandToggle = findViewById(R.id.expand_collapse);
                ((TextView) expandToggle).setTextColor(indicatorColor);
                break;
            default:
                // fall back to text type
                expandToggle = findViewById(R.id.expand_collapse);
                break;
        }

        // position the toggle view according to the configured gravity
        LinearLayout.LayoutParams params = (LayoutParams) expandToggle.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
        switch (indicatorGravity) {
            case 1:
                params.gravity = Gravity.START;
                break;
            case 2:
                params.gravity = Gravity.END;
                break;
            case 3:
                params.gravity = Gravity.CENTER_HORIZONTAL;
                break;
            case 4:
                params.gravity = Gravity.CENTER_VERTICAL;
                break;
        }
        expandToggle.setLayoutParams(params);
        // The indicator gets its view before its first update, since both indicator classes write
        // to the view they were given.
        indicator.setIndicatorView(expandToggle);
        indicator.updateIndicator(expanded);
        expandToggle.setOnClickListener(this);
    }

    private static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    private static boolean hasLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void setViewAlpha(View view, float alpha) {
        // Below Honeycomb View.setAlpha is not available, so a zero-length alpha animation kept
        // after it ends holds the same alpha.
        if (hasHoneycomb()) {
            view.setAlpha(alpha);
        } else {
            AlphaAnimation alphaAnimation = new AlphaAnimation(alpha, alpha);
            alphaAnimation.setDuration(0);
            alphaAnimation.setFillAfter(true);
            view.startAnimation(alphaAnimation);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Drawable getCompatDrawable(@NonNull Context context, @DrawableRes int resId) {
        Resources resources = context.getResources();
        // Uses the themed drawable lookup from Lollipop on and the single-argument call on older
        // versions.
        return hasLollipop()
                ? resources.getDrawable(resId, context.getTheme())
                : resources.getDrawable(resId);
    }

    /**
     * 获取文本的高度
     */
    private int getTextHeight(@NonNull TextView textView) {
        // The top of the line after the last one is the bottom of the text, so adding the compound
        // padding gives the text view's full content height. The text view must already have a
        // layout, which holds after super.onMeasure.
        return textView.getLayout().getLineTop(textView.getLineCount())
                + textView.getCompoundPaddingTop()
                + textView.getCompoundPaddingBottom();
    }

    /**
     * 判断收缩按钮的类型
     */
    private ExpandIndicator createIndicator(@NonNull Context context, TypedArray typedArray) {
        // Indices 3 and 4 hold the expand and collapse values, read as drawables for the image
        // type and as strings for the text type; each missing value falls back to a bundled
        // resource.
        ExpandIndicator indicator;
        switch (indicatorType) {
            case TOGGLE_TYPE_IMAGE: {
                Drawable expandDrawable = typedArray.getDrawable(3);
                Drawable collapseDrawable = typedArray.getDrawable(4);

                expandDrawable = (null == expandDrawable) ? getCompatDrawable(context, R.drawable.disclosure_down) : expandDrawable;
                collapseDrawable = (null == collapseDrawable) ? getCompatDrawable(context, R.drawable.disclosure_up) : collapseDrawable;
                indicator = new ImageToggleIndicator(expandDrawable, collapseDrawable);
            }
            break;
            case TOGGLE_TYPE_TEXT: {
                String expandText = typedArray.getString(3);
                String collapseText = typedArray.getString(4);

                expandText = (null == expandText) ? getResources().getString(R.string.expand) : expandText;
                collapseText = (null == collapseText) ? getResources().getString(R.string.collapse) : collapseText;
                indicator = new TextToggleIndicator(expandText, collapseText);
            }
            break;
            default: {
                // Any other toggle type throws here, which aborts construction of the view.
                throw new IllegalStateException("Must be of enum: ExpandableTextView_expandToggleType, " +
                        "one of EXPAND_INDICATOR_IMAGE_VIEW or EXPAND_INDICATOR_TEXT_VIEW.");
            }
        }
        return indicator;
    }

    /**
     * 定义一个indicator (收缩按钮)接口
     */
    interface ExpandIndicator {

        /**
         * Receives the expanded flag; setIndicatorView must have been called first because both
         * implementations write to that view.
         */
        void updateIndicator(boolean isExpand);

        void setIndicatorView(View view);
    }

    /**
     * 文字的收缩按钮
     */
    static class TextToggleIndicator implements ExpandIndicator {
        private TextView textView;//按钮
        private final String expandText;
        private final String collapseText;

        public TextToggleIndicator(String expandText, String collapseText) {
            this.expandText = expandText;
            this.collapseText = collapseText;
        }

        @Override
        public void updateIndicator(boolean isExpand) {
            // true shows expandText, the label offered while the text is cut.
            textView.setText(isExpand ? expandText : collapseText);
        }

        @Override
        public void setIndicatorView(View indicatorView) {
            textView = (TextView) indicatorView;
        }
    }

    /**
     * 图片的收缩按钮
     */
    static class ImageToggleIndicator implements ExpandIndicator {
        private ImageView imageView;
        private final Drawable expandDrawable;
        private final Drawable collapseDrawable;

        public ImageToggleIndicator(Drawable expandDrawable, Drawable collapseDrawable) {
            this.expandDrawable = expandDrawable;
            this.collapseDrawable = collapseDrawable;
        }

        @Override
        public void updateIndicator(boolean isExpand) {
            // true shows expandDrawable, matching the text indicator's choice.
            imageView.setImageDrawable(isExpand ? expandDrawable : collapseDrawable);
        }

        @Override
        public void setIndicatorView(View indicatorView) {
            imageView = (ImageView) indicatorView;
        }
    }

    /**
     * 展开收起的动画
     */
    class ExpandAnimation extends Animation {
        private final View view;
        private final int startHeight;
        private final int endHeight;

        /**
         * Animates a view's height linearly from startHeight to endHeight over animationDuration,
         * keeping the text's max height bottomMargin below the view height.
         */
        public ExpandAnimation(View view, int startHeight, int endHeight) {
            this.view = view;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animationDuration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation transformation) {
            int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            textView.setMaxHeight(newHeight - bottomMargin);
            //alpha变化的过程
            if (Float.compare(animationAlpha, 1.0f) != 0) {
                // Alpha rises from animationAlpha to 1; with animationAlpha 0.7 and time 0.5 it is
                // 0.7 + 0.3 * 0.5 = 0.85. The step is skipped when animationAlpha is already 1.
                setViewAlpha(textView, animationAlpha + (1.0f - animationAlpha) * interpolatedTime);
            }

            view.getLayoutParams().height = newHeight;
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // Reports a bounds change, which applyTransformation causes through its height writes.
            return true;
        }
    }

    /**
     * 关闭或者展开的状态监听器
     */
    public interface OnExpandStateChangeListener {

        /**
         * isExpanded is true when the full text is shown after the animation ends.
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }
}
