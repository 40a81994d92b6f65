/*
 * Shows a two-page medal screen in which a fixed-mode TabLayout drives a ViewPager, and the
 * pager's FragmentStatePagerAdapter serves one MedalLeftFragment and one MedalRightFragment.
 * onCreate inflates the layout, binds the views, registers the activity with ActivityStack and
 * then builds the tabs and pager. onDestroy removes the activity from that stack again. tabTitles
 * and tabFragments are parallel lists read by the adapter, so the title at index i must belong to
 * the fragment at index i. setTabMargins uses reflection on the TabLayout's private tab strip to
 * give each tab an equal-width slot with margins given in dip.
 */
package com.ralrato.student.user.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralrato.student.R;
import com.ralrato.student.base.ActivityStack;
import com.ralrato.student.user.fragment.MedalLeftFragment;
import com.ralrato.student.user.fragment.MedalRightFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述  我的徽章
 */

public class MyMedalActivity extends AppCompatActivity {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tabs)
    TabLayout mTabs;
    @BindView(R.id.vp_view)
    ViewPager mVpView;
    private List<String> tabTitles;
    private List<Fragment> tabFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_medal);
        // Binding has to happen after setContentView and before setupTabsAndPager, because
        // setupTabsAndPager reads mTabs and mVpView.
        ButterKnife.bind(this);
        // Paired with removeActivity in onDestroy, so the stack holds this activity only while it
        // is alive.
        ActivityStack.getInstance().addActivity(this);

        setupTabsAndPager();
    }

    /**
     * Reads the field named mTabStrip from tabLayout.getClass() and expects it to hold a
     * LinearLayout of tab views. The field is looked up on the runtime class, so that exact class
     * must declare it.
     */
    public void setTabMargins(TabLayout tabLayout, int leftDip, int rightDip) {
        Class<?> tabLayoutClass = tabLayout.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayoutClass.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            ThrowableExtension.printStackTrace(e);
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabLayout);
        } catch (IllegalAccessException e) {
            ThrowableExtension.printStackTrace(e);
        }

        // Converts dip to pixels with the system display metrics, and the cast truncates. For
        // example, leftDip 10 on a density 2.0 screen gives 20 px.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 makes every tab take an equal share of the strip,
            // whatever its text length.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().removeActivity(this);
    }

    private void setupTabsAndPager() {
        tabTitles = new ArrayList<>();
        tabFragments = new ArrayList<>();
        tabTitles.add(getResources().getString(R.string.awarded_medal));//已获徽章
        tabTitles.add(getResources().getString(R.string.not_awarded_medal));//未获徽章

        MedalLeftFragment medalLeftFragment = MedalLeftFragment.newInstance();
        MedalRightFragment medalRightFragment = MedalRightFragment.newInstance();
        tabFragments.add(medalLeftFragment);
        tabFragments.add(medalRightFragment);
        mTabs.setTabMode(TabLayout.MODE_FIXED);
        // These tabs are added by hand before any pager exists, and the titles come from the same
        // tabTitles list the adapter uses.
        for (int i = 0; i < tabTitles.size(); i++) {
            mTabs.addTab(mTabs.newTab().setText(tabTitles.get(i)));
        }
        mTabs.post(new Runnable() {
            @Override
            public void run() {
            }
        });
        FragmentStatePagerAdapter fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt fragment instances, so the pager never creates a new
                // fragment per position.
                return tabFragments.get(position);
            }

            @Override
            public int getCount() {
                return tabFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // setupWithViewPager builds its tabs from these page titles, so they must stay in
                // step with tabTitles.
                return tabTitles.get(position);
            }
        };
        mVpView.setAdapter(fragmentStatePagerAdapter);
        // Links the two views both ways: selecting a tab changes the page, and swiping a page
        // selects its tab.
        mTabs.setupWithViewPager(mVpView);

        //必须要在ViewPager设置适配器之后才能绑定
        mTabs.setTabsFromPagerAdapter(fragmentStatePagerAdapter);

    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        onBackPressed();
    }
}
