/*
 * Shows the reading activity passed in the intent inside a WebView, either by loading it as a URL
 * or by rendering it as HTML. When the value is blank, only an empty-state message is shown.
 */
package com.ralrato.student.homework.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.base.BaseActivity;
import com.ralrato.student.base.util.StringUtils;

/**
 * 课程读书活动：显示本轮课程的读书活动内容
 */
public class CourseReadActivityActivity extends BaseActivity {
    /**
     * Intent extra whose value is read either as a URL or as HTML markup.
     */
    public static final String READING_ACTIVITY_KEY = "readingActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_read_activity;
    }

    @Override
    protected void initView() {
        super.initView();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.reading_activity);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String readingActivity = getIntent().getStringExtra(READING_ACTIVITY_KEY);
        WebView webView = (WebView) findViewById(R.id.wv_show);
        // A blank value shows the empty view, and the WebView loads nothing.
        if (StringUtils.isBlank(readingActivity)) {
            showEmptyView("没有相关活动");
        } else if (readingActivity.startsWith("http")) {
            webView.loadUrl(readingActivity);
        } else {
            // With a null base URL, relative links in the markup resolve against about:blank.
            webView.loadDataWithBaseURL(null, readingActivity, "text/html", "utf-8", null);
        }
    }
}
