/*
 * Base activity that gives reader screens swipe-back navigation, a translucent status bar,
 * dispatch of request-result messages and reusable prompt views placed inside RelativeLayout
 * containers. init() builds the shared helpers and the ReaderHandler, then sets up swipe-back and
 * the status-bar flag. onPostCreate, findViewById and the swipe-back accessors all use the
 * swipeBackHelper that init() creates, so init() must have run before them. Results posted to
 * handler pass through ReaderHandler, which hides the loading view, clears loading and routes
 * success and failure codes to onDataMessage and onErrorMessage. Prompt views are cached per
 * container in errorViews, and their buttons fan refresh, resume or pause calls out through the
 * fragment tree.
 */
package com.dangdang.reader.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dangdang.event.EventBus;
import com.dangdang.reader.R;
import com.dangdang.reader.analytics.ReaderHelper;
import com.dangdang.reader.buybook.BookPresenter;
import com.dangdang.reader.request.ParamType;
import com.dangdang.reader.request.RequestEntry;
import com.dangdang.reader.util.ApiConfig;
import com.dangdang.reader.util.AppCacheStore;
import com.dangdang.reader.util.ImageUrlUtil;
import com.dangdang.reader.util.LoginManager;
import com.dangdang.reader.view.LoadingView;
import com.dangdang.reader.view.PromptView;
import com.dangdang.zframework.BaseActivity;
import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.network.image.ImageLoader2;
import com.dangdang.zframework.util.ClickUtil;
import com.dangdang.zframework.util.DensityUtils;
import com.dangdang.zframework.util.SystemBarHelper;
import com.dangdang.zframework.view.BaseDialog;

import java.lang.ref.WeakReference;
import java.util.List;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public abstract class BaseReaderActivity extends BaseActivity implements SwipeBackActivityBase {
    public static final int TYPE_LOADING = 2;
    public static final int TYPE_ERROR = 3;
    protected Context context;
    protected String className;
    protected Handler handler;
    protected boolean isBusy;
    /**
     * Cleared by ReaderHandler on every message it handles for a live activity, whether or not the
     * message carries a RequestEntry.
     */
    protected boolean loading = false;
    /**
     * Holds one PromptView per RelativeLayout, keyed by that layout's hashCode(), so repeated
     * errors in the same container reuse and update a single view instead of stacking new ones;
     * removePromptView drops the entry.
     */
    private SparseArray<PromptView> errorViews = new SparseArray<PromptView>();
    final int maxCacheSize = 10;
    /**
     * Per activity, so each ReaderHandler reads only the setting of its own activity.
     */
    private boolean sRemoveViewsOnMessage; // 收到消息时是否隐藏加载视图
    private SwipeBackActivityHelper swipeBackHelper;
    /**
     * Fallback anchor for addViewBelowAnchor when the caller passes no positive anchor; while it
     * is 0, prompts are placed from the top of the container.
     */
    private int anchorId;
    protected LoginManager loginManager;
    protected ReaderHelper readerHelper;
    protected AppCacheStore readerStore;
    protected BookPresenter readerManager;
    /**
     * Set by both setContentView overloads and used by showLoading, hideLoading and ReaderHandler;
     * the content root must be a ViewGroup or the cast throws ClassCastException.
     */
    protected ViewGroup rootView;
    protected SystemBarHelper systemBarHelper;

    /**
     * Any throwable from the framework onCreate or from EventBus registration is logged, and the
     * activity finishes instead of crashing; the bus is told only when ApiConfig enables it,
     * matching the resumed and destroyed calls later.
     */
    protected void onCreate(Bundle savedInstanceState){
        try{
            super.onCreate(savedInstanceState);
            if (ApiConfig.isEventBusEnabled()){
                EventBus.getInstance(this).onActivityCreated(this);
            }
        }catch (Throwable e){
            ThrowableExtension.printStackTrace(e);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Order matters here: initSwipeBack() creates swipeBackHelper, which onPostCreate,
     * findViewById and getSwipeBackLayout later dereference, and sRemoveViewsOnMessage is read
     * once from shouldRecycleViews().
     */
    @Override
    protected void init() {
        super.init();
        className = getClass().getName();
        context = this;
        setLoadingStyle(BaseActivity.LoadingStyle.ProgressBar);
        handler = new ReaderHandler(this); // 消息机制
        sRemoveViewsOnMessage = shouldRecycleViews(); // 收到消息时是否隐藏加载视图
        readerHelper = new ReaderHelper(this);
        readerManager = BookPresenter.getInstance(this);
        // Login and cache helpers receive the application context, so they are not tied to this
        // activity instance.
        Context app = getApplicationContext();
        loginManager = new LoginManager(app);
        readerStore = new AppCacheStore(app);

        // Plays the enter animation pair; finish() plays the matching exit pair under the same
        // hook.
        if (isActivityAnimated()){
            overridePendingTransition(R.anim.book_review_activity_in, R.anim.book_review_group_activity_out);
        }

        initSwipeBack();
        initTranslucentStatus();
    }

    /**
     * Uses a left-edge drag zone of 10dp rounded to pixels, e.g. density 2.75 gives (int)(27.5 +
     * 0.5) = 28 px and density 1.5 gives (int)(15.5) = 15 px.
     */
    private void initSwipeBack() {
        swipeBackHelper = new SwipeBackActivityHelper(this);
        // Must run before getSwipeBackLayout() is used below, since it reads the layout from this helper.
        swipeBackHelper.onActivityCreate();
        float density = getResources().getDisplayMetrics().density;
        int defaultEdgeSize = (int) (density * 10 + 0.5f);
        getSwipeBackLayout().setEdgeSize(defaultEdgeSize); // 设置滑动区域
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT); // 左边缘
        // Subclasses turn the gesture off by overriding isSwipeBackAllowed().
        setSwipeBackEnable(isSwipeBackAllowed()); // 设置是否支持滑动返回功能
    }

    /**
     * Adds FLAG_TRANSLUCENT_STATUS on API 19 and newer so content can draw under the status bar;
     * older versions are left unchanged.
     */
    private void initTranslucentStatus() {
        if (isKitKatOrLater() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            setTranslucentStatus(true);
        }
    }

    /**
     * 判断android版本是否支持4.4及以后的android版本
     */
    public boolean isKitKatOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * 是否让内容块适应系统窗口(状态栏)
     */
    protected boolean shouldFitSystemWindows() {
        return true;
    }

    /**
     * 状态栏背景颜色
     */
    protected int getTitleBgColor() {
        return R.color.title_bg;
    }

    /**
     * Toggles only the translucent-status bit, leaving the other window flags intact, and
     * reapplies the attributes so the window picks up the change.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on){
            winParams.flags |= bits;
        } else{
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * activity切换动画，默认使用
     */
    protected boolean isActivityAnimated() {
        return true;
    }

    /**
     * Inflates with a null parent so the root can be stored in rootView and given
     * fitsSystemWindows before the framework attaches it.
     */
    public void setContentView(int layoutResID) {
        super.setContentView(inflateContentView(layoutResID));
    }

    /**
     * Does the same bookkeeping as the layout-id overload; the view must be a ViewGroup for the
     * cast to succeed.
     */
    public void setContentView(View contentView) {
        rootView = (ViewGroup) contentView;
        setFitsSystemWindows(contentView);
        super.setContentView(contentView);
    }

    private View inflateContentView(int layoutResID) {
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        rootView = (ViewGroup) view;
        setFitsSystemWindows(rootView);
        return view;
    }

    /**
     * 设置根容器是否适应系统窗口
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public void setFitsSystemWindows(View v) {
        // This only ever sets the flag to true; below API 19, or when shouldFitSystemWindows() is
        // false, the view keeps its current setting.
        if (isKitKatOrLater()){
            if (shouldFitSystemWindows()){ // 是否让内容块适应系统窗口(状态栏)
                v.setFitsSystemWindows(true);
            }
        }
    }

    @Override
    public void finish() {
        // The exit transition is overridden right after super.finish(), where it applies to this
        // finish; DensityUtils is notified last.
        super.finish();
        if (isActivityAnimated()){
            overridePendingTransition(R.anim.book_review_group_activity_in, R.anim.book_review_activity_out);
        }

        DensityUtils.onActivityFinish(this);
    }

    /**
     * Holds the activity through a WeakReference so queued messages do not keep it reachable; once
     * it is collected, messages are dropped unhandled.
     */
    static class ReaderHandler extends Handler{
        private final WeakReference<BaseReaderActivity> activityRef;

        ReaderHandler(BaseReaderActivity activity){
            activityRef = new WeakReference<BaseReaderActivity>(activity);
        }

        public void handleMessage(Message msg){
            BaseReaderActivity activity = activityRef.get();
            if (activity != null){
                try{
                    // Every message first hides the loading view on rootView (when enabled) and
                    // clears loading, even one that carries no RequestEntry.
                    if (activity.sRemoveViewsOnMessage){ // 收到消息时是否隐藏加载视图
                        activity.hideLoadingView(activity.rootView);
                    }
                    activity.loading = false;
                    // Only messages whose obj is a RequestEntry are routed: what 101 goes to
                    // onDataMessage, 102 to onErrorMessage, other codes only reach the base
                    // Handler; exceptions from these callbacks are caught and logged.
                    if (msg != null && msg.obj instanceof RequestEntry){
                        switch (msg.what){
                            case 101: { // 请求数据成功
                                activity.onDataMessage(msg);
                                break;
                            }
                            case 102: { // 请求数据失败
                                activity.onErrorMessage(msg);
                                break;
                            }
                        }
                        super.handleMessage(msg);
                    }
                }catch (Throwable e){
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
    }

    protected void loadImage(ImageView imageView, String url, int placeholder, String clsPropStr) {
        // The final URL is built from url and clsPropStr, then ImageLoader2 receives it along with
        // the placeholder resource id.
        String imgUrl = ImageUrlUtil.getImageUrl(url, clsPropStr);
        ImageLoader2.getInstance().displayWithResId(imgUrl, imageView, placeholder);
    }

    protected boolean isPreloadEnabled(){
        return false;
    }

    /**
     * 弹出Toast提示
     */
    public void showToastMessage(String msg) {
        DensityUtils.showToast(context, msg);
    }

    /**
     * 弹出Toast提示
     */
    public void showToastResource(int resId) {
        DensityUtils.showToast(context, resId);
    }

    protected void logDebug(String msg) {
        Logger.d(getClass().getSimpleName(), msg);
    }

    protected void logError(String msg) {
        Logger.e(getClass().getSimpleName(), msg);
    }

    /**
     * 设置内容页面视图锚点view的id
     */
    protected void setAnchorId(int anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * 显示默认的错误提示信息，点击按钮重新请求网络
     */
    protected void showErrorView(RelativeLayout rLayout, RequestEntry requestEntry, int anchorId) {
        // Nothing is added when createErrorView returns null, that is when the layout, the entry
        // or its type is missing.
        View promptView = createErrorView(rLayout, requestEntry);
        if (promptView != null){
            addViewBelowAnchor(rLayout, promptView, anchorId);
        }
    }

    /**
     * Picks icon and message from the request's statusCode: "9998" gives the no-network pair,
     * "408" the timeout message with the no-network icon, and any other code, e.g. "500", the
     * server-error pair; the button is always the refresh label wired to retryListener.
     */
    protected View createErrorView(RelativeLayout rLayout, RequestEntry requestEntry) {
        View promptView = null;
        if (rLayout != null && requestEntry != null && requestEntry.getType() != null){
            int iconId = R.drawable.icon_error_server;
            int msgId = R.string.error_server;
            int btnId = R.string.refresh;
            ParamType type = requestEntry.getType();
            if ("9998".equals(type.statusCode)){ // 网络错误
                iconId = R.drawable.icon_error_no_net;
                msgId = R.string.error_no_net;
            } else if ("408".equals(type.statusCode)){ // 网络超时
                iconId = R.drawable.icon_error_no_net;
                msgId = R.string.error_net_time_out;
            }
            promptView = obtainPromptView(rLayout, iconId, msgId, btnId, retryListener);
        }
        return promptView;
    }

    /**
     * 创建小样式的错误提示view
     */
    protected View createSmallErrorView(RelativeLayout rLayout, RequestEntry requestEntry) {
        View promptView = null;
        if (rLayout != null && requestEntry != null && requestEntry.getType() != null){
            int iconId = R.drawable.icon_error_server_small;
            int msgId = R.string.error_server;
            int btnId = R.string.refresh;
            ParamType type = requestEntry.getType();
            if ("9998".equals(type.statusCode)){ // 网络错误
                iconId = R.drawable.icon_error_no_net_small;
                msgId = R.string.error_no_net;
            } else if ("408".equals(type.statusCode)){ // 网络超时
                iconId = R.drawable.icon_error_no_net_small;
                msgId = R.string.error_net_time_out;
            }
            promptView = obtainPromptView(rLayout, iconId, msgId, btnId, retryListener);
        }
        return promptView;
    }

    protected void showDefaultErrorView(RelativeLayout rLayout, RequestEntry requestEntry) {
        // Anchor 0 means the prompt goes below anchorId if one was set, otherwise it fills the
        // layout from the top.
        showErrorView(rLayout, requestEntry, 0);
    }

    /**
     * 网络错误，显示默认的自定义提示View
     */
    protected void showPromptView(RelativeLayout rLayout, int iconId, int msgId, int btnId) {
        // No prompt listener is passed and rLayout is not checked here; with a null layout
        // obtainPromptView returns null and addViewBelowAnchor does nothing.
        View promptView = obtainPromptView(rLayout, iconId, msgId, btnId, null);
        addViewBelowAnchor(rLayout, promptView, 0);
    }

    /**
     * 网络错误，显示默认的自定义提示View
     */
    protected void showPromptViewWithListener(RelativeLayout rLayout, int iconId, int msgId, int btnId, View.OnClickListener promptListener, int anchorId) {
        if (rLayout != null){
            View promptView = obtainPromptView(rLayout, iconId, msgId, btnId, promptListener);
            addViewBelowAnchor(rLayout, promptView, anchorId);
        }
    }

    /**
     * 无数据，显示默认的自定义提示View
     */
    protected void showPromptViewWithIcon(RelativeLayout rLayout, int iconId, int msgId, int txtId, int btnId, View.OnClickListener promptListener) {
        if (rLayout != null){
            // msgId becomes the text, txtId the left button id and btnId the right button id of
            // obtainPromptViewWithIcon.
            View promptView = obtainPromptViewWithIcon(rLayout, iconId, msgId, txtId, btnId, promptListener);
            addViewBelowAnchor(rLayout, promptView, 0);
        }
    }

    /**
     * 添加提示view 父控件必须是RelativeLayout
     */
    protected void addViewBelowAnchor(RelativeLayout rLayout, View view, int anchor) {
        // The view fills the layout; an explicit anchor > 0 wins, else a stored anchorId > 0, else
        // no BELOW rule is added. E.g. anchor 0 with anchorId set to a title bar id places the
        // prompt under that bar.
        if (rLayout != null && view != null){
            RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (anchor > 0){
                rlParams.addRule(RelativeLayout.BELOW, anchor);
            } else if (anchorId > 0){
                rlParams.addRule(RelativeLayout.BELOW, anchorId);
            }
            rLayout.addView(view, rlParams);
        }
    }

    /**
     * Shared handler for prompt buttons that ignores rapid repeat taps. The main button runs
     * onPromptButtonClick then onRefresh across the fragment tree, the left runs onLeftButtonClick
     * then onResumeData, and the right runs onRightButtonClick then onPauseData; the fragment list
     * is fetched before the subclass hook runs.
     */
    private View.OnClickListener retryListener = new View.OnClickListener(){
        public void onClick(View v){
            if (!ClickUtil.isFastDoubleClick()){ // 确保方法不会被多次执行
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                int id = v.getId();
                if (id == R.id.prompt_btn){
                    onPromptButtonClick(); // 点击事件子类实现
                    startFragments(fragments); // 通知页面刷新数据
                } else if (id == R.id.left_btn){
                    onLeftButtonClick(); // 点击事件子类实现
                    resumeFragments(fragments);
                } else if (id == R.id.right_btn){
                    onRightButtonClick(); // 点击事件子类实现
                    destroyFragments(fragments);
                }
            }
        }
    };

    /**
     * Reuses and updates the layout's cached PromptView, or creates and caches one, then detaches
     * it from any parent and makes it visible; returns null only when rLayout is null.
     */
    protected View obtainPromptView(RelativeLayout rLayout, int iconId, int txtId, int btnId, View.OnClickListener promptListener) {
        View view = null;
        if (rLayout != null){
            PromptView proView = errorViews.get(rLayout.hashCode(), null);
            if (proView == null){
                proView = new PromptView(this);
                proView.showPrompt(iconId, txtId, btnId, promptListener, retryListener);
                errorViews.put(rLayout.hashCode(), proView);
            }else{
                proView.updatePrompt(iconId, txtId, btnId, promptListener, retryListener);
            }

            // Detaching is needed because addView throws IllegalStateException for a child that
            // already has a parent.
            if (proView.getView().getParent() != null){
                ((ViewGroup) proView.getView().getParent()).removeView(proView.getView());
            }
            proView.getView().setVisibility(View.VISIBLE);
            view = proView.getView();
        }

        return view;
    }

    /**
     * Uses the same caching and detaching as obtainPromptView, filled in the two-side-button form;
     * the cache is shared, so calling this after obtainPromptView for the same layout reconfigures
     * that same view.
     */
    protected View obtainPromptViewWithIcon(RelativeLayout rLayout, int iconId, int txtId, int leftBtnId, int rghBtnId, View.OnClickListener promptListener) {
        View view = null;
        if (rLayout != null){
            PromptView proView = errorViews.get(rLayout.hashCode(), null);
            if (proView == null){
                proView = new PromptView(this);
                proView.showPromptWithSideButtons(iconId, txtId, leftBtnId, rghBtnId, promptListener, retryListener);
                errorViews.put(rLayout.hashCode(), proView);
            }else{
                proView.updatePromptWithSideButtons(iconId, txtId, leftBtnId, rghBtnId, promptListener, retryListener);
            }

            if (proView.getView().getParent() != null){
                ((ViewGroup) proView.getView().getParent()).removeView(proView.getView());
            }
            proView.getView().setVisibility(View.VISIBLE);
            view = proView.getView();
        }

        return view;
    }

    /**
     * Uses the same caching and detaching again, filling the view with a main button plus both
     * side buttons.
     */
    protected View obtainPromptViewWithIconAndPadding(RelativeLayout rLayout, int iconId, int msgId, int btnId, int leftBtnId, int rghBtnId, View.OnClickListener promptListener) {
        View view = null;
        if (rLayout != null){
            PromptView proView = errorViews.get(rLayout.hashCode(), null);
            if (proView == null){
                proView = new PromptView(this);
                proView.showFullPrompt(iconId, msgId, btnId, leftBtnId, rghBtnId,
                        promptListener, retryListener);
                errorViews.put(rLayout.hashCode(), proView);
            }else{
                proView.updateFullPrompt(iconId, msgId, btnId, leftBtnId, rghBtnId,
                        promptListener, retryListener);
            }

            if (proView.getView().getParent() != null){
                ((ViewGroup) proView.getView().getParent()).removeView(proView.getView());
            }
            proView.getView().setVisibility(View.VISIBLE);
            view = proView.getView();
        }

        return view;
    }

    /**
     * Drops the cache entry and detaches the view from this layout, so the next obtain call builds
     * a fresh PromptView.
     */
    protected void removePromptView(RelativeLayout rLayout) {
        if (rLayout != null){
            PromptView proView = errorViews.get(rLayout.hashCode(), null);
            if (proView != null && proView.getView() != null){
                errorViews.remove(rLayout.hashCode());
                rLayout.removeView(proView.getView());
            }
        }
    }

    protected void onReloadData() {}

    protected void onSwipeStateChanged(int incomingState) {}

    public void showLoading() {
        // -1 is passed as the loading type; nothing happens until setContentView has set rootView.
        if (rootView != null){
            showLoadingView(rootView, -1);
        }
    }

    public void hideLoading() {
        if (rootView != null){
            super.hideLoadingView(rootView);
        }
    }

    /**
     * Any prompt in a RelativeLayout container is removed first, so a prompt and a loading view
     * are not shown at the same time.
     */
    @Override
    public void showLoadingView(ViewGroup view, int loadingType) {
        if (view != null){
            if (view instanceof RelativeLayout){
                removePromptView((RelativeLayout) view);
            }

            super.showLoadingView(view, loadingType);
        }
    }

    /**
     * 1.当前页面的Fragment调自己相应的方法 2.包含子Fragment的BaseReaderGroupFragment，递归调startFragments
     */
    private void startFragments(List<Fragment> fragments) {
        // Walks depth-first: a fragment that is both a BaseReaderFragment and a
        // BaseReaderGroupFragment gets onRefresh before its children, and a null or empty list
        // ends the recursion.
        if (fragments != null && fragments.size() > 0){
            for (Fragment fragment : fragments){
                if (fragment instanceof BaseReaderFragment){
                    ((BaseReaderFragment) fragment).onRefresh();
                }
                if (fragment instanceof BaseReaderGroupFragment){
                    List<Fragment> fs = ((BaseReaderGroupFragment) fragment).getChildFragmentManager()
                            .getFragments();
                    startFragments(fs);
                }
            }
        }
    }

    /**
     * 1.当前页面的Fragment调自己相应的方法 2.包含子Fragment的BaseReaderGroupFragment，递归调resumeFragments
     */
    private void resumeFragments(List<Fragment> fragments) {
        // Walks the same depth-first order as startFragments, calling onResumeData.
        if (fragments != null && fragments.size() > 0){
            for (Fragment fragment : fragments){
                if (fragment instanceof BaseReaderFragment){
                    ((BaseReaderFragment) fragment).onResumeData();
                }
                if (fragment instanceof BaseReaderGroupFragment){
                    List<Fragment> fs = ((BaseReaderGroupFragment) fragment).getChildFragmentManager()
                            .getFragments();
                    resumeFragments(fs);
                }
            }
        }
    }

    /**
     * 1.当前页面的Fragment调自己相应的方法 2.包含子Fragment的BaseReaderGroupFragment，递归调destroyFragments
     */
    private void destroyFragments(List<Fragment> fragments) {
        // Walks the same depth-first order, calling onPauseData on each BaseReaderFragment.
        if (fragments != null && fragments.size() > 0){
            for (Fragment fragment : fragments){
                if (fragment instanceof BaseReaderFragment){
                    ((BaseReaderFragment) fragment).onPauseData();
                }
                if (fragment instanceof BaseReaderGroupFragment){
                    List<Fragment> fs = ((BaseReaderGroupFragment) fragment).getChildFragmentManager()
                            .getFragments();
                    destroyFragments(fs);
                }
            }
        }
    }

    /**
     * 子类需重写此方法，以使用OnClickListener
     */
    protected void onPromptButtonClick() {}

    /**
     * 子类需重写此方法，以使用OnClickListener
     */
    protected void onLeftButtonClick() {}

    /**
     * 子类需重写此方法，以使用OnClickListener
     */
    protected void onRightButtonClick() {}

    public boolean isLogin() {
        // loginManager is created in init(), so calling this before init() throws
        // NullPointerException.
        return loginManager.isLogin();
    }

    protected ViewGroup getRootView() {
        return rootView;
    }

    /**
     * 收到消息时是否隐藏加载视图
     */
    public boolean shouldRecycleViews() {
        // Read once in init(); a different value returned later does not reach ReaderHandler.
        return true;
    }

    /**
     * Called from ReaderHandler when msg.what is 101, with msg.obj a RequestEntry, after the
     * loading state is cleared.
     */
    public void onDataMessage(Message msg){

    }

    /**
     * Called from ReaderHandler when msg.what is 102, with msg.obj a RequestEntry, after the
     * loading state is cleared.
     */
    public void onErrorMessage(Message errorMessage){

    }

    /**
     * Exceptions during dispatch are logged and the event is reported as consumed (true) instead
     * of crashing.
     */
    public boolean dispatchTouchEvent(MotionEvent ev){
        boolean ret = true;
        try{
            ret = super.dispatchTouchEvent(ev);
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
        return ret;
    }

    public LoginManager getLoginManager() {
        return loginManager;
    }

    @Override
    protected BaseDialog createLoadingDialog(int dialogId){
        // The dialog id is passed through as the LoadingView type.
        LoadingView loadView = new LoadingView(this);
        loadView.setType(dialogId);

        return loadView;
    }

    /**
     * Hides fromFragment, then adds toFragment to container resId on first use or just shows it if
     * already added, so both keep their state; commitAllowingStateLoss lets this run after state
     * is saved, though the change is then not part of the saved state.
     */
    public void switchFragment(int resId, Fragment fromFragment, Fragment toFragment){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (!toFragment.isAdded()){
            ft.hide(fromFragment).add(resId, toFragment).commitAllowingStateLoss();
        } else{
            ft.hide(fromFragment).show(toFragment).commitAllowingStateLoss();
        }
    }

    /**
     * 发送内部广播
     */
    @Override
    public void sendBroadcast(Intent intent){
        if (intent != null){
            boolean isSystemBroad = intent.getBooleanExtra(
                    "is_system_broadcast", false);
            if (!isSystemBroad){
                intent.setPackage(getPackageName());
            }
            super.sendBroadcast(intent);
        }
    }

    protected void onPause(){
        // Subclass pause work runs through afterPause, after the framework pause.
        super.onPause();
        afterPause();
    }

    protected void onResume(){
        super.onResume();
        // afterResume runs before EventBus is told, so subclass resume work is done before the bus
        // sees the activity as resumed.
        afterResume();
        if (ApiConfig.isEventBusEnabled()){
            EventBus.getInstance(this).onActivityResumed(this);
        }
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        if (ApiConfig.isEventBusEnabled()){
            EventBus.getInstance(this).onActivityDestroyed(this);
        }
    }

    @Override
    protected void afterResume() {}

    @Override
    protected void afterPause() {

    }

    // Swipe Back 滑动返回
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // Creates SystemBarHelper after the content is set up, giving it the same fit flag and
        // getTitleBgColor() as the status bar colour resource.
        super.onPostCreate(savedInstanceState);
        swipeBackHelper.onPostCreate();

        systemBarHelper = new SystemBarHelper(this);
        systemBarHelper.setFitsSystemWindows(shouldFitSystemWindows());
        systemBarHelper.setStatusBarColor(getTitleBgColor());
    }

    /**
     * Falls back to the swipe-back helper's lookup when the activity's own views have no match.
     */
    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        if (v == null){
            return swipeBackHelper.findViewById(id);
        }
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    /**
     * Only toggles the gesture; the swipe-back layout stays installed.
     */
    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }

    public boolean isSwipeBackAllowed() {
        return true;
    }

    /**
     * Launch failures, such as no activity matching the intent, are logged and swallowed; the
     * caller gets no signal and no result comes back.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Launch failures are logged and swallowed here as well, so the caller carries on.
        try {
            super.startActivity(intent);
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
