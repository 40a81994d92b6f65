/*
 * Shows vouchers in three swipeable tabs. Each tab is a LemonVoucherPayListFragment that receives
 * a status of 1, 2 or 3 through its Bundle, and the first tab also gets the will-expire count from
 * the launching intent. The selected tab's label is bold and the others are normal. Between
 * initViews and onDestroy the screen listens on the default EventBus for message "68" events,
 * which rewrite one tab's label with or without a count. The back icon and the hardware back key
 * both finish the screen.
 */
package com.ralrato.student.user.activity;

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
 * 名称 ：柠檬券
 */
@Route(path = "/user/lemon_voucher")
public class LemonVoucherActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.viewpagertab)
    SmartTabLayout mViewpagertab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Kept in page order. Index 0, 1 and 2 correspond to status 1, 2 and 3, and onEvent relies on
     * that to pick a tab.
     */
    private List<TabInfo> tabs;
    private MyPagerAdapter pagerAdapter;

    @Override
    protected void initViews() {
        super.initViews();

        // Defaults to 0 when the launcher supplies no count.
        int willExpVocherCount = getIntent().getIntExtra("will_exp_voucher_count", 0);

        mTvTitle.setText(R.string.lemon_voucher);

        // Paired with unregister in onDestroy. EventBus throws if the same subscriber registers
        // twice, so this must run once per instance.
        EventBus.getDefault().register(this);

        tabs = new ArrayList<>();
        Bundle unused = new Bundle();
        unused.putInt("status", 1);
        unused.putInt("will_exp_voucher_count", willExpVocherCount);
        Bundle used = new Bundle();
        used.putInt("status", 2);
        Bundle expired = new Bundle();
        expired.putInt("status", 3);
        // Labels start without counts; onEvent replaces them once a count is posted.
        tabs.add(new TabInfo(getString(R.string.lemon_voucher_unused_no_num), LemonVoucherPayListFragment.class, unused));
        tabs.add(new TabInfo(getString(R.string.lemon_voucher_use_recording_no_num), LemonVoucherPayListFragment.class, used));
        tabs.add(new TabInfo(getString(R.string.lemon_voucher_expired_no_num), LemonVoucherPayListFragment.class, expired));
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), tabs, App.getContext());
        mViewpager.setAdapter(pagerAdapter);
        mViewpagertab.setViewPager(mViewpager);
        // With a limit equal to the page count (3), every fragment stays alive and is not rebuilt
        // when the user swipes to a far tab.
        mViewpager.setOffscreenPageLimit(tabs.size());
        // 开始第一个字体加粗
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 设置前字体不加粗
                int count = pagerAdapter.getCount();
                // Every tab is restyled, not just the old and new ones, so exactly one label is
                // bold after any jump. For example, moving from tab 0 to tab 2 sets tabs 0 and 1
                // to normal and tab 2 to bold.
                for (int i = 0; i < count; i++) {
                    TextView oldTextView = mViewpagertab.getTabAt(i).findViewById(R.id.tab_text);
                    // A tab view without a tab_text child is skipped rather than crashing.
                    if (null != oldTextView) {
                        if (i == position) {
                            oldTextView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                        } else {
                            oldTextView.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener is attached after the adapter is set, so the starting tab 0 is bolded here
        // directly.
        if (pagerAdapter.getCount() > 0) {
            TextView textView = mViewpagertab.getTabAt(0).findViewById(R.id.tab_text);
            if (null != textView) {
                textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lemon_voucher;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    /**
     * MAIN delivery runs the handler on the UI thread, so events posted from background threads
     * can still touch the tab views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent eventBusMessage) {
        // Only messages with code "68" are handled. Status 1, 2 or 3 picks tab 0, 1 or 2. An Integer
        // payload fills the counted title; for example, 4 is formatted into the string. Any other
        // payload, including null, restores the plain title.
        if ("68".equals(eventBusMessage.getMessage())) {
            int type = eventBusMessage.getStatus();
            Object data = eventBusMessage.getObject();
            if (1 == type) {
                // 可用
                if (pagerAdapter.getCount() > 0) {
                    TextView textView = mViewpagertab.getTabAt(0).findViewById(R.id.tab_text);
                    if (null != textView) {
                        if (data instanceof Integer) {
                            textView.setText(String.format(getString(R.string.lemon_voucher_unused), (int) data));
                        } else {
                            textView.setText(getString(R.string.lemon_voucher_unused_no_num));
                        }
                    }
                }
            } else if (2 == type) {
                // 使用
                if (pagerAdapter.getCount() > 0) {
                    TextView textView = mViewpagertab.getTabAt(1).findViewById(R.id.tab_text);
                    if (null != textView) {
                        if (data instanceof Integer) {
                            textView.setText(String.format(getString(R.string.lemon_voucher_use_recording), (int) data));
                        } else {
                            textView.setText(getString(R.string.lemon_voucher_use_recording_no_num));
                        }
                    }
                }
            } else if (3 == type) {
                // 过期
                if (pagerAdapter.getCount() > 0) {
                    TextView textView = mViewpagertab.getTabAt(2).findViewById(R.id.tab_text);
                    if (null != textView) {
                        if (data instanceof Integer) {
                            textView.setText(String.format(getString(R.string.lemon_voucher_expired), (int) data));
                        } else {
                            textView.setText(getString(R.string.lemon_voucher_expired_no_num));
                        }
                    }
                }
            }
        }
    }

    @OnClick(R.id.iv_back)
    protected void back() {
        finish();
    }

    /**
     * Only the back key's down event is consumed and sent to back(), so the hardware key and the
     * on-screen icon behave alike. The back key's up event and every other key take the default
     * path.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        //覆写dispatchKeyEvent方法拦截所有的按键事件，分别进行处理
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            back();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, no further onEvent calls reach the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
