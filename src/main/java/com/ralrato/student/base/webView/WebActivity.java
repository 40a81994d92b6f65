/*
 * Reads the extras written by WebLauncher.open and uses them to set up the title bar, the share
 * button and the web view before loading the URL. The back key steps back through the page history
 * before it closes the screen. The web view is destroyed in onDestroy.
 */
package com.ralrato.student.base.webView;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.base.util.AppLogger;

/**
 * 网页: shows the page of {@link WebLauncher#open}, with or without its title bar.
 */
public class WebActivity extends BaseMvpActivity {

    /**
     * These keys are shared with WebLauncher, so renaming one here changes both sides together.
     */
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_SHOW_TITLE = "show_title";
    public static final String EXTRA_SHOW_SHARE = "show_share";
    public static final String EXTRA_CLEAR_CACHE = "clear_cache";

    /**
     * This is null after onDestroy, and the null checks in onBackPressed and onDestroy depend on
     * that.
     */
    private LemonWebView webView;

    /**
     * Nothing is injected for this screen.
     */
    @Override
    protected void initInjector() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initViews() {
        // super.initViews() is called before the views below are looked up.
        super.initViews();
        final Intent intent = getIntent();
        final String title = intent.getStringExtra(EXTRA_TITLE);
        final String url = intent.getStringExtra(EXTRA_URL);
        // The from extra is only logged; it does not change how the page is shown.
        AppLogger.info("web page from " + intent.getStringExtra(EXTRA_FROM) + ": " + url);

        // With no show_title extra the title bar shows, while sharing stays hidden unless it is
        // asked for.
        findViewById(R.id.layout_title).setVisibility(intent.getBooleanExtra(EXTRA_SHOW_TITLE, true) ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View shareTv = findViewById(R.id.tv_share);
        shareTv.setVisibility(intent.getBooleanExtra(EXTRA_SHOW_SHARE, false) ? View.VISIBLE : View.GONE);
        shareTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the address as plain text, with the page title as the subject; the
                // chooser lets the user pick the target app.
                Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, title)
                        .putExtra(Intent.EXTRA_TEXT, url);
                startActivity(Intent.createChooser(send, getText(R.string.web_share)));
            }
        });

        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are switched on because the hosted pages and the JsBridge
        // calls need them.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Wide view port together with overview mode lays the page out at its full width, scaled
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setDownloadListener(new ExternalDownloadListener(this));
        if (intent.getBooleanExtra(EXTRA_CLEAR_CACHE, false)) {
            // clearCache(true) also removes the files on disk, so the page and its resources are
            // fetched again.
            webView.clearCache(true);
        }
        // Loading comes last, so every setting and the download listener are already in place for
        // the first request.
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // The history is walked back one page at a time; only when there is none left does the
        // activity finish.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view is destroyed before super.onDestroy and then set to null, so a later
            // back press cannot reach a destroyed view.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
