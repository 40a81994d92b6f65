/*
 * Recharge screen with two tabs over a pager: an online payment page at index 0 and an exchange
 * page at index 1. initView turns the title bar's edit label into an entry to the recharge record
 * screen and fills the pager. selectTab is the one place that sets which label is selected and
 * bold. Both swipes, through onPageSelected, and taps call it. The left label always pairs with
 * page 0 and the right label with page 1.
 */
package com.ralrato.student.user.activity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;
import com.ralrato.student.user.api.UserNavigator;
import com.ralrato.student.user.fragment.PayOnlineFragment;
import com.ralrato.student.user.fragment.RechargeExchangeFragment;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends SwipeBackActivity {

    private RechargePagerAdapter pagerAdapter;

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_rigt)
    TextView tvRigt;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Created when the field is declared, so it is never null. initView appends the payment page
     * first and the exchange page second, matching the tab indices.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initView() {
        super.initView();
        mTvEdit.setText(R.string.recharge_record);
        // setTextSize with a single float argument takes scaled pixels, so the 16 follows the
        // user's font size setting.
        mTvEdit.setTextColor(Color.parseColor("#0F1215"));
        mTvEdit.setTextSize(16);
        mTvEdit.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.recharge);
        PayOnlineFragment payOnlineFragment = PayOnlineFragment.newInstance();
        RechargeExchangeFragment rechargeExchangeFragment = RechargeExchangeFragment.newInstance();
        fragments.add(payOnlineFragment);
        fragments.add(rechargeExchangeFragment);
        pagerAdapter = new RechargePagerAdapter(getSupportFragmentManager(), fragments);
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe restyles the labels through the same method that taps use.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // On a fresh pager that is already at page 0, this does not change the page, so
        // onPageSelected does not run. The left label is marked selected directly instead.
        mViewpager.setCurrentItem(0);
        tvLeft.setSelected(true);
    }

    @Override
    protected void onReload() {
        // No extra reload work; this defers to the base class.
        super.onReload();
    }

    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.tv_left, R.id.tv_rigt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_edit:
                // Opens the recharge record screen, using this activity as the context.
                UserNavigator.openRechargeRecord(RechargeActivity.this);
                break;
            case R.id.tv_left:
                // The labels are restyled before the jump. The jump has no animation, and if the
                // page changes, onPageSelected calls selectTab again with the same index.
                selectTab(0);
                mViewpager.setCurrentItem(0, false);
                break;
            case R.id.tv_rigt:
                selectTab(1);
                mViewpager.setCurrentItem(1, false);
                break;
        }
    }


    /**
     * Keeps one label selected and bold and the other unselected and normal. An index other than 0
     * or 1 changes nothing.
     */
    private void selectTab(int position) {
        if (position == 0) {
            tvLeft.setSelected(true);
            tvRigt.setSelected(false);
            tvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvRigt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (position == 1) {
            tvLeft.setSelected(false);
            tvRigt.setSelected(true);
            tvLeft.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvRigt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Serves pages straight from the activity's fragment list, and its count is the list size.
     * FragmentPagerAdapter asks getItem only for positions whose fragment is not already attached.
     */
    private class RechargePagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public RechargePagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
