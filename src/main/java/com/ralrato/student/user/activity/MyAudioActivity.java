/*
 * Shows AudioWorkFragment and AudioFreedomFragment as two pages of a ViewPager, with two text tabs
 * above that work as a left/right switch. Whether the page changes by swipe or by tapping a tab,
 * the tabs' background drawables are swapped so the selected side is highlighted. The back icon
 * goes through onBackPressed.
 */
package com.ralrato.student.user.activity;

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
import com.ralrato.student.user.fragment.AudioFreedomFragment;
import com.ralrato.student.user.fragment.AudioWorkFragment;

import java.util.ArrayList;
import java.util.List;

public class MyAudioActivity extends SwipeBackActivity {

    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_rigt)
    TextView mTvRigt;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private MyAudioPagerAdapter pagerAdapter;
    /**
     * The order of this list fixes the page indices: 0 is the work fragment and left tab, and 1 is
     * the freedom fragment and right tab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_audio;
    }

    @Override
    protected void initViews() {
        super.initViews();
        AudioWorkFragment workFragment = AudioWorkFragment.newInstance();
        AudioFreedomFragment freedomFragment = AudioFreedomFragment.newInstance();
        fragments.add(workFragment);
        fragments.add(freedomFragment);

        // The adapter keeps a reference to this same list, so the page count follows the list's
        // size.
        pagerAdapter = new MyAudioPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Runs after swipes as well as after tab taps; any position other than 0 or 1
                // leaves the backgrounds unchanged.
                if (position == 0) {
                    mTvLeft.setBackground(getResources().getDrawable(R.drawable.sp_select_left));
                    mTvRigt.setBackground(getResources().getDrawable(R.drawable.sp_normal_right));
                } else if (position == 1) {
                    mTvLeft.setBackground(getResources().getDrawable(R.drawable.sp_normal_left));
                    mTvRigt.setBackground(getResources().getDrawable(R.drawable.sp_select_right));

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void afterViewsInit() {
        super.afterViewsInit();
    }

    /**
     * Empty because this page injects nothing, unlike the presenter-backed screens.
     */
    @Override
    protected void initInjector() {

    }

    @OnClick({R.id.tv_left, R.id.tv_rigt, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                // Backgrounds are set here and again in onPageSelected once setCurrentItem changes
                // the page. Setting them here also covers tapping the tab of the page already
                // shown, where ViewPager fires no selection event.
                mTvLeft.setBackground(getResources().getDrawable(R.drawable.sp_select_left));
                mTvRigt.setBackground(getResources().getDrawable(R.drawable.sp_normal_right));
                viewpager.setCurrentItem(0);

                break;
            case R.id.tv_rigt:
                mTvLeft.setBackground(getResources().getDrawable(R.drawable.sp_normal_left));
                mTvRigt.setBackground(getResources().getDrawable(R.drawable.sp_select_right));
                viewpager.setCurrentItem(1);

                break;
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the FragmentManager, so getItem is
     * asked for a position only when that fragment is not already there.
     */
    private class MyAudioPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public MyAudioPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            // A position outside 0..size-1 would throw, but the pager asks only within getCount.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }



}
