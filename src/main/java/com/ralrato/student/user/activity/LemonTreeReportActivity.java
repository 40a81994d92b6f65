/*
 * Shows the report for one planting round: an HTML report loaded into a bridge WebView, and below
 * it a text summary built from structured data that the presenter fetches at the same time.
 * loadReport starts both requests when the network is available. The presenter callbacks then
 * switch reportEmptyLayout and contentTv between the loading, error and content states. The
 * pageLoading flag links the WebView callbacks: onPageStarted shows the loading view only while it
 * is set, and onProgressChanged clears it at 100%, sizes the WebView and hides loading. Sharing
 * takes two steps: the action button asks the presenter for share info, and the info that comes
 * back opens a ShareDialog.
 */
package com.ralrato.student.user.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.ralrato.reader.base.http2.ResultCallback;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.reader.base.network.NetworkMonitor;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.webView.ExternalDownloadListener;
import com.ralrato.student.base.webView.LemonWebView;
import com.ralrato.student.base.widget.EmptyLayout;
import com.ralrato.student.base.widget.ShareDialog;
import com.ralrato.student.user.api.ColorUtils;
import com.ralrato.student.user.contract.LemonTreeReportContract;
import com.ralrato.student.user.entity.ApiUrl;
import com.ralrato.student.user.entity.response.LemonTreeReport;
import com.ralrato.student.user.entity.response.LemonTreeShareInfo;
import com.ralrato.student.user.presenter.TreeReportPresenter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 柠檬树报告
 */
public class LemonTreeReportActivity extends BaseMvpActivity<TreeReportPresenter> implements LemonTreeReportContract.LemonTreeReportView {
    /**
     * Intent extra key for the round number. A missing extra gives 0, which selects the fixed
     * report title instead of the per-round title.
     */
    public static final String ROUND_EXTRA = "round";

    @BindView(R.id.title)
    RelativeLayout titleLayout;

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.webView)
    LemonWebView webView;

    @BindView(R.id.tv_report_title)
    TextView reportTitle;

    @BindView(R.id.tv_content)
    TextView contentTv;

    @BindView(R.id.tv_action)
    TextView actionTv;

    @BindView(R.id.report_empty_layout)
    EmptyLayout reportEmptyLayout;


    /**
     * Created on the first showSharePanel call and reused by later calls.
     */
    private ShareDialog shareDialog;

    /**
     * Set before each WebView load and cleared at 100% progress, so the loading view and resize
     * logic run only once per loadReport call.
     */
    private boolean pageLoading = true;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque. It is
     * set to 200dp in onInitViews.
     */
    private int scrollRange = 0;

    /**
     * Planting round read from the intent. It is used in the titles, the report URL and every
     * presenter request.
     */
    private int round = 0;

    private int userId = 0;


    @Override
    protected void initInjector() {
        getActivityComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lemon_tree_report;
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        // The title text starts invisible and the bar starts white. Once the page finishes
        // loading, the bar turns transparent, and scrolling fades both back in.
        titleTv.setTextColor(Color.TRANSPARENT);
        titleLayout.setBackgroundColor(Color.WHITE);

        round = getIntent().getIntExtra(ROUND_EXTRA, 0);
        userId = ApiUrl.getServerType();

        // Example: round 3 fills my_which_round_plant with 3. A round of 0 or less uses the fixed
        // my_lemon_tree_report title.
        if (round > 0) {
            titleTv.setText(String.format(getResources().getString(R.string.my_which_round_plant), round));
        } else {
            titleTv.setText(R.string.my_lemon_tree_report);
        }

        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Later page starts within the same load, after progress has reached 100, do not
                // bring the loading view back.
                if (pageLoading) {
                    showLoadingView();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Clearing pageLoading first makes any later 100% reports skip this block until
                // loadReport sets the flag again.
                if (pageLoading && newProgress == 100) {
                    pageLoading = false;

                    if (webView != null) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
                        // Without existing params, new ones are built with width 0, which
                        // ConstraintLayout treats as match-constraint, and a height of 400dp.
                        if (layoutParams == null) {
                            layoutParams = new ConstraintLayout.LayoutParams(0, AndroidUtils2.dpToPx(400.0f));
                        }
                        // 400dp in pixels: the minimum height the WebView keeps when its content
                        // is shorter.
                        float oldHeight = AndroidUtils2.dpToPx(400.0f);

                        // 以不限制的尺寸测量网页内容高度
                        webView.measure(0, 0);
                        int height = webView.getMeasuredHeight();
                        // Example: content measuring 900dp switches the WebView to WRAP_CONTENT;
                        // content measuring 300dp stays fixed at 400dp.
                        if (height > oldHeight) {
                            layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        } else {
                            layoutParams.height = (int) oldHeight;
                        }
                        webView.setLayoutParams(layoutParams);
                    }

                    // The callback can arrive after onDestroy or unbinding has set these fields to
                    // null, hence the null checks.
                    if (titleLayout != null) {
                        titleLayout.setBackgroundColor(Color.TRANSPARENT);
                    }
                    hideLoadingView();
                }
            }
        };
        webView.setWebChromeClient(webChromeClient);

        WebSettings settings = webView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting exists only from API 21, so older devices skip it.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Cookies are wiped each time the screen is set up, so the report page starts without
        // earlier session cookies.
        clearCookies(webView);  //清除cookie
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false); // disable the building zoom control.
        // 设置字符编码
        settings.setDefaultTextEncodingName("UTF-8");
        // 设置优先加载
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小

        //开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //开启 AppCache 功能
        settings.setAppCacheMaxSize(8 * 1024 * 1024);     //8M
        // AppCache files are stored in the app's cache directory and capped at 8 MB.
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAppCacheEnabled(true);

        // Downloads that the page starts are handed to ExternalDownloadListener.
        webView.setDownloadListener(new ExternalDownloadListener(this));
        webView.requestFocus();
        webView.setFocusable(true);
        webView.setClickable(true);

        // 清除缓存
        webView.clearCache(true);

        // Handles bridge messages that have no registered handler, by delegating to DefaultHandler
        // unchanged.
        webView.setDefaultHandler(new DefaultHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                super.handler(data, function);
            }
        });

        // Fixes the fade distance used by the scroll listener below at 200dp.
        scrollRange = AndroidUtils2.dpToPx(200.0f);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Example: with scrollRange 600px, scrollY 300 gives 0.5, and scrollY 900 is
                // clamped to 1. The fraction then tints both the bar background and the title
                // text.
                float fraction = ColorUtils.clamp(scrollY / (float) scrollRange, 0, 1f);
                titleLayout.setBackgroundColor(ColorUtils.withAlpha(fraction, getResources().getColor(R.color.white)));
                titleTv.setTextColor(ColorUtils.withAlpha(fraction, getResources().getColor(R.color.ralrato_title_color)));
            }
        });

        // Retry from the base error view resets both areas and restarts the WebView load and the
        // data request.
        setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                resetEmptyLayout();
                loadReport();
            }
        });

        // Retry from the report area fetches only the structured report; the WebView is not
        // reloaded.
        reportEmptyLayout.setCallBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetEmptyLayout();
                presenter.loadLemonTreeReport(String.valueOf(round));
            }
        });
    }

    /**
     * Without a network, only the base error view is shown and neither request is made. With a
     * network, pageLoading is set before loadUrl so that onPageStarted shows the loading view.
     */
    private void loadReport() {
        if (NetworkMonitor.isNetworkAvailable(context)) {
            pageLoading = true;
            String url = ApiUrl.buildLemonTreeReportUrl(round);
            AppLogger.info("load url:" + url);
            webView.loadUrl(url);
            presenter.loadLemonTreeReport(String.valueOf(round));  //查询无果树情况
        } else {
            showErrorView(R.string.network_exception);
        }
    }

    @Override
    protected void initData() {
        // First load when the screen opens. It follows the same steps as the retry listener: show
        // loading, clear the report area, then load.
        super.initData();
        showLoadingView();
        resetEmptyLayout();
        loadReport();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed and the field is nulled. The WebView callbacks check this field
        // before touching the view.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 清除WebView的Cookie
     **/
    private void clearCookies(WebView webView) {
        // createInstance must come before CookieSyncManager.getInstance, which throws if no
        // instance exists. Any exception is only logged, so cookie clearing never stops view
        // setup.
        try {
            CookieSyncManager.createInstance(webView.getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeSessionCookie();
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            AppLogger.error("clearCookie  : " + e.getMessage());
        }
    }

    /**
     * Sets contentTv's height in pixels. The error states pass 200dp, and showReportContent passes
     * 0, which ConstraintLayout treats as match-constraint.
     */
    private void setContentHeight(int height) {
        if (contentTv != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) contentTv.getLayoutParams();
            layoutParams.height = height;
            contentTv.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void showLemonTreeReport(LemonTreeReport lemonTreeReport) {
        // A null report counts as a failure and shows get_data_fail in the report area.
        if (lemonTreeReport == null) {
            showFailState(getResources().getString(R.string.get_data_fail));
        } else {
            reportTitle.setText(String.format(getResources().getString(R.string.which_round_plant_report), round));
            StringBuilder stringBuilder = new StringBuilder();

            // The base summary fills, in order: the round, the start and end dates as MM.dd, the
            // reading time from formatDuration, then seven counters.
            stringBuilder.append(String.format(getResources().getString(R.string.lemon_tree_report_content), round,
                    formatDate(lemonTreeReport.getStartTime()), formatDate(lemonTreeReport.getEndTime()),
                    formatDuration(lemonTreeReport.getReadTime()),
                    lemonTreeReport.getReadArticleCount(), lemonTreeReport.getReadNoteCount(),
                    lemonTreeReport.getSocialCircleCount(), lemonTreeReport.getCommentCount(),
                    lemonTreeReport.getLikeCount(), lemonTreeReport.getBeenLikeCount(), lemonTreeReport.getBeenComment()));

            // The harvest text needs a tree that flowered, is not dead, and has at least one fruit
            // or super fruit. Example: isNoFlower 0, isDead 0, fruits 0, superFruits 2 takes this
            // branch and still highlights the 0.
            if (lemonTreeReport.getIsNoFlower() == 0 && lemonTreeReport.getIsDead() == 0 &&
                    (lemonTreeReport.getFruits() > 0 || lemonTreeReport.getSuperFruits() > 0)) {

                //先添加普通丰收文案
                stringBuilder.append(getResources().getString(R.string.lemon_harvest_content1));
                // Offsets are recorded around each appended number so the spans cover only its
                // digits. Example: after 40 characters, fruits 12 spans 40 to 42.
                int highlightStart1 = stringBuilder.length();
                stringBuilder.append(lemonTreeReport.getFruits());
                int highlightEnd1 = stringBuilder.length();

                stringBuilder.append(getResources().getString(R.string.lemon_harvest_content2));
                int highlightStart2 = stringBuilder.length();
                stringBuilder.append(lemonTreeReport.getSuperFruits());
                int highlightEnd2 = stringBuilder.length();

                stringBuilder.append(getResources().getString(R.string.lemon_harvest_content3));
                int highlightStart3 = stringBuilder.length();

                stringBuilder.append(lemonTreeReport.getFruitsValue());

                int highlightEnd3 = stringBuilder.length();

                stringBuilder.append(getResources().getString(R.string.lemon_harvest_content4));


                int highlightColor = getResources().getColor(R.color.text_pressed_yellow);
                // AbsoluteSizeSpan(int) takes pixels, so 18sp is converted first.
                int highlightSize = AndroidUtils2.spToPx(18.0f);


                // Each range gets its own span instances, because one span object can only be
                // attached once.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(stringBuilder);
                ForegroundColorSpan highlightColorSpan1 = new ForegroundColorSpan(highlightColor);
                spannableStringBuilder.setSpan(highlightColorSpan1, highlightStart1, highlightEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ForegroundColorSpan highlightColorSpan2 = new ForegroundColorSpan(highlightColor);
                spannableStringBuilder.setSpan(highlightColorSpan2, highlightStart2, highlightEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                ForegroundColorSpan highlightColorSpan3 = new ForegroundColorSpan(highlightColor);
                spannableStringBuilder.setSpan(highlightColorSpan3, highlightStart3, highlightEnd3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                AbsoluteSizeSpan absoluteSizeSpan1 = new AbsoluteSizeSpan(highlightSize);
                spannableStringBuilder.setSpan(absoluteSizeSpan1, highlightStart1, highlightEnd1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan absoluteSizeSpan2 = new AbsoluteSizeSpan(highlightSize);
                spannableStringBuilder.setSpan(absoluteSizeSpan2, highlightStart2, highlightEnd2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan absoluteSizeSpan3 = new AbsoluteSizeSpan(highlightSize);
                spannableStringBuilder.setSpan(absoluteSizeSpan3, highlightStart3, highlightEnd3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                contentTv.setText(spannableStringBuilder);
            } else {
                // Precedence: no flower first, then dead, then the growth hint. A report flagged
                // both no-flower and dead shows only the no-flower text.
                if (1 == lemonTreeReport.getIsNoFlower()) {
                    stringBuilder.append(getText(R.string.lemon_tree_no_flower));
                } else {
                    if (1 == lemonTreeReport.getIsDead()) {
                        // The cycle is turned into a String before being passed as the format
                        // argument.
                        stringBuilder.append(String.format(getResources().getString(R.string.lemon_tree_dead_hint), lemonTreeReport.getCycle() + ""));
                    } else {
                        stringBuilder.append(getText(R.string.lemon_tree_growth_hint));
                    }
                }
                // The non-harvest text has no highlighting, so the plain builder is set directly.
                contentTv.setText(stringBuilder);
            }
            // Both branches end by switching the report area to the content state.
            showReportContent();
        }
    }

    @Override
    public void onRequestError(int code, String msg) {
        // Codes above 0 carry a message to show as given. -2 means an HTTP error while online, -3
        // no network and -4 a timeout. Any other code gets the generic failure text.
        if (code > 0) {
            showFailState(msg);
        } else if (code == ResultCallback.ERROR_CODE_NETWORK) {
            showReportErrorState(getResources().getString(R.string.network_exception));
        } else if (code == ResultCallback.ERROR_CODE_NO_NET || code == ResultCallback.ERROR_CODE_TIMEOUT) {
            showReportErrorState(getResources().getString(R.string.network_not_good));
        } else {
            showFailState(getText(R.string.get_data_fail).toString());
        }
    }

    @Override
    public void showShareInfo(LemonTreeShareInfo shareInfo) {
        // Dismisses the progress dialog opened by the tv_action click, whatever the result. A null
        // result only shows a toast.
        dismissProgressDialog();
        if (shareInfo == null) {
            showToast(R.string.get_data_fail);
        } else {
            showSharePanel(shareInfo);
        }
    }

    /**
     * @param code    错误码
     * @param message 错误信息
     * @描述 请求失败
     */
    @Override
    public void onRequestFailure(int code, String message) {
        // The progress dialog is closed here too, so a failed share request does not leave it
        // showing. handleError then deals with the code.
        dismissProgressDialog();
        handleError(code, message);
    }

    /**
     * Passed to every ShareAction built in shareReport.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };


    /**
     * Both the back icon and the hardware back key finish the screen through this method.
     */
    private void closePage() {
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                closePage();
                break;
            case R.id.tv_action:
                // The progress dialog stays up until showShareInfo or onRequestFailure dismisses
                // it.
                showProgressDialog();
                presenter.shareLemonTreeReport(round);
                break;
        }
    }

    private String formatDate(long time) {
        // The time is read as epoch milliseconds and formatted in the device's default time zone.
        // Example: a time on March 5 gives "03.05".
        return new SimpleDateFormat("MM.dd").format(new Date(time));
    }

    private String formatDuration(long duration) {
        String result;
        // Duration is in milliseconds. Example: 5,400,000 gives 1 hour and 30 minutes. 7,200,000
        // gives only the hour part. 30,000, or any negative value, gives less_one_minute.
        if (duration == 0) {
            result = getResources().getString(R.string.zero_minute);
        } else if (duration < 60000) {
            result = getResources().getString(R.string.less_one_minute);
        } else {
            long hour = duration / (60 * 60 * 1000);

            long minute = (duration % (60 * 60 * 1000)) / (60 * 1000);


            result = (hour > 0 ? (hour + getResources().getString(R.string.hour)) : "")
                    + (minute > 0 ? (minute + getResources().getString(R.string.minute)) : "");

        }
        return result;
    }

    private void shareReport(LemonTreeShareInfo shareInfo, SHARE_MEDIA target) {
        if (shareInfo != null) {
            // Builds the link from shareId and the title from the real name. The description uses
            // the class ranking and the global rate as a percentage with one decimal. Example:
            // 0.256 gives "25.6", while "#.0" turns 0.005 into ".5".
            String url = ApiUrl.buildLemonTreeShareReportUrl(shareInfo.getShareId());
            String title = String.format(getResources().getString(R.string.tree_share_title), shareInfo.getRealName());
            DecimalFormat decimalFormat = new DecimalFormat("#.0");
            String desc = String.format(getResources().getString(R.string.tree_share_content),
                    shareInfo.getClassRanking(), decimalFormat.format(shareInfo.getGlobalRate() * 100.0));

            UMWeb web = new UMWeb(url);
            web.setTitle(title);//标题
            web.setDescription(desc);//描述
            web.setThumb(new UMImage(this, R.drawable.tree_share_icon));

            // Sends the web card to the chosen platform, with shareListener as the callback.
            new ShareAction(this)
                    .setPlatform(target)
                    .setCallback(shareListener)
                    .withMedia(web)
                    .share();
        }
    }

    private void showSharePanel(final LemonTreeShareInfo shareInfo) {
        if (shareInfo != null) {
            // The dialog and its click listener are built only once; later calls just show the
            // dialog again.
            if (shareDialog == null) {
                shareDialog = new ShareDialog(context);
                shareDialog.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {

                            case R.id.iv_weiChat:
                                shareReport(shareInfo, SHARE_MEDIA.WEIXIN);
                                break;
                            case R.id.iv_moments:
                                shareReport(shareInfo, SHARE_MEDIA.WEIXIN_CIRCLE);
                                break;
                            // Copies the same share link that shareReport sends, then confirms
                            // with a toast.
                            case R.id.iv_copy:
                                //android 3.0以上用下面的
                                ClipboardManager cm = (ClipboardManager) context
                                        .getSystemService(Context.CLIPBOARD_SERVICE);
                                // 将文本内容放到系统剪贴板里。
                                cm.setPrimaryClip(ClipData.newPlainText(
                                        "Label", ApiUrl.buildLemonTreeShareReportUrl(shareInfo.getShareId())));
                                showToast(R.string.copy_success);
                                break;
                            case R.id.tv_action:
                                if (shareDialog != null) {
                                    shareDialog.dismiss();
                                }
                                break;

                        }
                        // The dialog is dismissed after every item click, including IDs not
                        // matched above.
                        shareDialog.dismiss();
                    }
                });
            }
            shareDialog.show();
        }
    }

    /**
     * Used by onRequestError for HTTP and network failures. It passes state 2 and shrinks
     * contentTv to 200dp. A null message is passed on as empty text.
     */
    private void showReportErrorState(String errorMessage) {
        if (reportEmptyLayout != null) {
            String message = errorMessage == null ? "" : errorMessage;
            reportEmptyLayout.refreshUiByState(2, message);
        }
        setContentHeight(AndroidUtils2.dpToPx(200.0f));
    }

    /**
     * Used for a null report, server messages and unknown codes. It passes state 1 with the same
     * 200dp content height.
     */
    private void showFailState(String errorMessage) {
        if (reportEmptyLayout != null) {
            String message = errorMessage == null ? "" : errorMessage;
            reportEmptyLayout.refreshUiByState(1, message);
        }
        setContentHeight(AndroidUtils2.dpToPx(200.0f));
    }

    private void showReportEmptyMessage(String message) {
        if (reportEmptyLayout != null) {
            String errorMessage = message == null ? "" : message;
            reportEmptyLayout.refreshUiByState(3, errorMessage);
        }
        setContentHeight(AndroidUtils2.dpToPx(200.0f));
    }

    /**
     * Passes state 4 with no message, and lets contentTv fill its constraints again.
     */
    private void showReportContent() {
        if (reportEmptyLayout != null) {
            reportEmptyLayout.refreshUiByState(4, null);
        }
        setContentHeight(0);
    }

    /**
     * Called before each load to return the report area to state 0 with empty text.
     */
    public void resetEmptyLayout() {
        if (reportEmptyLayout != null) {
            reportEmptyLayout.refreshUiByState(0, "");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down is caught, and it is consumed by returning true. Key-up and all other keys
        // go to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            closePage();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
