package com.ralrato.student.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.LoadingDialog;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.widget.EmptyLayout;

/**
 * What the base screens and fragments show around a request: a toast, a loading dialog and a state
 * overlay (loading, error, network error, empty) laid over the content, whose retry button calls
 * the retry listener or else the reload hook.
 */
final class ScreenState {
    private final Context context;
    final EmptyLayout stateLayout;
    private View.OnClickListener retryListener;
    private LoadingDialog loadingDialog;

    /** Lays the (hidden) overlay over the container; its retry runs the listener or else reload. */
    ScreenState(Context context, ViewGroup container, final Runnable reload) {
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
