/*
 * Shows the user's lemon tree page in a JS-bridge WebView above a paged class ranking list, and
 * handles the menu, share and navigation actions around them. Loading starts in onLazyLoad.
 * loadTreeData loads the tree URL and asks the presenter for personal data, and showMyData then
 * shows either a join-class prompt or requests the first rank page. Further pages come from
 * onLoadmore into appendRankList, and pageIndex advances after each page that returns rows.
 * Sharing runs from requestShareInfo through loadLemonTreeInfo and showLemonTreeInfo, then
 * shareLemonTree and showShareInfo, to the ShareDialog. The flags firstLoad and loadFailed, shared
 * by the web callbacks and onOffsetChanged, decide when the title bar turns transparent and starts
 * fading.
 */
package com.ralrato.student.user.activity;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.ralrato.reader.base.ServerConfig;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.reader.base.network.NetworkMonitor;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.webView.ExternalDownloadListener;
import com.ralrato.student.base.webView.LemonWebView;
import com.ralrato.student.base.webView.WebLauncher;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.LemonRefreshLayout;
import com.ralrato.student.base.widget.ShareDialog;
import com.ralrato.student.user.adapter.LemonClassRankAdapter;
import com.ralrato.student.user.api.ColorUtils;
import com.ralrato.student.user.api.DialogFactory;
import com.ralrato.student.user.api.UserNavigator;
import com.ralrato.student.user.contract.LemonTreeContract;
import com.ralrato.student.user.entity.ApiUrl;
import com.ralrato.student.user.entity.response.LemonThreeClassRankItem;
import com.ralrato.student.user.entity.response.LemonThreeClassRankList;
import com.ralrato.student.user.entity.response.LemonTreeInfo;
import com.ralrato.student.user.entity.response.LemonTreeShareInfo;
import com.ralrato.student.user.presenter.TreePresenter;
import com.ralrato.student.user.provider.entity.MyDataBean;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view callbacks, the app bar scroll listener that fades the title, and
 * the load-more listener for the rank list.
 */
public class LemonTreeActivity extends SwipeBackActivity<TreePresenter> implements AppBarLayout.OnOffsetChangedListener,
        LemonTreeContract.LemonTreeView, com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener {

    /**
     * Passed as the source tag on every WebLauncher.open call made from this screen.
     */
    public static final String TAG = LemonTreeActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.webView)
    LemonWebView webView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_add_class)
    LinearLayout addClassLayout;
    @BindView(R.id.refreshLayout)
    LemonRefreshLayout refreshLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.title)
    RelativeLayout titleLayout;
    @BindView(R.id.image_menu)
    ImageView menuIv;
    @BindView(R.id.tv_rank)
    TextView rankTv;
    @BindView(R.id.tv_rank_tip)
    TextView rankTipTv;
    @BindView(R.id.rank_empty_layout)
    EmptyLayout rankEmptyLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Created on the first menu tap and reused for later taps.
     */
    private Dialog menuDialog;

    /**
     * One-based number of the next rank page to request. loadTreeData resets it to 1, and it grows
     * only after a page returns rows. Example: page 1 returns rows, pageIndex becomes 2, and the
     * next load-more asks for page 2.
     */
    private int pageIndex = 1;
    /**
     * Built in initViews around rankItems, so it always renders that same list object.
     */
    private LemonClassRankAdapter rankAdapter;
    /**
     * Owned by this activity and shared with rankAdapter. showRankList clears and refills it,
     * appendRankList adds to it, and the adapter must be notified after each change.
     */
    private List<LemonThreeClassRankItem> rankItems = new ArrayList<>();
    private Dialog noTreeDialog;
    private ShareDialog shareDialog;
    /**
     * Cached result of loadLemonTreeInfo. While it is null, requestShareInfo fetches it first. It
     * is cleared on every reload and on the refresh event.
     */
    private LemonTreeInfo treeInfo;
    /**
     * True until the first page load completes without a main-frame error. While true,
     * onOffsetChanged leaves the title alone and the web callbacks may still switch to content.
     */
    private boolean firstLoad = true;
    /**
     * Set by a main-frame load error and reset in loadTreeData. It stops a late page-finished or
     * 100% progress callback from replacing the error state with content.
     */
    private boolean loadFailed = false;
    /**
     * Scroll distance in pixels over which the title fades in. It is set to 200dp in initViews,
     * and it stays 0 before that.
     */
    private int appBarHeight = 0;
    /**
     * Round passed to shareLemonTree. showRankList sets it when a positive round arrives, and
     * requestShareInfo overwrites it from treeInfo.
     */
    private int round = 0;

    @Override
    protected void injectDependencies() {
        getComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lemon_tree;
    }

    /**
     * Runs on the main thread. The join-class message switches to the ranking views and reloads
     * everything. The refresh message reloads the page and drops treeInfo so the next share
     * fetches it again. Any other message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        if (message.getMessage().equals("加入班级成功")) {
            addClassLayout.setVisibility(View.GONE);
            rankTv.setVisibility(View.VISIBLE);
            rankTipTv.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            if (scrollView != null) {
                scrollView.setVisibility(View.GONE);
            }
            loadTreeData();
        } else if (message.getMessage().equals("refresh lemonTree")) {
            if (webView != null) {
                webView.reload();
            }
            // Clearing the cache makes the next share request fetch fresh tree info after the
            // reload.
            treeInfo = null;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removed while paused so offset changes are not handled. onResume adds the listener back.
        if (appBarLayout != null) {
            appBarLayout.removeOnOffsetChangedListener(this);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        titleTv.setText(R.string.my_lemon_tree);
        // The title text starts invisible and only appears as the app bar collapses. The bar stays
        // white until the page first loads.
        titleTv.setTextColor(Color.TRANSPARENT);
        titleLayout.setBackgroundColor(Color.WHITE);
        // The menu stays hidden until the first successful page load shows it.
        menuIv.setVisibility(View.GONE);
        appBarLayout.addOnOffsetChangedListener(this);

        // Only load-more is used, which is why onRefresh is empty.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setOnRefreshLoadmoreListener(this);

        // Each override calls super so BridgeWebViewClient keeps handling the JS bridge.
        webView.setWebViewClient(new BridgeWebViewClient(webView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs only once per load cycle, because firstLoad is cleared here. The null check
                // covers callbacks that arrive after onDestroy has released the WebView.
                if (LemonTreeActivity.this.webView != null && firstLoad && !loadFailed) {
                    titleLayout.setBackgroundColor(Color.TRANSPARENT);
                    menuIv.setVisibility(View.VISIBLE);
                    showContent();
                    firstLoad = false;
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors for sub-resources such as images are passed on without touching state.
                // Only a main-frame error marks the load as failed.
                if (!request.isForMainFrame()) {
                    super.onReceivedError(view, request, error);
                    return;
                }
                // Set before the error state is shown, so later completion callbacks cannot switch
                // to content. The title goes back to white to suit the error page.
                loadFailed = true;
                super.onReceivedError(view, request, error);
                if (titleLayout != null) {
                    titleLayout.setBackgroundColor(Color.WHITE);
                }
                showErrorStateRes(R.string.get_data_fail);
            }

        });

        // Repeats the completion switch from onPageFinished. Whichever arrives first, 100%
        // progress or page finished, does the work, and firstLoad stops the other one.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (webView != null && newProgress == 100) {
                    if (firstLoad && !loadFailed) {
                        titleLayout.setBackgroundColor(Color.TRANSPARENT);
                        menuIv.setVisibility(View.VISIBLE);
                        showContent();
                        firstLoad = false;
                    }
                }
            }
        });

        WebSettings webSetting = webView.getSettings();
        // Mixed content mode exists only from API 21 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Cookies are wiped before any page is loaded, so each visit to this screen starts without
        // WebView cookies.
        clearCookies(webView);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDefaultTextEncodingName("UTF-8");
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 equals 8,388,608 bytes.
        webSetting.setAppCacheMaxSize(1024 * 1024 * 8);//设置缓冲大小，我设的是8M
        webSetting.setAppCachePath(this.getApplicationContext().getCacheDir().getAbsolutePath());
        webSetting.setAppCacheEnabled(true);

        webView.setDownloadListener(new ExternalDownloadListener(this));
        webView.requestFocus();
        webView.setFocusable(true);
        webView.setClickable(true);

        //JS交互
        webView.setDefaultHandler(new DefaultHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                super.handler(data, function);
            }
        });

        // 去仓库
        webView.registerHandler("goWarehouse", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                UserNavigator.openUserLemonFruitExchange(context);
            }
        });

        // 去任务中心
        webView.registerHandler("taskCenter", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                UserNavigator.openTaskCenter(context);
            }
        });

        // 分享柠檬树
        webView.registerHandler("goShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's share button enters the same flow as the menu's share item.
                requestShareInfo();
            }
        });

        rankAdapter = new LemonClassRankAdapter(this, rankItems);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new com.yuyh.easyadapter.recyclerview.EasyRVAdapter.OnItemClickListener<LemonThreeClassRankItem>() {

            @Override
            public void onItemClick(View itemView, int position, LemonThreeClassRankItem item) {
                // Uses the real name with a suffix as the title, or the generic tree title when
                // there is no name. It then opens the visit page built from the item's user id.
                if (item != null) {
                    String nameTitle;
                    if (!StringUtils.isEmpty(item.getRealName())) {
                        nameTitle = item.getRealName() + getResources().getString(R.string.is_lemon_tree);
                    } else {
                        nameTitle = getResources().getString(R.string.lemon_tree);
                    }
                    String shareUrl = ApiUrl.buildLemonTreeVisitUrl(String.valueOf(item.getUserId()));
                    WebLauncher.open(context, TAG, nameTitle, shareUrl, true, false, true);
                }
            }
        });

        // 200dp converted once to pixels for onOffsetChanged. Example: at 3x density this is
        // 600px.
        appBarHeight = AndroidUtils2.dpToPx(200f);
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the page error state reruns the whole load, web page included.
                loadTreeData();
            }
        });
        rankEmptyLayout.setCallBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restarts from personal data, because showMyData decides whether the rank request
                // is made.
                hideRankEmpty();
                presenter.loadMyData();
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadTreeData();
    }

    /**
     * Starts the web page load and the data request side by side. Offline, it shows only the
     * network error and leaves the flags and pageIndex unchanged.
     */
    private void loadTreeData() {
        hideLoadingState();
        hideRankEmpty();
        if (NetworkMonitor.isNetworkAvailable(context)) {
            firstLoad = true;
            loadFailed = false;
            treeInfo = null;
            // The title bar stays white while the page loads. A successful load makes it
            // transparent.
            titleLayout.setBackgroundColor(Color.WHITE);
            loadTreeUrl();

            // Must be reset before loadMyData, because showMyData requests the rank page using
            // pageIndex.
            pageIndex = 1;
            presenter.loadMyData();

        } else {
            showNetworkError(R.string.network_exception);
        }
    }

    // 加载柠檬树主页
    private void loadTreeUrl() {
        // The WebView cache is cleared each time, so the page is fetched again on every load.
        webView.clearCache(true);
        webView.loadUrl(ApiUrl.buildLemonTreeUrl());
    }

    @OnClick({R.id.iv_back, R.id.tv_join_class, R.id.image_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_join_class:
                UserNavigator.openJoin(this);
                break;
            case R.id.image_menu:
                if (menuDialog == null) {
                    // Every menu tap, recognised or not, dismisses the dialog after the action.
                    menuDialog = DialogFactory.createTopRightMenu(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_share:
                                    requestShareInfo();
                                    break;
                                case R.id.tv_rule:
                                    // The rules page is a static path under the server base URL.
                                    WebLauncher.open(context, TAG, getResources().getString(R.string.tree_rule),
                                            ServerConfig.getBaseUrl() + "static/treeRule.html", true, false);
                                    break;
                                case R.id.tv_log:
                                    UserNavigator.openLemonTreeLog(context);
                                    break;
                                case R.id.tv_my_trees:
                                    WebLauncher.open(context, TAG, getResources().getString(R.string.my_forest),
                                            ApiUrl.buildLemonTreeForestUrl(), true, false, true);
                                    break;
                            }
                            if (menuDialog != null) {
                                menuDialog.dismiss();
                            }
                        }
                    });
                }
                if (menuDialog != null) {
                    menuDialog.show();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters events, destroys the WebView and nulls the field. The web callbacks check
        // for null because of this.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (webView != null) {
            webView.destroy();
            webView.clearCache(true);
            webView = null;
        }
    }

    // 获取个人数据
    @Override
    public void showMyData(MyDataBean myDataBean) {
        if (myDataBean == null) {
            showRankError(getResources().getString(R.string.get_data_fail));
        } else {
            if (myDataBean.getClassNum() == 0) {
                addClassLayout.setVisibility(View.VISIBLE);
                rankTv.setVisibility(View.GONE);
                rankTipTv.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                // showRankContent hides scrollView, so scrollView is made visible again
                // afterwards. The order of these two steps matters.
                showRankContent();
                if (scrollView != null) {
                    scrollView.setVisibility(View.VISIBLE);
                }
            } else {
                // After loadTreeData this is page 1. A retry from the rank empty layout reuses the
                // current pageIndex.
                presenter.loadLemonTreeRank(pageIndex);
                addClassLayout.setVisibility(View.GONE);
                rankTv.setVisibility(View.VISIBLE);
                rankTipTv.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                if (scrollView != null) {
                    scrollView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onRequestError(int code, String msg) {
        // Positive codes carry a server message. -2 means an HTTP error while online, -3 no
        // network and -4 a timeout. Anything else, zero included, shows the generic failure text.
        if (code > 0) {
            showRankError(msg);
        } else if (code == ResultCallback.ERROR_CODE_NETWORK) {
            showRankNetworkError(getResources().getString(R.string.network_exception));
        } else if (code == ResultCallback.ERROR_CODE_NO_NET || code == ResultCallback.ERROR_CODE_TIMEOUT) {
            showRankNetworkError(getResources().getString(R.string.network_not_good));
        } else {
            showRankError(getText(R.string.get_data_fail).toString());
        }
    }

    @Override
    public void showRankList(LemonThreeClassRankList rankList) {
        rankItems.clear();
        if (rankList != null) {
            // The round label and field change only when a positive round arrives. Otherwise the
            // previous text stays.
            if (rankList.getRound() > 0) {
                round = rankList.getRound();
                rankTipTv.setText(String.format("·" + getResources().getString(R.string.which_round), rankList.getRound()));
            }
            List<LemonThreeClassRankItem> rowList = rankList.getRows();
            if (rowList != null && rowList.size() != 0) {
                rankItems.addAll(rowList);
                if (rankItems.size() >= rankList.getTotal()) {
                    refreshLayout.setEnableLoadmore(false);
                }
                pageIndex++;
                showRankContent();
            } else if (rankList.getTotal() == 0) {
                showRankNoData(getResources().getString(R.string.no_data));
            } else {
                showRankError(getResources().getString(R.string.get_data_fail));
            }
        } else {
            showRankError(getResources().getString(R.string.get_data_fail));
        }
        rankAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        if (code > 0) {
            showRankError(msg);
        } else if (code == ResultCallback.ERROR_CODE_NETWORK) {
            showRankNetworkError(getResources().getString(R.string.network_exception));
        } else if (code == ResultCallback.ERROR_CODE_NO_NET || code == ResultCallback.ERROR_CODE_TIMEOUT) {
            showRankNetworkError(getResources().getString(R.string.network_not_good));
        } else {
            showRankError(getText(R.string.get_data_fail).toString());
        }
    }

    @Override
    public void appendRankList(LemonThreeClassRankList rankList) {
        refreshLayout.finishLoadmore(true);
        if (rankList == null) {
            showToast(R.string.get_data_fail);
        } else {
            List<LemonThreeClassRankItem> rowList = rankList.getRows();
            if (rowList != null && rowList.size() != 0) {
                rankItems.addAll(rowList);
                if (rankItems.size() >= rankList.getTotal()) {
                    refreshLayout.setLoadmoreFinished(true);
                }
                pageIndex++;
                rankAdapter.notifyDataSetChanged();
            } else {
                if (rankItems.size() >= rankList.getTotal()) {
                    showToast(R.string.no_more);
                    refreshLayout.setLoadmoreFinished(true);
                } else {
                    showToast(R.string.get_data_fail);
                }
            }
        }
    }

    @Override
    public void onLoadMoreRankError(int code, String msg) {
        showRequestError(code, msg);
        refreshLayout.finishLoadmore(false);
    }

    @Override
    public void showShareInfo(LemonTreeShareInfo shareInfo) {
        // Closes the loading dialog opened by requestTreeShare.
        dismissLoadingDialog();
        if (shareInfo == null) {
            showToast(R.string.get_data_fail);
        } else {
            showShareDialog(shareInfo);
        }
    }

    @Override
    public void showShareError(String msg) {
        dismissLoadingDialog();
        showToastMessage(msg);
    }

    @Override
    public void showLemonTreeInfo(LemonTreeInfo lemonTreeInfo) {
        dismissLoadingDialog();
        this.treeInfo = lemonTreeInfo;
        if (lemonTreeInfo == null) {
            showToast(R.string.get_data_fail);
        } else {
            requestShareInfo();
        }
    }

    @Override
    public void onLemonTreeInfoError(int code, String msg) {
        // treeInfo keeps its previous value, null on this path, so the next share attempt fetches
        // it again.
        dismissLoadingDialog();
        showToast(R.string.get_data_fail);
    }

    // 分享回调
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };

    // 显示排行榜错误信息布局
    private void showRankError(String msg) {
        if (rankEmptyLayout != null) {
            if (msg == null) {
                msg = "";
            }
            rankEmptyLayout.refreshUiByState(1, msg);
            setRankMinHeight(AndroidUtils2.dpToPx(300f));
        }
        if (scrollView != null) {
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    // 显示排行榜联网错误布局
    private void showRankNetworkError(String msg) {
        if (rankEmptyLayout != null) {
            if (msg == null) {
                msg = "";
            }
            rankEmptyLayout.refreshUiByState(2, msg);
            setRankMinHeight(AndroidUtils2.dpToPx(300f));
        }
        if (scrollView != null) {
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    // 排行榜无数据布局
    private void showRankNoData(String msg) {
        if (rankEmptyLayout != null) {
            if (msg == null) {
                msg = "";
            }
            setRankMinHeight(AndroidUtils2.dpToPx(300f));
            rankEmptyLayout.refreshUiByState(3, msg);
        }
        if (scrollView != null) {
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    //排行榜加载完成返回页面
    private void showRankContent() {
        if (rankEmptyLayout != null) {
            setRankMinHeight(0);
            rankEmptyLayout.refreshUiByState(4, null);
        }
        if (scrollView != null) {
            scrollView.setVisibility(View.GONE);
        }
    }

    // 隐藏等级榜等错误布局
    public void hideRankEmpty() {
        if (rankEmptyLayout != null) {
            setRankMinHeight(AndroidUtils2.dpToPx(300f));
            rankEmptyLayout.refreshUiByState(0, "");
        }
        if (scrollView != null) {
            scrollView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Creates CookieSyncManager so sync can flush the removals. Any exception is logged and not
     * thrown, so the page load still goes ahead.
     */
    private void clearCookies(WebView view) {
        try {
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(view.getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            cookieSyncManager.sync();
        } catch (Exception e) {
            AppLogger.error("clearCookie  : " + e.getMessage());
        }
    }

    private void requestShareInfo() {
        // Without tree info, loadLemonTreeInfo is requested. Its result comes back through
        // showLemonTreeInfo, which calls this method again once treeInfo is set.
        if (treeInfo == null) {
            showLoadingDialog();
            presenter.loadLemonTreeInfo();
        } else {
            // Without a tree message, the no-tree dialog is shown instead of sharing.
            Object treeMesg = treeInfo.getTreeMesg();
            round = treeInfo.getRound();
            if (treeMesg != null) {
                requestTreeShare();
            } else {
                showNoTreeDialog();
            }
        }
    }

    /**
     * The result arrives in showShareInfo or showShareError, and both close this loading dialog.
     */
    private void requestTreeShare() {
        showLoadingDialog();
        presenter.shareLemonTree(round);
    }

    /**
     * The title is formatted with the real name. The summary uses the class ranking and globalRate
     * as a percentage with one decimal place. Example: 0.256 gives "25.6", but 0.004 gives ".4",
     * because "#.0" makes the integer digit optional.
     */
    private void shareToPlatform(final LemonTreeShareInfo shareInfo, SHARE_MEDIA media) {
        if (shareInfo != null) {
            final String title = String.format(getResources().getString(R.string.tree_share_title), shareInfo.getRealName());
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            String summary = String.format(getResources().getString(R.string.tree_share_content), shareInfo.getClassRanking(),
                    decimalFormat.format(100.0 * shareInfo.getGlobalRate()));
            String link = ApiUrl.buildLemonTreeShareReportUrl(shareInfo.getShareId());
            UMWeb web = new UMWeb(link);
            web.setTitle(title);
            web.setDescription(summary);
            web.setThumb(new UMImage(this, R.drawable.tree_share_icon));  //缩略图

            new ShareAction(this).setPlatform(media)//传入平台
                    .setCallback(shareListener)//回调监听器
                    .withMedia(web)
                    .share();
        }
    }

    private void showShareDialog(final LemonTreeShareInfo shareInfo) {
        if (shareInfo != null) {
            // The dialog is created once and reused. Its listener is set on every call, so it uses
            // the latest shareInfo.
            if (shareDialog == null) {
                shareDialog = new ShareDialog(context);
            }
            shareDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        // The WeChat items share through UMeng. The copy item puts the share
                        // report link on the clipboard.
                        case R.id.iv_weiChat:
                            shareToPlatform(shareInfo, SHARE_MEDIA.WEIXIN);
                            break;
                        case R.id.iv_moments:
                            shareToPlatform(shareInfo, SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        case R.id.iv_copy:
                            String label = "Label";
                            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText(label, ApiUrl.buildLemonTreeShareReportUrl(shareInfo.getShareId()));
                            cmb.setPrimaryClip(clipData);
                            showToast(R.string.copy_success);
                            break;
                        case R.id.tv_action:
                            if (shareDialog != null) {
                                shareDialog.dismiss();
                            }
                            break;
                    }
                    // Runs after every tap, so the dialog always closes, even after tv_action has
                    // already dismissed it.
                    shareDialog.dismiss();
                }
            });
            shareDialog.show();
        }
    }

    /**
     * Created once. It is shown only when it is not already showing, so repeated share taps never
     * stack copies of it.
     */
    private void showNoTreeDialog() {
        if (noTreeDialog == null) {
            noTreeDialog = DialogFactory.createNoTreeTip(this);
        }
        if (noTreeDialog != null && !noTreeDialog.isShowing()) {
            noTreeDialog.show();
        }
    }

    private void goBack() {
        // Always closes the screen. The WebView's own history is never walked back.
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Only ACTION_DOWN is consumed. The matching ACTION_UP still goes to super.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.dispatchKeyEvent(keyEvent);
    }


    /**
     * Despite the parameter name, callers pass pixels from dpToPx, or 0.
     */
    private void setRankMinHeight(int dPixelValue) {
        if (recyclerView != null) {
            recyclerView.setMinimumHeight(dPixelValue);
        }
    }

    @Override
    public void onLoadmore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
        // Load-more fetches the next rank page with the current pageIndex. appendRankList or
        // onLoadMoreRankError handles the result.
        presenter.loadMoreLemonTreeRank(pageIndex);
    }

    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {

    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (!firstLoad && !loadFailed) {
            float at = ColorUtils.clamp(Math.abs(verticalOffset) / (float) appBarHeight, 0.0f, 1.0f);
            titleLayout.setBackgroundColor(ColorUtils.withAlpha(at, getResources().getColor(R.color.white)));
            titleTv.setTextColor(ColorUtils.withAlpha(at, getResources().getColor(R.color.ralrato_title_color)));
        }
    }
}
