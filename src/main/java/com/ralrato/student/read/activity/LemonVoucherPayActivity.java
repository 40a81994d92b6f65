/*
 * Shows a titled screen with two tabs, each a LemonVoucherPayListFragment: one built with status 1
 * and one with status 0, both given the amount to pay from the launching intent's "coin" extra.
 * coin must be read before initViews builds the tab bundles, because each bundle copies its value
 * at that moment. The activity registers with EventBus in initViews and unregisters in onDestroy.
 * While registered it receives "68" events from the fragments and writes each tab's voucher count
 * into that tab's title. The selected tab's title is shown bold and the other normal.
 */
package com.ralrato.student.read.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.app.App;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseActivity;
import com.ralrato.student.base.adapter.MyPagerAdapter;
import com.ralrato.student.base.entity.TabInfo;
import com.ralrato.student.read.fragment.LemonVoucherPayListFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 柠檬代金券付款
 */
@Route(path = "/read/voucher_pay")
public class LemonVoucherPayActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.viewpagertab)
    SmartTabLayout mViewpagertab;
    private List<TabInfo> tabs;
    /**
     * 需支付的金额
     */
    private int coin = 0;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        coin = intent.getIntExtra("coin", 0);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This registration must stay paired with the unregister in onDestroy; otherwise EventBus
        // keeps a reference to the finished activity and keeps calling onEvent on it.
        EventBus.getDefault().register(this);
        mTvTitle.setText(R.string.lemon_voucher);
        tabs = new ArrayList<>();
        Bundle enableBundle = new Bundle();
        enableBundle.putInt("status", 1);
        enableBundle.putInt("coin", coin);//金额
        Bundle unEnableBundle = new Bundle();
        unEnableBundle.putInt("status", 0);
        unEnableBundle.putInt("coin", coin);//金额
        // Tab 0 lists status 1 vouchers and tab 1 lists status 0 vouchers, and onEvent relies on
        // this order when it maps an event's status to a tab index.
        tabs.add(new TabInfo(getString(R.string.enable), LemonVoucherPayListFragment.class, enableBundle));
        tabs.add(new TabInfo(getString(R.string.disable), LemonVoucherPayListFragment.class, unEnableBundle));
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), tabs, App.getContext());
        mViewpager.setAdapter(pagerAdapter);
        mViewpagertab.setViewPager(mViewpager);
        // With a limit equal to the tab count, the pager keeps every page's fragment instead of
        // destroying pages away from the current one.
        mViewpager.setOffscreenPageLimit(tabs.size());
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Walks every tab and makes only the selected one bold; a tab whose view has no
                // tab_text child is skipped.
                int count = pagerAdapter.getCount();
                for (int i = 0; i < count; i++) {
                    TextView title = mViewpagertab.getTabAt(i).findViewById(R.id.tab_text);
                    if (title != null) {
                        if (i == position) {
                            title.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                        } else {
                            title.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        }
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // onPageSelected does not fire for the initial page, so the first tab is made bold here by
        // hand.
        if (pagerAdapter.getCount() > 0) {
            TextView titleTv = mViewpagertab.getTabAt(0).findViewById(R.id.tab_text);
            if (titleTv != null) {
                titleTv.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            }
        }
    }

    /**
     * 更新标签上的代金券数量
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent eventData) {
        //柠檬优惠券数量
        if ("68".equals(eventData.getMessage())) {
            // Status 1 updates tab 0 and status 0 updates tab 1. An Integer object is the total
            // count, e.g. 3 fills the count into the *_with_num text, while a null object (sent on
            // failure) restores the plain label.
            int status = eventData.getStatus();
            Object obj = eventData.getObject();
            if (1 == status) {
                if (pagerAdapter.getCount() > 0) {
                    TextView titleTv = mViewpagertab.getTabAt(0).findViewById(R.id.tab_text);
                    if (titleTv != null) {
                        if (obj instanceof Integer) {
                            titleTv.setText(String.format(getString(R.string.enable_with_num), (int) obj));
                        } else {
                            titleTv.setText(getString(R.string.enable));
                        }
                    }
                }

            } else if (0 == status) {
                if (pagerAdapter.getCount() > 0) {
                    TextView titleTv = mViewpagertab.getTabAt(1).findViewById(R.id.tab_text);
                    if (titleTv != null) {
                        if (obj instanceof Integer) {
                            titleTv.setText(String.format(getString(R.string.disable_with_num), (int) obj));
                        } else {
                            titleTv.setText(getString(R.string.disable));
                        }
                    }
                }

            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lemon_voucher_pay;
    }

    /**
     * Assigned in initViews, so onEvent and the page listener rely on initViews having run.
     */
    private MyPagerAdapter pagerAdapter;

    @OnClick({R.id.iv_back})
    protected void back() {
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is consumed and routed through back(), so Back and the back
        // icon behave the same; key-up and other keys go to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
