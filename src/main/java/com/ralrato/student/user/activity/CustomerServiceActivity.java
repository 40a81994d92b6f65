/*
 * Shows the customer service page. initViews sets the screen title and loads a static HTML page
 * from the server base URL into the bound WebView, and the back icon closes the screen.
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
 * 名称 ：客服信息的html
 */
@Route(path = "/user/customer_service")
public class CustomerServiceActivity extends BaseMvpActivity {


    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_title)
    TextView mTvTitle;


    @Override
    protected void initViews() {
        super.initViews();
        mTvTitle.setText("客服信息");
        // The path is joined to the base URL with no separator added, so the base URL must end
        // with a slash for the page to resolve under it.
        webView.loadUrl(ServerConfig.getBaseUrl() + "static/customer_service.html");


    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_customer_service;
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        finish();

    }
}
