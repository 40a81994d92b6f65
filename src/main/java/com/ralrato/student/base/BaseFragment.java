/*
 * Wraps each fragment's inflated layout in a FrameLayout together with a ScreenState, which holds
 * the toasts, the loading dialog and the state overlay, and sends its retry to onReload. onCreate
 * runs the argument hooks, and onCreateView inflates, binds and then runs the setup and init hooks
 * in a fixed order. onViewCreated and setUserVisibleHint both call one check that fires the lazy
 * load at most once per view. The many toast, dialog and state methods are aliases that end in
 * showToast, showLoadingDialog, dismissLoadingDialog or showState, and each does nothing before
 * the first view is made.
 */
package com.ralrato.student.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.EmptyLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the student fragments: reads its arguments, shows the layout of getLayoutId() with its
 * views bound, runs the setup hooks, and loads lazily (onLazyLoad) the first time it is visible
 * with its view made. Like BaseActivity it has a toast, a loading dialog and a state overlay over
 * its content.
 */
public abstract class BaseFragment extends BaseVPFragment {
    /**
     * Both context fields hold the same Context, set in onAttach, and are null before it.
     */
    protected Context context;
    protected Context mContext;
    protected View rootView;
    protected Unbinder unbinder;
    /** The state overlay over the content, under the names the fragments use. */
    protected EmptyLayout emptyLayout;
    protected EmptyLayout emptyView;
    protected EmptyLayout stateLayout;
    /**
     * Created in onCreateView and null until then, which is why every helper below checks it
     * before use.
     */
    private ScreenState screenState;
    /**
     * viewMade and lazyLoaded are the two flags lazyLoadIfVisible relies on; onDestroyView clears
     * both, so a remade view loads lazily again.
     */
    private boolean viewMade;
    private boolean lazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three argument hooks run in this order before any view exists, so fields they set
        // are ready for the view hooks in onCreateView.
        initArguments();
        readArguments();
        parseArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the returned frame, not this layout, is what
        // the fragment manager attaches; the frame gives ScreenState a container that holds the
        // content.
        rootView = inflater.inflate(getLayoutId(), container, false);
        FrameLayout frame = new FrameLayout(inflater.getContext());
        frame.addView(rootView);
        // The Runnable calls onReload at click time, so a subclass override is the one that runs.
        screenState = new ScreenState(inflater.getContext(), frame, new Runnable() {
            @Override
            public void run() {
                onReload();
            }
        });
        // All three overlay fields point to one object, so subclasses may use any of the names.
        emptyLayout = emptyView = stateLayout = screenState.stateLayout;
        // Binding comes before setUp and the init hooks, so bound views are set when they run; the
        // hook order is setUp, initViews, initView, initListeners, initData, loadData.
        unbinder = ButterKnife.bind(this, rootView);
        setUp();
        initViews(inflater);
        initView(inflater);
        initListeners();
        initData();
        // loadData runs on every view creation, before onViewCreated and so before onLazyLoad; a
        // fragment that loads here loads even when it is not visible.
        loadData();
        return frame;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Marks the view as made, then tries the lazy load in case the visible hint was already
        // true.
        viewMade = true;
        lazyLoadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may change before the view exists or after it; checking here covers the case
        // where the view came first.
        lazyLoadIfVisible();
    }

    private void lazyLoadIfVisible() {
        // With viewMade false the hooks would meet unbound views, and setting lazyLoaded before
        // the calls keeps a nested hint change from firing twice. Example: hint true and then the
        // view made fires once in onViewCreated; with the view made, hints false, true, false,
        // true fire only on the first true.
        if (viewMade && getUserVisibleHint() && !lazyLoaded) {
            lazyLoaded = true;
            onLazyLoad();
            onFirstVisible();
        }
    }

    @Override
    public void onDestroyView() {
        // The loading dialog is closed so it does not outlive the view, and the flags are cleared
        // before the views are unbound.
        dismissLoadingDialog();
        viewMade = false;
        lazyLoaded = false;
        super.onDestroyView();
        // The null check and the reset make a second call harmless.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** Runs after the views are bound and before the hooks; BaseMvpFragment injects here. */
    void setUp() {
    }

    /**
     * Layout resource inflated in onCreateView; every subclass must supply it.
     */
    protected abstract int getLayoutId();

    protected void initArguments() {
    }

    protected void readArguments() {
    }

    protected void parseArguments() {
    }

    protected void initViews(LayoutInflater inflater) {
    }

    protected void initView(LayoutInflater inflater) {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /** Runs once the fragment is first visible with its view made (again after the view is remade). */
    protected void onLazyLoad() {
    }

    /**
     * Called right after onLazyLoad, on the same occasions.
     */
    protected void onFirstVisible() {
    }

    /** Called by the retry button of the error states when no retry listener is set. */
    protected void onReload() {
    }

    protected void refresh() {
    }

    /** The tab that holds this fragment hides it (ReadFragment's tab switch): its visible period ends. */
    public void pauseFragment() {
        // Clearing the hint leaves lazyLoaded set, so a later resumeFragment fires no new lazy
        // load on the same view.
        setUserVisibleHint(false);
    }

    /** The tab shows this fragment again. */
    public void resumeFragment() {
        // Fires onLazyLoad only if it has not yet run for the current view.
        setUserVisibleHint(true);
    }

    // ---- toasts ----

    public void showToast(String message) {
        // Before the first onCreateView there is no ScreenState, and the toast is dropped without
        // notice.
        if (screenState != null) {
            screenState.toast(message);
        }
    }

    public void showToast(int resId) {
        // getString resolves through the attached context, so call the resource overloads only
        // while the fragment is attached.
        showToast(getString(resId));
    }

    public void showToastMessage(String message) {
        showToast(message);
    }

    public void showToastRes(int resId) {
        showToast(resId);
    }

    public void showMessage(String message) {
        showToast(message);
    }

    /**
     * The error aliases below all end in showErrorToast, with get_data_fail as the fallback text
     * unless one is passed.
     */
    public void onRequestError(int code, String message) {
        showErrorToast(code, message);
    }

    public void showLoadMoreError(int code, String message) {
        showErrorToast(code, message);
    }

    public void showErrorToast(int code, String message) {
        showErrorToast(code, message, R.string.get_data_fail);
    }

    public void showErrorToast(int code, String message, int fallbackRes) {
        // A failed request also closes its loading dialog here, so callers need not dismiss it
        // separately.
        dismissLoadingDialog();
        if (screenState != null) {
            showToast(screenState.errorText(code, message, fallbackRes));
        }
    }

    public void showErrorToastRes(int code, String message, int fallbackRes) {
        showErrorToast(code, message, fallbackRes);
    }

    public void showRequestError(int code, String message) {
        showErrorToast(code, message);
    }

    public void showErrorMessage(int code, String message) {
        showErrorToast(code, message);
    }

    /**
     * Unlike the overloads that take a code, this one neither closes the dialog nor applies a
     * fallback text.
     */
    public void showErrorMessage(String message) {
        showToast(message);
    }

    public void showErrorMessage(int resId) {
        showToast(resId);
    }

    public void showRequestError(int code, String message, int fallbackRes) {
        showErrorToast(code, message, fallbackRes);
    }

    public void showError(int code, String message) {
        showErrorToast(code, message);
    }

    // ---- loading dialog ----

    public void showLoadingDialog(String message) {
        // isAdded keeps a dialog from opening for a fragment no longer attached; dismissal has no
        // such check, so it can still close one.
        if (screenState != null && isAdded()) {
            screenState.showDialog(message);
        }
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialogWithMessage(String message) {
        showLoadingDialog(message);
    }

    public void dismissLoadingDialog() {
        if (screenState != null) {
            screenState.dismissDialog();
        }
    }

    public void finishLoading() {
        dismissLoadingDialog();
    }

    public void hideLoadingDialog() {
        dismissLoadingDialog();
    }

    // ---- state overlay ----

    protected void showState(int state, String message) {
        // Every state alias below maps to an EmptyLayout constant through here, and nothing
        // happens before the view exists.
        if (screenState != null) {
            screenState.show(state, message);
        }
    }

    /**
     * Must be called after onCreateView; before it screenState is null and the listener is
     * dropped.
     */
    public void setRetryListener(View.OnClickListener listener) {
        if (screenState != null) {
            screenState.setRetryListener(listener);
        }
    }

    public void setOnRetryListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        setRetryListener(listener);
    }

    public void showLoading() {
        showState(EmptyLayout.STATE_LOADING, null);
    }

    public void showLoadingView() {
        showLoading();
    }

    public void hideLoadingState() {
        // STATE_SUCCESS is the state every hide-loading and show-content alias ends in.
        showState(EmptyLayout.STATE_SUCCESS, null);
    }

    public void hideLoading() {
        hideLoadingState();
    }

    public void hideLoadingView() {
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

    public void showErrorPage(int resId) {
        showErrorStateRes(resId);
    }

    public void showError(int resId) {
        showErrorStateRes(resId);
    }

    public void showNetworkErrorState(String message) {
        showState(EmptyLayout.STATE_NETWORK_ERROR, message);
    }

    public void showNetworkErrorStateRes(int resId) {
        showNetworkErrorState(getString(resId));
    }

    /**
     * A failed load: the network error state for a network failure, else the error state with the
     * server's message.
     */
    public void handleError(int code, String message) {
        // Only the code decides the branch. Example: a code that ScreenState counts as a network
        // failure shows network_exception whatever the message says; any other code shows the text
        // errorText builds, with get_data_fail as the fallback.
        if (ScreenState.isNetworkError(code)) {
            showNetworkErrorStateRes(R.string.network_exception);
        } else if (screenState != null) {
            showErrorState(screenState.errorText(code, message, R.string.get_data_fail));
        }
    }

    public void showEmptyView(String message) {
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

    public void showEmptyStateRes(int resId) {
        showEmptyView(resId);
    }
}
