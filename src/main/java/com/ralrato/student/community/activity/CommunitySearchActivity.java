/*
 * Opens a swipe-back screen with the community search layout; it adds no injection or logic of its
 * own.
 */
package com.ralrato.student.community.activity;

import com.ralrato.student.R;
import com.ralrato.student.base.SwipeBackActivity;

/**
 * 搜索
 */

public class CommunitySearchActivity extends SwipeBackActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_search;
    }

    @Override
    protected void initInjector() {

    }

}
