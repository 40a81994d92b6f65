/*
 * Hosts the homework area as four pages in a ViewPager with a SmartTabLayout strip: classic
 * reading, reading practice, aloud practice and notices. The TAB_ constants are page positions in
 * the order the tabs are added, so selectTab and the "跳朗读" handler depend on that order. Every
 * page receives the same argument bundle, which holds TYPE 1.
 */
package com.ralrato.student.homework.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import butterknife.BindView;

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpFragment;
import com.ralrato.student.base.adapter.MyPagerAdapter;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.entity.TabInfo;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkFragment extends BaseMvpFragment {

    @BindView(R.id.viewpagertab)
    SmartTabLayout mViewpagertab;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private List<TabInfo> tabs;
    private MyPagerAdapter pagerAdapter;
    public static final int TAB_CLASSIC_READING = 0;
    public static final int TAB_READING_PRACTICE = 1;
    public static final int TAB_ALOUD_PRACTICE = 2;
    public static final int TAB_NOTICE = 3;

    public static WorkFragment newInstance() {
        return new WorkFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.workfragment_layout;
    }

    @Override
    protected void initViews(LayoutInflater inflater) {
        super.initViews(inflater);
        EventBus.getDefault().register(this);
        tabs = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 1);
        tabs.add(new TabInfo("名著导读", ChefdoeuvreFragment.class, bundle));
        tabs.add(new TabInfo("阅读练习", WorkReadFragment.class, bundle));
        tabs.add(new TabInfo("朗读练习", WorkAloudFragment.class, bundle));
        tabs.add(new TabInfo("练习通知", WorkNoticeFragment.class, bundle));
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager(), tabs, getContext());
        // The offscreen limit equals the tab count (4), so once each page is built it stays alive
        // and switching tabs does not recreate it.
        mViewpager.setOffscreenPageLimit(tabs.size());
        mViewpager.setAdapter(pagerAdapter);
        mViewpagertab.setViewPager(mViewpager);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        if (message.getMessage().equals("跳朗读")) {
            AppLogger.error("跳朗读");
            // Skips the switch while the pager has no page views attached yet. When it runs, it
            // moves to the aloud-practice position with animation.
            if (mViewpager.getChildCount()>=1){
                mViewpager.setCurrentItem(TAB_ALOUD_PRACTICE);
            }
        }
    }
    @Override
    protected void loadData() {
        super.loadData();
    }

    @Override
    protected void initArguments() {

    }

    @Override
    protected void initInjector() {


    }

    /**
     * Switches without animation; any value other than the four constants is ignored. Each
     * constant maps to the matching position, so TAB_NOTICE (3) selects page 3.
     */
    public void selectTab(int tab) {
        switch (tab) {
            case TAB_CLASSIC_READING:
                mViewpager.setCurrentItem(0, false);
                break;
            case TAB_READING_PRACTICE:
                mViewpager.setCurrentItem(1, false);
                break;
            case TAB_ALOUD_PRACTICE:
                mViewpager.setCurrentItem(2, false);
                break;
            case TAB_NOTICE:
                mViewpager.setCurrentItem(3, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initViews.
        EventBus.getDefault().unregister(this);
    }


}
