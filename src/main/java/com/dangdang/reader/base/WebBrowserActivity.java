/*
 * Builds a small browser screen from its intent: an optional full-screen flag, a fixed title, a
 * back button that finishes, and a web view that loads the given address.
 */
package com.dangdang.reader.base;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.zframework.view.DDWebView;

/**
 * Opens a web address from a book's link ("url"), full screen when the reader is ("fullscreen").
 */
public class WebBrowserActivity extends BaseReaderActivity {
    @Override
    protected void initContent(Bundle savedInstanceState) {
        // Added before setContentView, so the layout goes into a window that is already full
        // screen.
        if (getIntent().getBooleanExtra("fullscreen", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_web_browser_reader);
        ((TextView) findViewById(R.id.common_title)).setText(R.string.reader_web_title);
        findViewById(R.id.common_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        DDWebView webView = (DDWebView) findViewById(R.id.reader_web_view);
        String url = getIntent().getStringExtra("url");
        // With no url extra the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
