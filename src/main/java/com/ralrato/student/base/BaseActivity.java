/*
 * Drives a fixed setup sequence in onCreate: it registers the screen, inflates and binds the
 * layout, builds the ScreenState over the window's content view, copies its overlay into four
 * fields, then calls the hooks in a set order, with alias hooks run back to back. The ScreenState
 * built there serves every toast, dialog and overlay method below, so those methods work only
 * after onCreate has reached that point. onDestroy undoes the registration, closes the dialog and
 * the floating player button, and unbinds the views after the platform teardown. The many one-line
 * methods forward to a few real ones: showToast, showErrorToast, showLoadingDialog,
 * dismissLoadingDialog and showState.
 */
package com.ralrato.student.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.util.statusbar.StatusBarUtils;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.floatwindow.FloatViewListener;
import com.ralrato.student.base.widget.floatwindow.FloatWindowManager;
import com.ralrato.student.read.listenbook.util.PopupWindowUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the student screens: shows the layout of getLayoutId(), binds its views, then runs the
 * setup hooks (views first, then data). It also gives every screen a toast, a loading dialog and a
 * state overlay (loading, error, network error, empty) over its content, with a retry button
 * (ScreenState); the many names below are the ones the screens call them by.
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    /**
     * activity, mActivity, context and mContext all hold this screen. They are set at the start of
     * onCreate and are null before that.
     */
    protected Activity activity;
    protected Activity mActivity;
    protected Context context;
    protected Context mContext;
    /**
     * Set by ButterKnife in onCreate, then unbound and cleared in onDestroy.
     */
    protected Unbinder unbinder;
    /** The state overlay over the content, under the names the screens use. */
    protected EmptyLayout emptyLayout;
    protected EmptyLayout emptyView;
    protected EmptyLayout mEmptyLayout;
    protected EmptyLayout stateLayout;
    /**
     * Built in onCreate after the views are bound. It is null before that point, which is why
     * dismissLoadingDialog checks for null.
     */
    private ScreenState screenState;
    /**
     * Made on the first showFloatWindow call and reused by later calls; null until then.
     */
    private FloatWindowManager floatWindowManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = mActivity = this;
        context = mContext = this;
        // Registered before the layout is set, so the screen is already the top of ActivityStack
        // while its hooks run.
        ActivityStack.getInstance().addActivity(this);
        App.getInstance().registerActivity(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views it looks up exist only once the
        // layout is inflated.
        unbinder = ButterKnife.bind(this);
        // The overlay sits inside the window's content view. Its retry runnable calls onReload,
        // onRetry and reloadData in that order, so a screen that overrides any one of them gets
        // the call.
        screenState = new ScreenState(this, (ViewGroup) findViewById(android.R.id.content), new Runnable() {
            @Override
            public void run() {
                onReload();
                onRetry();
                reloadData();
            }
        });
        // The four fields hold one object. Assigning another overlay to one of them leaves the
        // other three unchanged.
        emptyLayout = emptyView = mEmptyLayout = stateLayout = screenState.stateLayout;
        // Extras are read before setUp and the view hooks, so those can already use them.
        readIntentExtras();
        setUp();
        initView();
        // Hooks that do the same job under different names are all called, one after another. A
        // screen that overrides more than one name in such a group should expect each of its
        // overrides to run.
        initViews();
        onInitViews();
        afterInitView();
        afterViewsInit();
        // The status bar is set up once the views exist and before any listener is attached.
        initStatusBar();
        initListener();
        initListeners();
        initEvent();
        initEvents();
        // The data hooks come after the listener and event hooks, so a load started here finds its
        // handlers already attached.
        initData();
        loadData();
        onStartData();
        loadAlbumData();
        // onLazyLoad and autoRefresh run last, after every other hook.
        onLazyLoad();
        autoRefresh();
    }

    /** Runs after the views are bound and before the hooks; BaseMvpActivity injects here. */
    void setUp() {
    }

    protected abstract int getLayoutId();

    protected void readIntentExtras() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void onInitViews() {
    }

    protected void afterInitView() {
    }

    protected void afterViewsInit() {
    }

    protected void initStatusBar() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void initEvent() {
    }

    protected void initEvents() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void onStartData() {
    }

    protected void loadAlbumData() {
    }

    /** The first load of screens that start it by refreshing; runs after the data hooks. */
    protected void onLazyLoad() {
    }

    protected void autoRefresh() {
    }

    /** Called by the retry button of the error states when no retry listener is set. */
    protected void onReload() {
    }

    protected void onRetry() {
    }

    protected void reloadData() {
    }

    /** Called when the screen is recreated with saved state. */
    protected void onRestoreData() {
    }

    /** Called each time the screen comes to the front. */
    protected void onResumed() {
    }

    protected void refreshCacheSize() {
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Called after super, so the platform has already restored the view states.
        onRestoreData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both run on every resume, including the first one, which follows onCreate.
        onResumed();
        refreshCacheSize();
    }

    protected void hideSoftKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    protected void hideKeyboard() {
        hideSoftKeyboard();
    }

    @Override
    protected void onDestroy() {
        // Deregistration comes first, so a closing screen is no longer returned as the top one.
        ActivityStack.getInstance().removeActivity(this);
        App.getInstance().unregisterActivity(this);
        // The dialog is closed while the window still exists; dismissLoadingDialog copes with a
        // ScreenState that was never built.
        dismissLoadingDialog();
        if (floatWindowManager != null) {
            floatWindowManager.dismiss();
        }
        super.onDestroy();
        // Views are unbound after super.onDestroy. The null check and the reset keep a second call
        // from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** Hook of screens that reload on a pull; setRefreshing shows or ends the loading state. */
    protected void onRefresh() {
    }

    public void setRefreshing(boolean refreshing) {
        // true shows the loading overlay and false switches it to the success state; the loading
        // dialog is left untouched.
        if (refreshing) {
            showLoadingView();
        } else {
            hideLoadingState();
        }
    }

    public void setStatusBarDarkMode(boolean dark) {
        StatusBarUtils.setDarkMode(this, dark);
    }

    // ---- floating player button (shown while an audio book plays; a tap opens the mini player) ----

    public void showFloatWindow() {
        // Created once per screen on demand and kept until onDestroy dismisses it.
        if (floatWindowManager == null) {
            floatWindowManager = new FloatWindowManager();
        }
        // A button that is already shown is left alone, so repeated calls neither add a second
        // button nor replace its listener.
        if (!floatWindowManager.isShown()) {
            floatWindowManager.show(this);
            // The listener is attached only when show produced a float view.
            if (floatWindowManager.getFloatView() != null) {
                floatWindowManager.getFloatView().setFloatViewListener(new FloatViewListener() {
                    @Override
                    public void onShow() {
                    }

                    @Override
                    public void onHide() {
                    }

                    @Override
                    public void onDrag() {
                    }

                    @Override
                    public void onClick() {
                        // The mini player pops up over the button, which hides while it shows.
                        PopupWindowUtil.show(BaseActivity.this, (View) floatWindowManager.getFloatView());
                    }
                });
            }
        }
    }

    /**
     * showPlayerFloatView, showFloatPlayer and syncPlayingState each just show the button when it
     * is not already shown.
     */
    public void showPlayerFloatView() {
        showFloatWindow();
    }

    public void showFloatPlayer() {
        showFloatWindow();
    }

    public void syncPlayingState() {
        showFloatWindow();
    }

    public boolean isFloatWindowShowing() {
        return floatWindowManager != null && floatWindowManager.isShown();
    }

    public boolean isActivityFinishing() {
        // True from the moment finish is called, not only once the screen is destroyed.
        // isActivityAlive, isPageGone and isFinishedState are all built on it.
        return isFinishing() || isDestroyed();
    }

    public boolean isActivityAlive() {
        return !isActivityFinishing();
    }

    public boolean isPageGone() {
        return isActivityFinishing();
    }

    public boolean isFinishedState() {
        return isActivityFinishing();
    }

    // ---- toasts ----

    public void showToast(String message) {
        // Delegates to ScreenState, so it needs onCreate to have built it. Every toast name in
        // this group except showLongToast and showCenterToast ends here.
        screenState.toast(message);
    }

    public void showToast(int resId) {
        // Turns the resource id into text with getString; an unknown id throws
        // Resources.NotFoundException.
        showToast(getString(resId));
    }

    public void showToastMessage(String message) {
        showToast(message);
    }

    public void showToastRes(int resId) {
        showToast(resId);
    }

    public void showToastById(int resId) {
        showToast(resId);
    }

    public void showToastResource(int resId) {
        showToast(resId);
    }

    public void toast(int resId) {
        showToast(resId);
    }

    public void showInfoToast(int resId) {
        showToast(resId);
    }

    public void showEmptyToast(int resId) {
        showToast(resId);
    }

    public void showNoDataToast(int resId) {
        showToast(resId);
    }

    public void showMessage(int resId) {
        showToast(resId);
    }

    /**
     * The code-and-message form goes to showErrorToast, unlike the other showMessage forms, which
     * show their text as is.
     */
    public void showMessage(int code, String message) {
        showErrorToast(code, message);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    public void showErrorMessage(String message) {
        showToast(message);
    }

    public void showError(int resId) {
        showToast(resId);
    }

    public void showWarning(int resId) {
        showToast(resId);
    }

    public void showHint(String message) {
        showToast(message);
    }

    public void showErrorTip(String message) {
        showToast(message);
    }

    public void showError(String message) {
        showToast(message);
    }

    public void showEmptyMessage(String message) {
        showToast(message);
    }

    public void showLongToast(int resId) {
        // These two bypass ScreenState and call ToastUtils directly for the long and the centred
        // style.
        ToastUtils.showLongToast(resId);
    }

    public void showCenterToast(int resId) {
        ToastUtils.showCenterToast(resId);
    }

    public void showErrorToast(int code, String message) {
        // Uses get_data_fail as the fallback text for ScreenState.errorText.
        showErrorToast(code, message, R.string.get_data_fail);
    }

    public void showErrorToast(int code, String message, int fallbackRes) {
        // The loading dialog is dismissed before the toast, so a failed request's dialog does not
        // stay up beside its message.
        dismissLoadingDialog();
        showToast(screenState.errorText(code, message, fallbackRes));
    }

    public void showErrorToastWithMessage(int code, String message, String fallback) {
        dismissLoadingDialog();
        // Shows the fallback for a network error code or an empty message, and the server's
        // message otherwise. For example, a non-network code with "busy" shows "busy".
        showToast(ScreenState.isNetworkError(code) || TextUtils.isEmpty(message) ? fallback : message);
    }

    public void showErrorMessage(int code, String message, String fallback) {
        showErrorToastWithMessage(code, message, fallback);
    }

    /**
     * The names from here through showErrorMessage with a resource fallback forward unchanged to
     * the three-argument showErrorToast.
     */
    public void showErrorToastRes(int code, String message, int fallbackRes) {
        showErrorToast(code, message, fallbackRes);
    }

    public void showFailureWithRes(int code, String message, int fallbackRes) {
        showErrorToast(code, message, fallbackRes);
    }

    public void showRequestFailure(int code, String message, int fallbackRes) {
        showErrorToast(code, message, fallbackRes);
    }

    public void showFailureToast(int code, String message, int fallbackRes) {
        showErrorToast(code, message, fallbackRes);
    }

    public void showErrorWithRes(int code, String message, int fallbackRes) {
        showErrorToast(code, message, fallbackRes);
    }

    public void showRequestError(int code, String message, int fallbackRes) {
        showErrorToast(code, message, fallbackRes);
    }

    public void showErrorMessage(int code, String message, int fallbackRes) {
        showErrorToast(code, message, fallbackRes);
    }

    /**
     * The code-and-message error names from here on use the default fallback of showErrorToast.
     */
    public void showRequestError(int code, String message) {
        showErrorToast(code, message);
    }

    public void showErrorMessage(int code, String message) {
        showErrorToast(code, message);
    }

    /**
     * This single-int form takes its argument as a string resource and shows a plain toast,
     * without dismissing the dialog the way the code-and-message forms do.
     */
    public void showErrorMessage(int resId) {
        showToast(resId);
    }

    public void showLoadErrorToast(int code, String message) {
        showErrorToast(code, message);
    }

    public void showRequestErrorToast(int code, String message) {
        showErrorToast(code, message);
    }

    public void toastRequestError(int code, String message) {
        showErrorToast(code, message);
    }

    public void toastError(int code, String message) {
        showErrorToast(code, message);
    }

    public void showFailureMessage(int code, String message) {
        showErrorToast(code, message);
    }

    public void showServerError(int code, String message) {
        showErrorToast(code, message);
    }

    public void showError(int code, String message) {
        showErrorToast(code, message);
    }

    public void showFailure(int code, String message) {
        showErrorToast(code, message);
    }

    public void onRequestError(int code, String message) {
        showErrorToast(code, message);
    }

    public void handleRequestError(int code, String message) {
        showErrorToast(code, message);
    }

    // ---- loading dialog ----

    public void showLoadingDialog(String message) {
        // Skipped once the screen is finishing or destroyed, so no dialog is opened on a closing
        // window.
        if (!isActivityFinishing()) {
            screenState.showDialog(message);
        }
    }

    public void showLoadingDialog() {
        // A null message leaves the dialog's text to ScreenState.
        showLoadingDialog(null);
    }

    public void dismissLoadingDialog() {
        // screenState is null before onCreate builds it, and this method is also reached from
        // onDestroy and the error toasts.
        if (screenState != null) {
            screenState.dismissDialog();
        }
    }

    public void showLoadingDialogWithMessage(String message) {
        showLoadingDialog(message);
    }

    public void showLoading(String message) {
        showLoadingDialog(message);
    }

    /**
     * The show names in this group all open the dialog with no message.
     */
    public void showProgressDialog() {
        showLoadingDialog();
    }

    public void showProgress() {
        showLoadingDialog();
    }

    public void showActionLoading() {
        showLoadingDialog();
    }

    public void showSendingDialog() {
        showLoadingDialog();
    }

    public void showSubmitLoading() {
        showLoadingDialog();
    }

    /**
     * Every name from here to dismissDialog closes the dialog through dismissLoadingDialog.
     */
    public void dismissProgressDialog() {
        dismissLoadingDialog();
    }

    public void hideProgressDialog() {
        dismissLoadingDialog();
    }

    public void hideProgress() {
        dismissLoadingDialog();
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    public void hideActionLoading() {
        dismissLoadingDialog();
    }

    public void finishLoading() {
        dismissLoadingDialog();
    }

    public void dismissDialog() {
        dismissLoadingDialog();
    }

    // ---- state overlay ----

    protected void showState(int state, String message) {
        // Every overlay method below ends here with one of the EmptyLayout states and an optional
        // message.
        screenState.show(state, message);
    }

    public void setRetryListener(View.OnClickListener listener) {
        // Replaces the retry button's action for this screen; the three names below forward to it.
        screenState.setRetryListener(listener);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    public void setOnReloadClickListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    /** The loading dialog: the screens end it by dismissLoading as well as by hideLoading or a state. */
    public void showLoading() {
        showLoadingDialog();
    }

    public void showLoadingView() {
        // The overlay's loading state covers the content inside the screen, unlike the dialog that
        // showLoading opens.
        showState(EmptyLayout.STATE_LOADING, null);
    }

    public void showLoadingLayout() {
        showLoadingView();
    }

    public void hideLoadingState() {
        // Every hide and show-content name below maps to STATE_SUCCESS; none of them calls
        // dismissLoadingDialog.
        showState(EmptyLayout.STATE_SUCCESS, null);
    }

    public void hideLoading() {
        hideLoadingState();
    }

    public void hideLoadingView() {
        hideLoadingState();
    }

    public void hideLoadingLayout() {
        hideLoadingState();
    }

    public void hideLoadingForData() {
        hideLoadingState();
    }

    public void hideLoadingAndShowContent() {
        hideLoadingState();
    }

    public void showContent() {
        hideLoadingState();
    }

    public void showContentView() {
        hideLoadingState();
    }

    public void showContentLayout() {
        hideLoadingState();
    }

    public void resetState() {
        hideLoadingState();
    }

    /**
     * The error-state names that take a resource id convert it with getString and then take this
     * path.
     */
    public void showErrorState(String message) {
        showState(EmptyLayout.STATE_ERROR, message);
    }

    public void showErrorStateRes(int resId) {
        showErrorState(getString(resId));
    }

    public void showErrorView(String message) {
        showErrorState(message);
    }

    public void showErrorView(int resId) {
        showErrorStateRes(resId);
    }

    public void showErrorPage(String message) {
        showErrorState(message);
    }

    public void showErrorPage(int resId) {
        showErrorStateRes(resId);
    }

    public void showErrorLayout(String message) {
        showErrorState(message);
    }

    public void showErrorLayoutRes(int resId) {
        showErrorStateRes(resId);
    }

    public void showLoadFailView(int resId) {
        showErrorStateRes(resId);
    }

    public void showLoadFailed(int resId) {
        showErrorStateRes(resId);
    }

    public void showNetworkErrorState(String message) {
        // The network-error state, which handleError picks for a network failure code.
        showState(EmptyLayout.STATE_NETWORK_ERROR, message);
    }

    public void showNetworkErrorStateRes(int resId) {
        showNetworkErrorState(getString(resId));
    }

    public void showNetworkError(int resId) {
        showNetworkErrorStateRes(resId);
    }

    /**
     * A failed load: the network error state for a network failure, else the error state with the
     * server's message.
     */
    public void handleError(int code, String message) {
        // ScreenState.isNetworkError decides the branch. A network failure shows the fixed
        // network_exception text; any other code shows the server's message through errorText,
        // with get_data_fail as the fallback.
        if (ScreenState.isNetworkError(code)) {
            showNetworkErrorStateRes(R.string.network_exception);
        } else {
            showErrorState(screenState.errorText(code, message, R.string.get_data_fail));
        }
    }

    /** A failed action: a toast with the server's message, or the fallback. */
    public void handleError(int code, String message, int fallbackRes) {
        // This three-argument form shows a toast rather than an overlay, and it also dismisses the
        // loading dialog.
        showErrorToast(code, message, fallbackRes);
    }

    /**
     * The page, view and layout names that take a code and a message share handleError's branch,
     * while their single-argument forms show the error state directly.
     */
    public void showErrorPage(int code, String message) {
        handleError(code, message);
    }

    public void showErrorView(int code, String message) {
        handleError(code, message);
    }

    public void showErrorLayout(int code, String message) {
        handleError(code, message);
    }

    public void showRequestErrorView(int code, String message) {
        handleError(code, message);
    }

    public void showEmptyView(String message) {
        // The empty state; the resource-id forms below convert their id with getString and end
        // here.
        showState(EmptyLayout.STATE_EMPTY, message);
    }

    public void showEmptyView(int resId) {
        showEmptyView(getString(resId));
    }

    public void showEmpty(String message) {
        showEmptyView(message);
    }

    public void showEmpty(int resId) {
        showEmptyView(resId);
    }

    public void showEmptyTip(String message) {
        showEmptyView(message);
    }

    public void showEmptyTip(int resId) {
        showEmptyView(resId);
    }

    public void showEmptyLayout(String message) {
        showEmptyView(message);
    }

    public void showEmptyPage(int resId) {
        showEmptyView(resId);
    }

    public void showEmptyRes(int resId) {
        showEmptyView(resId);
    }

    public void showEmptyResource(int resId) {
        showEmptyView(resId);
    }

    public void showEmptyStateRes(int resId) {
        showEmptyView(resId);
    }

    public void showEmptyDataStateRes(int resId) {
        // Like every empty name in this group, ends in STATE_EMPTY with the resource's text.
        showEmptyView(resId);
    }
}
