package com.ralrato.student.base;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ScrollView;

import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.LoadingDialog;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.widget.EmptyLayout;

/**
 * What the base screens and fragments show around a request: a toast, a loading dialog and a state
 * overlay (loading, error, network error, empty) laid over the screen's list or content, not over
 * its title bar or the controls beside the list, whose retry button calls the retry listener or
 * else the reload hook.
 */
final class ScreenState {
    private final Context context;
    final EmptyLayout stateLayout;
    private View.OnClickListener retryListener;
    private LoadingDialog loadingDialog;

    /** Lays the (hidden) overlay over the container's layout; its retry runs the listener or else reload. */
    ScreenState(Context context, final ViewGroup container, final Runnable reload) {
        this.context = context;
        stateLayout = new EmptyLayout(context, null);
        stateLayout.setGravity(Gravity.CENTER);
        stateLayout.setBackgroundResource(R.color.bg_window);
        stateLayout.setClickable(true);
        stateLayout.setVisibility(View.GONE);
        stateLayout.setCallBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(EmptyLayout.STATE_LOADING, null);
                if (retryListener != null) {
                    retryListener.onClick(v);
                } else {
                    reload.run();
                }
            }
        });
        container.addView(stateLayout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (stateLayout.getVisibility() == View.VISIBLE && container.getChildAt(0) != stateLayout) {
                    cover(container, container.getChildAt(0));
                }
            }
        });
    }

    /**
     * Lays the overlay over the layout's largest list (or scrolling view, pager or web page), or,
     * in a layout with none, over its largest part: the part beside the title bar.
     */
    private void cover(ViewGroup container, View layout) {
        View target = largestList(layout, null);
        if (target == null) {
            target = layout;
            while (target instanceof ViewGroup && largestChild((ViewGroup) target) != null) {
                View part = largestChild((ViewGroup) target);
                boolean fills = part.getWidth() == target.getWidth() && part.getHeight() == target.getHeight();
                target = part;
                if (!fills) {
                    break;
                }
            }
        }
        Rect bounds = new Rect(0, 0, target.getWidth(), target.getHeight());
        container.offsetDescendantRectToMyCoords(target, bounds);
        stateLayout.measure(View.MeasureSpec.makeMeasureSpec(bounds.width(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bounds.height(), View.MeasureSpec.EXACTLY));
        stateLayout.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
    }

    private static View largestList(View view, View largest) {
        if (view.getVisibility() != View.VISIBLE || area(view) == 0) {
            return largest;
        }
        if (view instanceof AdapterView || view instanceof RecyclerView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof ViewPager || view instanceof WebView) {
            return largest == null || area(view) > area(largest) ? view : largest;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                largest = largestList(((ViewGroup) view).getChildAt(i), largest);
            }
        }
        return largest;
    }

    private static View largestChild(ViewGroup group) {
        View largest = null;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE && area(child) > 0
                    && (largest == null || area(child) > area(largest))) {
                largest = child;
            }
        }
        return largest;
    }

    private static int area(View view) {
        return view.getWidth() * view.getHeight();
    }

    static boolean isNetworkError(int code) {
        return code == ResultCallback.ERROR_CODE_NETWORK || code == ResultCallback.ERROR_CODE_NO_NET
                || code == ResultCallback.ERROR_CODE_TIMEOUT
                || code == ResultCallback.ERROR_CODE_CONNECT_EXCEPTION;
    }

    /**
     * The text for a failed request: a network failure (the negative codes of ResultCallback) gets
     * the network message, a server error its own message, and an empty message the fallback.
     */
    String errorText(int code, String message, int fallbackRes) {
        if (isNetworkError(code)) {
            return context.getString(R.string.network_exception);
        }
        return TextUtils.isEmpty(message) ? context.getString(fallbackRes) : message;
    }

    void toast(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }
    }

    void showDialog(String message) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.setMessage(TextUtils.isEmpty(message) ? context.getString(R.string.loading) : message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    void setRetryListener(View.OnClickListener listener) {
        retryListener = listener;
    }

    /** Shows one EmptyLayout state over the content; STATE_SUCCESS hides the overlay. */
    void show(int state, String message) {
        if (state != EmptyLayout.STATE_LOADING) {
            dismissDialog();
        }
        stateLayout.refreshUiByState(state, message);
    }
}
