/*
 * Shows the reading report for one paper inside a JsBridge web view. initViews reads the paper id
 * from the intent, starts loadReport, then sets up the web view client, the chrome client, the
 * settings and the named JavaScript handlers. The loader is hidden by whichever of page-finished
 * or progress 100 arrives first, guarded by firstLoad and loadFailed. A main-frame error switches
 * to the error view, and retry clears the failure and loads again. Page handlers open other
 * screens or send a rule URL back, and back presses walk the web history before leaving.
 */
package com.ralrato.student.school.activity;

import android.graphics.Bitmap;
import android.os.Build;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.ralrato.reader.base.ServerConfig;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.reader.base.util.JsonUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.webView.ExternalDownloadListener;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.read.entity.response.BookstoreHomeResponse;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ralrato.student.school.entity.ApiUrls;
import com.ralrato.student.school.entity.response.ReportBookId;
import com.ralrato.student.school.util.EssayNavigator;

import java.util.List;

public class ReportDetailActivity extends BaseMvpActivity {


    /**
     * Intent extra key. When the extra is missing, paperId is -1, and that value still goes into
     * the report URL.
     */
    public static final String EXTRA_PAPER_ID = "paperid";
    @BindView(R.id.webview)
    BridgeWebView webView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private int paperId;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.emptylayout)
    EmptyLayout emptylayout;
    /**
     * Together these hide the loading view once: on the first page load that has not failed (a
     * retry clears the failure).
     */
    private boolean loadFailed = false;
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report_detail;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initViews() {
        super.initViews();

        paperId = getIntent().getIntExtra(EXTRA_PAPER_ID, -1);
        tvTitle.setText(R.string.report);
        loadReport();
        setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // firstLoad is still true at this point because a failed load never cleared it, so
                // the next successful finish can hide the loader.
                loadFailed = false;
                loadReport();
            }
        });
        webView.setWebViewClient(new com.github.lzyzsd.jsbridge.BridgeWebViewClient(webView) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Either this callback or onProgressChanged may come first. Whichever one does
                // hides the loader and clears firstLoad, so the other does nothing. The null check
                // covers callbacks that arrive after unbind has set webView to null.
                if (webView != null && firstLoad && !loadFailed) {
                    hideLoading();
                    firstLoad = false;
                }

            }


            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // A failed sub-resource, such as an image, is passed on without changing the UI.
                // Only a main-frame failure counts as a failed load.
                if (!request.isForMainFrame()) {
                    super.onReceivedError(view, request, error);
                    return;
                }
                // The flag is set before the error view appears so that the onPageFinished that
                // follows the error does not hide that view.
                loadFailed = true;
                super.onReceivedError(view, request, error);
                showErrorView(R.string.get_data_fail);
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Uses the same guard as onPageFinished, triggered when progress reaches 100.
                if (webView != null && newProgress == 100 && firstLoad && !loadFailed) {
                    hideLoading();
                    firstLoad = false;
                }
            }
        });


        final WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //HTTPS页面可加载HTTP的图片、音视频等内容，HTTP脚本等可执行内容不加载
            //只有在API级别> = 21上才能使用此方法
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }


        // LOAD_DEFAULT follows the normal HTTP cache rules, but loadReport clears the cache before
        // every load.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 清空所有Cookie
        clearCookies(webView);
        // JavaScript must be enabled for the bridge handlers registered below to receive calls
        // from the page.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDefaultTextEncodingName("UTF-8");
        // 渲染优先级设为高
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // A wide viewport together with overview mode scales the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //1：开启DOM存储功能
        settings.setDomStorageEnabled(true);
        // 2.1 设置APPCache的大小 此处设置8M
        settings.setAppCacheMaxSize(1024 * 1024 * 8);
        //2.2 设置APPCache的文件路径
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        //2.3开启缓存功能
        settings.setAppCacheEnabled(true);
        // # 外部浏览器下载网页内的链接下载的文件
        webView.setDownloadListener(new ExternalDownloadListener(this));
        // 请求焦点
        webView.requestFocus();
        //焦点可用
        webView.setFocusable(true);
        //可以单击
        webView.setClickable(true);

        // Messages that have no registered handler name go to this handler, which only calls the
        // library's default behavior.
        webView.setDefaultHandler(new com.github.lzyzsd.jsbridge.DefaultHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction jsCallback) {
                super.handler(data, jsCallback);
            }
        });
        // 名字必须和js中的名字一致
        webView.registerHandler("lemonRecommend", new com.github.lzyzsd.jsbridge.BridgeHandler() {

            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction jsCallback) {
                // The chart data is read from preferences under ReadingAbilityList. When it is
                // absent, the recommend screen is skipped, but the event is still posted and this
                // screen still finishes.
                List<BookstoreHomeResponse.ReadingAbilityListBean> chartData = (List<BookstoreHomeResponse.ReadingAbilityListBean>) AppPrefs.getSerializable("ReadingAbilityList");
                if (chartData != null) {
                    EssayNavigator.startLemonRecommend(ReportDetailActivity.this, chartData);
                }

                // readingPractice posts the same event before finishing, so listeners receive it
                // on either exit path.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("16"));
                finish();
            }
        });
        // 跳转到 - 阅读训练
        webView.registerHandler("readingPractice", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                EssayNavigator.startReadingComprehension(ReportDetailActivity.this);
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageEvent("16"));
                finish();
            }
        });

        // 跳转到书籍详情
        webView.registerHandler("goBookDetail", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {
                AppLogger.warn("function" + data);
                ReportBookId reportBookId = JsonUtils.fromJson(data, ReportBookId.class);
                // When parsing returns null, the book id falls back to 0, so the track list is
                // opened for book 0.
                int bookId = reportBookId == null ? 0 : reportBookId.getBookId();
                AppLogger.warn("bookId" + bookId);
                // This handler leaves the report open, unlike the two handlers above, which finish
                // the activity.
                ListenBookNavigator.openTrackList(ReportDetailActivity.this, bookId  );

            }
        });

        webView.registerHandler("goAbilityRule", new com.github.lzyzsd.jsbridge.BridgeHandler() {
            @Override
            public void handler(String data, com.github.lzyzsd.jsbridge.CallBackFunction callback) {

                // Sends the rule page URL, built from the server base URL, back to the page over
                // the bridge. The reply is ignored.
                webView.send(ServerConfig.getBaseUrl() + "static/abilityRule.html", new com.github.lzyzsd.jsbridge.CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {

                    }
                });

            }
        });


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key first moves back through the web history and consumes the event.
        // The activity handles the key only when there is no history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void loadReport() {
        showLoading();
        // The cache is cleared before every load, including retries, so each report request is
        // fetched again rather than read from cache.
        webView.clearCache(true);
        String urlReportdetailUrl = ApiUrls.buildReadReportUrl(paperId);
        AppLogger.warn("urlReportdetailUrl" + urlReportdetailUrl);
        webView.loadUrl(urlReportdetailUrl);
    }

    /**
     * 清除WebView的Cookie
     *
     * @param webView
     */

    private void clearCookies(WebView webView) {
        try {
            // Cookie failures are logged and not rethrown, so the rest of the web view setup
            // continues.
            CookieSyncManager cookieSyncManager = CookieSyncManager.createInstance(webView.getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            cookieSyncManager.sync();
        } catch (Exception e) {
            AppLogger.error("clearCookie  : " + e.getMessage());
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // Mirrors onKeyDown: the page history is used first, and the activity's back handling runs
        // only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();//返回上个页面
        } else {
            onBackPressed();
        }
    }
}
