/*
 * Switches between a fixed list of tab fragments inside one container by showing the chosen
 * fragment and hiding the rest. A fragment is added to the activity only the first time it is
 * shown. The constructor adds the default fragment right away, and currentIndex tracks the visible
 * fragment so switchTo can pause and stop it before the next one appears.
 */
package com.ralrato.student.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.ralrato.reader.base.logger.AppLog;

import java.util.List;

public class FragmentSwitcher {

    // tab切换的Fragment集合
    private List<Fragment> fragments;

    // 当前Tab显示的fragment
    private int currentIndex;

    private int containerId;

    private FragmentActivity activity;

    // 默认的tabIndex
    private int defaultIndex = 0;

    /**
     * Without a defaultIndex argument, both defaultIndex and currentIndex stay 0, so fragment 0 is
     * added.
     */
    public FragmentSwitcher(FragmentActivity activity, List<Fragment> fragments, int containerId) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(containerId, fragments.get(defaultIndex));
        ft.commit();
    }

    public FragmentSwitcher(FragmentActivity activity, List<Fragment> fragments, int containerId, int defaultIndex) {
        this.activity = activity;
        this.fragments = fragments;
        this.containerId = containerId;
        this.defaultIndex = defaultIndex;
        this.currentIndex = defaultIndex;
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        ft.add(containerId, fragments.get(defaultIndex));
        ft.commit();
    }

    /**
     * 切换到第index个Fragment
     *
     * @param index 第index个Fragment
     */
    public void switchTo(int index) {
        // Start and end times are logged around the switch to record how long it takes.
        long before = System.currentTimeMillis();
        AppLog.errorArgs("before time="+before);
        Fragment fragment = fragments.get(index);

        FragmentTransaction ft = newTransaction(index);
        // getCurrentFragment still returns the outgoing fragment here, because currentIndex
        // changes only at the end. Its onPause and onStop are called directly, and an
        // already-added target gets onStart and onResume called the same way.
        getCurrentFragment().onPause();
        getCurrentFragment().onStop();
        if (fragment.isAdded()) {
            fragment.onStart();
            fragment.onResume();
        } else {
            ft.add(containerId, fragment);
        }
        ft.commit();
        // hideOthers commits one transaction per fragment. For example, with three fragments,
        // switchTo(2) hides fragments 0 and 1 and shows fragment 2 in three commits after the add.
        hideOthers(index);

        long after = System.currentTimeMillis();
        AppLog.errorArgs("after time="+System.currentTimeMillis()+",ditchBiff="+(after-before));

        this.currentIndex = index;
    }

    private void hideOthers(int index) {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = newTransaction(index);
            if (index == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        this.currentIndex = index;
    }

    /**
     * The index argument is not used; each call starts a new transaction.
     */
    private FragmentTransaction newTransaction(int index) {
        return activity.getSupportFragmentManager().beginTransaction();
    }

    /**
     * 返回Tab显示的当前的fragment
     *
     * @return Fragment
     */
    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }
}
