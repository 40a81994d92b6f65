/*
 * Overlays a content area with one of four placeholder panels (loading, error, network error,
 * empty) inflated from a single layout, or hides itself once data has loaded. Callers drive it
 * through refreshUiByState, which records the requested state, hides every panel, shows the one
 * matching the state and puts the message into that panel's tip text. Both retry buttons forward
 * their clicks to one shared listener set with setCallBackListener, so the caller tells the
 * buttons apart by the clicked view.
 */
package com.ralrato.student.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.base.util.AppLogger;

public class EmptyLayout extends RelativeLayout {
    /**
     * State codes accepted by refreshUiByState; any other value leaves every panel hidden while
     * the layout itself stays visible.
     */
    public static final int STATE_LOADING = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_NETWORK_ERROR = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_SUCCESS = 4;
    /**
     * Holds loading until the first refreshUiByState call, which is the only place this class
     * updates it.
     */
    public int state = STATE_LOADING;

    /**
     * 点击
     */
    private OnClickListener callBackListener;
    /**
     * 上下文
     */
    private final Context context;
    /**
     * 加载中
     */
    private FrameLayout loadingFrame;
    /**
     * 加载错误
     */
    private FrameLayout errorFrame;
    /**
     * 网络错误
     */
    private FrameLayout networkErrorFrame;
    /**
     * 数据为空
     */
    private FrameLayout emptyFrame;
    /**
     * 加载数据图标
     */
    private ProgressBar loadingProgressBar;
    /**
     * 加载错误提示
     */
    private TextView errorTipsText;
    /**
     * 空数据提示
     */
    private TextView emptyTipsText;
    /**
     * 网络错误提示
     */
    private TextView networkErrorTipsText;
    /**
     * 空数据图标
     */
    private ImageView emptyImage;
    /**
     * 网络错误图标
     */
    private ImageView networkErrorImage;
    /**
     * 加载错误图标
     */
    private ImageView errorImage;


    /**
     * The only constructor takes an attribute set, the form used when the layout is inflated from
     * XML; the panels are looked up right away so every field is set before refreshUiByState can
     * be called.
     */
    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    /**
     * 点击监听
     */
    public void setCallBackListener(OnClickListener listener) {
        callBackListener = listener;
    }

    //初始化各个布局
    private void initViews() {
        // Inflated without a parent and attached through addView at the end, so all the
        // findViewById lookups run on the detached tree first.
        View inflate = View.inflate(context, R.layout.view_error_layout, null);
        loadingFrame = inflate.findViewById(R.id.loading_ft);
        errorFrame = inflate.findViewById(R.id.ft_err);
        networkErrorFrame = inflate.findViewById(R.id.ft_network_err);
        emptyFrame = inflate.findViewById(R.id.ft_empty);
        loadingProgressBar = inflate.findViewById(R.id.load_pb);
        errorTipsText = inflate.findViewById(R.id.tv_err_tips);
        networkErrorTipsText = inflate.findViewById(R.id.tv_network_err_tips);
        emptyTipsText = inflate.findViewById(R.id.tv_empty_tips);
        errorImage = inflate.findViewById(R.id.iv_error);
        emptyImage = inflate.findViewById(R.id.iv_empty);
        networkErrorImage = inflate.findViewById(R.id.iv_network_error);
        Button errorRetryButton = inflate.findViewById(R.id.error_btn_retry);
        // The listener field is read at click time, so a listener set after construction still
        // gets clicks; with none set the click is dropped.
        errorRetryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackListener != null) {
                    callBackListener.onClick(v);
                }
            }
        });
        Button netWorkErrorRetryButton = inflate.findViewById(R.id.network_error_btn_retry);
        netWorkErrorRetryButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBackListener != null) {
                    callBackListener.onClick(v);
                }
            }
        });
        addView(inflate);
    }

    /**
     * 设置错误页面的图标
     */
    public void setErrorImageResource(int imgID) {
        // Resource ids of zero or below are ignored, leaving the current error icon in place.
        if (errorImage != null && imgID > 0) {
            errorImage.setImageResource(imgID);
        }
    }

    /**
     * 设置空页面的图标
     */
    public void setEmptyImageResource(int imgID) {
        // Same rule as the error icon: ids of zero or below keep the current empty icon.
        if (emptyImage != null && imgID > 0) {
            emptyImage.setImageResource(imgID);
        }
    }

    /**
     * 根据状态刷新ui
     */
    public void refreshUiByState(int state, String msg) {
        // Every panel is hidden first so that at most one is visible afterwards, whatever the
        // previous state was.
        this.state = state;
        AppLogger.error("refreshUiByState");
        loadingFrame.setVisibility(View.GONE);
        networkErrorFrame.setVisibility(View.GONE);
        errorFrame.setVisibility(View.GONE);
        emptyFrame.setVisibility(View.GONE);
        // A layout hidden by an earlier success state is made visible again before the new panel
        // is shown; the success case below hides it once more.
        if (this.getVisibility() == View.GONE) {
            this.setVisibility(View.VISIBLE);
        }
        AppLogger.error("refreshUiByState----->" + this.state);
        switch (this.state) {
            case STATE_LOADING:
                AppLogger.warn("STATE_LOADING");
                loadingFrame.setVisibility(View.VISIBLE);
                break;
            case STATE_ERROR:
                AppLogger.warn("STATE_ERROR");
                errorFrame.setVisibility(View.VISIBLE);
                // msg goes into the tip text as given; the loading and success cases ignore it.
                errorTipsText.setText(msg);
                break;

            case STATE_NETWORK_ERROR:
                AppLogger.warn("STATE_NETWORK_ERROR");
                networkErrorFrame.setVisibility(View.VISIBLE);
                networkErrorTipsText.setText(msg);
                break;

            case STATE_EMPTY:
                emptyFrame.setVisibility(View.VISIBLE);
                emptyTipsText.setText(msg);
                AppLogger.warn("STATE_EMPTY");
                break;
            case STATE_SUCCESS:
                // Success hides the whole overlay instead of showing a panel, uncovering the
                // content behind it; the next non-success state brings it back through the
                // visibility check above.
                this.setVisibility(View.GONE);
                AppLogger.warn("STATE_SUCCESS");
                break;
            default:
                break;
        }
    }
}
