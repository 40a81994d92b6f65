/*
 * Creates the five main tab fragments on demand by tag and keeps one instance per tag in a static
 * map, so repeated lookups return the same fragment. switchFragment hides the current fragment and
 * adds the target into the tab container as a back-stack entry.
 */
package com.ralrato.student.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.ralrato.student.R;
import com.ralrato.student.community.fragment.CommunityFragment;
import com.ralrato.student.homework.fragment.WorkFragment;
import com.ralrato.student.read.fragment.ReadFragment;
import com.ralrato.student.school.fragment.SchoolFragment;
import com.ralrato.student.user.fragment.PersonalFragment;

import java.util.HashMap;

public class FragmentFactory {

    public static final String READ_TAG = "readfragment";
    public static final String WORK_TAG = "workfragment";
    public static final String SCHOOL_TAG = "schoolfragment";
    public static final String COMMUNITY_TAG = "communityfragment";
    public static final String PERSONAL_TAG = "personalfragment";

    /**
     * Created lazily by getFragment. It is public and static, so its entries live as long as the
     * class and can be read or changed from outside.
     */
    public static HashMap<String, Fragment> fragmentCache;

    /**
     * 获取fragment
     *
     * @param tag
     * @return
     */
    public static synchronized Fragment getFragment(String tag) {
        // The method is synchronized, so concurrent first calls cannot create two maps or two
        // fragments for the same tag.
        if (fragmentCache == null) {
            fragmentCache = new HashMap<>();
        }
        Fragment fragment = fragmentCache.get(tag);
        // An unknown tag leaves fragment null, stores null under that tag and returns null. A null
        // tag throws NullPointerException at the switch.
        if (fragment == null) {
            switch (tag) {
                case READ_TAG:
                    fragment = new ReadFragment();
                    break;
                case WORK_TAG:
                    fragment = new WorkFragment();
                    break;
                case SCHOOL_TAG:
                    fragment = new SchoolFragment();
                    break;
                case COMMUNITY_TAG:
                    fragment = new CommunityFragment();
                    break;
                case PERSONAL_TAG:
                    fragment = new PersonalFragment();
                    break;
            }
            fragmentCache.put(tag, fragment);
        }
        return fragment;
    }

    /**
     * fragment切换
     *
     * @param transaction 事务
     * @param from        起始fragment
     * @param to          目标fragment
     * @param tag         标签
     */
    public static void switchFragment(FragmentTransaction transaction, Fragment from, Fragment to, String tag) {
        // Adds the target on every call under the given tag and records the step on the back
        // stack, so popping it removes the target and shows the source fragment again.
        transaction.hide(from);
        transaction.add(R.id.tab_content, to, tag);
        transaction.addToBackStack(tag);
        transaction.commit();
    }

}
