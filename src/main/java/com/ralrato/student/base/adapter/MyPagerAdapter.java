/*
 * Supplies a ViewPager with one fragment per TabInfo, creating a new fragment from the tab's class
 * name and arguments whenever a page is needed. Because getItemPosition always returns
 * POSITION_NONE, setTabs makes the pager drop and rebuild every page.
 */
package com.ralrato.student.base.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralrato.student.base.entity.TabInfo;

import java.util.List;

public class MyPagerAdapter extends FragmentStatePagerAdapter {

    public List<TabInfo> tabs;
    public Context       context;

    public MyPagerAdapter(FragmentManager fm, List<TabInfo> tabs, Context context) {
        super(fm);
        this.tabs = tabs;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        TabInfo info = tabs.get(position);
        return Fragment.instantiate(context, info.clz.getName(), info.args);
    }

    @Override
    public int getCount() {
        // A null list reports zero pages.
        return tabs != null ? tabs.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void setTabs(List<TabInfo> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }
}
