/*
 * Shows the user's orders as four SmartTabLayout tabs over a ViewPager. Each page is an
 * OrderFragment that gets its filter as an int "status" in its arguments Bundle. initView builds
 * the TabInfo list, passes it to MyPagerAdapter together with the app context, and then attaches
 * the tab strip to the pager. The back arrow calls onBackPressed.
 */
package com.ralrato.student.user.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.base.adapter.MyPagerAdapter;
import com.ralrato.student.base.entity.TabInfo;
import com.ralrato.student.user.fragment.OrderFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述  订单列表
 */

public class MyOrderActivity extends SwipeBackActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.viewpagertab)
    SmartTabLayout mViewpagertab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private List<TabInfo> tabs;
    private MyPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_order;
    }

    /**
     * Left empty: this activity extends SwipeBackActivity without a presenter type and injects
     * nothing.
     */
    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView() {
        super.initView();
        mTvTitle.setText(R.string.all_order);
        tabs = new ArrayList<>();
        Bundle bundle = new Bundle();
        // -1 is the value given to the "all" tab, and each other tab gets its own Bundle so the
        // fragments do not share arguments.
        bundle.putInt("status", -1);
        Bundle bunde0 = new Bundle();
        bunde0.putInt("status", 0);
        Bundle bunde1 = new Bundle();
        bunde1.putInt("status", 1);

        Bundle bunde2 = new Bundle();
        bunde2.putInt("status", 2);

        // Tab order differs from status order: the third tab carries bundle 2 and the fourth
        // carries bundle 1. Any reordering must move each bundle together with its title.
        tabs.add(new TabInfo(getString(R.string.all), OrderFragment.class, bundle));//全部
        tabs.add(new TabInfo(getString(R.string.to_be_confirmed), OrderFragment.class, bunde0));//待确认
        tabs.add(new TabInfo(getString(R.string.cancelled), OrderFragment.class, bunde2));//已取消
        tabs.add(new TabInfo(getString(R.string.completed), OrderFragment.class, bunde1));//已完成
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), tabs, AndroidUtils2.getContext());
        mViewpager.setAdapter(pagerAdapter);
        // Called after setAdapter because the tab strip builds its tabs from the pager's adapter.
        mViewpagertab.setViewPager(mViewpager);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }

}
