/*
 * Supplies a fixed list of fragments and tab titles to a FragmentPagerAdapter by index.
 */
package com.ralrato.student.homework.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class CourseDetailPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<String> titles;


    public CourseDetailPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Null titles give an empty tab label; otherwise titles must be at least as long as
        // fragments.
        return titles == null ? "" : titles.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Using the index as the id makes the FragmentManager reuse any fragment it already holds
        // at that index instead of calling getItem again.
        return position;
    }
}
