/*
 * Task center screen with three task-list fragments in a ViewPager and three tab labels above it
 * that mirror the page shown. Tab taps move the pager, page changes restyle the tabs, and both
 * paths go through selectTab, so labels and pager stay in step. The activity is subscribed to the
 * default EventBus from initViews until onDestroy. A message event with the text "task up limit"
 * opens a lazily created, reused limit dialog. The title bar's right-hand text opens the
 * receive-record list.
 */
package com.ralrato.student.user.activity;

import android.app.Dialog;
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

import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.student.R;
import com.ralrato.student.base.BaseMvpActivity;
import com.ralrato.student.user.api.DialogFactory;
import com.ralrato.student.user.api.UserNavigator;
import com.ralrato.student.user.fragment.FragmentNoviceTask;
import com.ralrato.student.user.fragment.FragmentTodayTask;
import com.ralrato.student.user.fragment.FragmentWeekTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务中心
 */
public class TaskCenterActivity extends BaseMvpActivity {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit)
    TextView rightTv;
    @BindView(R.id.tab1)
    TextView mTab1;
    @BindView(R.id.tab2)
    TextView mTab2;
    @BindView(R.id.tab3)
    TextView mTab3;
    @BindView(R.id.viewpager_task)
    ViewPager mViewpagerTask;
    /**
     * Order fixes page positions: index 0 novice, 1 today, 2 week, matching tab1 to tab3 and the
     * positions used by selectTab.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TaskPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_center;
    }

    @Override
    protected void initInjector() {
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Paired with the unregister in onDestroy; EventBus rejects registering the same
        // subscriber twice.
        EventBus.getDefault().register(this);

        mTvTitle.setText(R.string.task_center);
        rightTv.setText(R.string.receive_record);
        rightTv.setTextColor(Color.parseColor("#4A4A4A"));
        rightTv.setTextSize(16);
        rightTv.setVisibility(View.VISIBLE);

        FragmentNoviceTask fragmentNoviceTask = FragmentNoviceTask.newInstance();
        FragmentTodayTask fragmentTodayTask = FragmentTodayTask.newInstance();
        FragmentWeekTask fragmentWeekTask = FragmentWeekTask.newInstance();

        fragments.add(fragmentNoviceTask);//新手任务
        fragments.add(fragmentTodayTask);//日常任务
        fragments.add(fragmentWeekTask);//每周特殊任务

        pagerAdapter = new TaskPagerAdapter(getSupportFragmentManager(), fragments);
        mViewpagerTask.setAdapter(pagerAdapter);
        // A limit of 3 exceeds the two other pages, so no fragment's view is torn down when
        // switching pages.
        mViewpagerTask.setOffscreenPageLimit(3);
        mViewpagerTask.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The page listener is attached before this call, so moving from page 0 to page 1 also
        // runs selectTab(1) and styles the second tab.
        mViewpagerTask.setCurrentItem(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        // Delivered on the main thread, so the dialog can be created and shown directly.
        if (message.getMessage().equals("task up limit")) {
            showTaskLimitDialog();
        }
    }

    @OnClick({R.id.iv_back, R.id.tab1, R.id.tab2, R.id.tab3, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tab1:
                selectTab(0);
                // Jumps without animation; if the page actually changes, onPageSelected calls
                // selectTab again with the same position, which only repeats the same styling.
                mViewpagerTask.setCurrentItem(0, false);
                break;
            case R.id.tab2:
                selectTab(1);
                mViewpagerTask.setCurrentItem(1, false);
                break;
            case R.id.tab3:
                selectTab(2);
                mViewpagerTask.setCurrentItem(2, false);
                break;
            case R.id.tv_edit:
                //领取记录
                UserNavigator.openTaskReceiveList(this);
                break;
        }
    }

    /**
     * Selected state and bold type follow pos; a value outside 0 to 2 leaves every tab unchanged.
     */
    private void selectTab(int pos) {
        if (pos == 0) {
            mTab1.setSelected(true);
            mTab2.setSelected(false);
            mTab3.setSelected(false);

            mTab1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTab3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (pos == 1) {
            mTab1.setSelected(false);
            mTab2.setSelected(true);
            mTab3.setSelected(false);

            mTab2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTab3.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (pos == 2) {
            mTab1.setSelected(false);
            mTab2.setSelected(false);
            mTab3.setSelected(true);

            mTab3.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTab1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTab2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Created on first use and reused, so repeated limit events share one dialog.
     */
    private Dialog taskLimitDialog;

    private void showTaskLimitDialog() {
        if (taskLimitDialog == null) {
            taskLimitDialog = DialogFactory.createTaskLimitTip(this);
        }
        // Checks for null in case the factory returns none, and skips show while the dialog is
        // already visible.
        if (taskLimitDialog != null && !taskLimitDialog.isShowing()) {
            taskLimitDialog.show();
        }
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the FragmentManager and calls getItem only
     * for a position it has not stored yet.
     */
    private class TaskPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        public TaskPagerAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fr) {
            super(fragmentManager);
            // Stores the activity's list itself, so the adapter and the activity share the same
            // fragment instances.
            fragments = fr;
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
