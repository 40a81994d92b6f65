/*
 * Shows the user privacy notice: it sets the title and loads a static HTML page from the server
 * base URL into a WebView; the back icon closes the screen. Nothing is injected.
 */
package com.ralrato.student.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrato.reader.base.ServerConfig;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;

/**
 * 功能：用户隐私须知
 */
@Route(path = "/user/user_notice")
public class UserNoticeActivity extends BaseMvpActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected void initData() {
        super.initData();
        mTvTitle.setText("用户隐私须知");
        // The relative path is appended directly with no separator added, so the page address
        // depends on how the base URL ends.
        webView.loadUrl(ServerConfig.getBaseUrl() + "static/user_notice.html");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void initInjector() {

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_notice;
    }
}
