/*
 * Pager adapter over a caller-supplied fragment list, whose getItem returns the fragment at the
 * given position. count is fixed at 1 and nothing here changes it, so the pager shows only the
 * first fragment however long the list is.
 */
package com.dangdang.reader.dread.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.dangdang.zframework.BaseFragment;

import java.util.List;

public class FontPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private int count = 1;

    @Override
    public Fragment getItem(int position) {
        return this.getFragment(position);
    }

    public FontPagerAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public BaseFragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return count;
    }

}
