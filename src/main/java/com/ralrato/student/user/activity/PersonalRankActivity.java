/*
 * Shows two ranking fragments, starting with a class ranking, in a swipeable pager with two tab
 * labels above it. initView builds the fragment list, hands it to a pager adapter and listens for
 * page changes, so a swipe updates the tab backgrounds. Tapping a tab sets the same backgrounds
 * and moves the pager to that page. Index 0 always pairs with the left label and index 1 with the
 * right label.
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
import com.ralrato.student.user.fragment.ClassRankFragment;
import com.ralrato.student.user.fragment.ServerRankFragment;

import java.util.ArrayList;
import java.util.List;

public class PersonalRankActivity extends SwipeBackActivity {


    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_rigt)
    TextView mTvRigt;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private PersonalRankPagerAdapter pagerAdapter;
    /**
     * Order matters: position 0 is the left tab's page and position 1 the right tab's. The index
     * checks in onPageSelected and onViewClicked rely on this.
     */
    private ArrayList<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_rank;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initView() {
        super.initView();
        fragments = new ArrayList<>();
        //班级排名
        ClassRankFragment classRankFragment = ClassRankFragment.newInstance();
        ServerRankFragment serverRankFragment = ServerRankFragment.newInstance();
        // Added in display order, so the class ranking is page 0.
        fragments.add(classRankFragment);
        fragments.add(serverRankFragment);
        pagerAdapter = new PersonalRankPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 change the backgrounds. With two fragments in the list,
                // those are the only positions the pager can report.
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


    @OnClick({R.id.tv_left, R.id.tv_rigt, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                //选择左边
                mTvLeft.setBackground(getResources().getDrawable(R.drawable.sp_select_left));
                mTvRigt.setBackground(getResources().getDrawable(R.drawable.sp_normal_right));
                // setCurrentItem moves the pager with animation. When the page actually changes,
                // it also fires onPageSelected, which applies the same backgrounds again.
                viewpager.setCurrentItem(0);
                break;
            case R.id.tv_rigt:
                //选择右边
                mTvLeft.setBackground(getResources().getDrawable(R.drawable.sp_normal_left));
                mTvRigt.setBackground(getResources().getDrawable(R.drawable.sp_select_right));
                viewpager.setCurrentItem(1);
                break;
            case R.id.iv_back:
                // The back button goes through the same path as the system back key.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Serves fragments straight from the activity's list by position, and its page count is the
     * list size. FragmentPagerAdapter calls getItem only when no fragment for that position is
     * already attached, so the list supplies each page's first instance.
     */
    private class PersonalRankPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public PersonalRankPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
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
