/*
 * Base fragment for ViewPager pages that reports page start and end to VisibilityTracker from both
 * the lifecycle callbacks and setUserVisibleHint. isVisibleToUser caches the latest hint, and
 * isDataLoaded marks that the hint has already reported a start, so onResume does not report it
 * twice. onPause and a hidden hint each report an end and clear the mark.
 */
package com.ralrato.student.base;

import com.ralrato.student.base.util.AppLogger;
import com.ralrato.reader.base.utils.VisibilityTracker;
import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * description:解决viewpager中的每个fragment onresume被多次调用的问题
 */
public abstract class BaseVPFragment extends RxFragment {
    private static final String TAG = "BaseVPFragment";
    private boolean isDataLoaded;
    private boolean isVisibleToUser;

    @Override
    public void onResume() {
        AppLogger.debug(TAG, this.toString() + "----onResume");
        super.onResume();
        // If the hint arrived first, isDataLoaded is true and no second start is sent; after a
        // pause it is false, so resuming reports the start again.
        if (isVisibleToUser) {
            //未加载
            if (!isDataLoaded) {

                //页面可见的统计
                VisibilityTracker.onPageStart(this.getClass());
            }
        }
    }

    @Override
    public void onPause() {
        AppLogger.debug(TAG, this.toString() + "----onPause");
        super.onPause();
        if (isVisibleToUser) {
            isDataLoaded = false;
            VisibilityTracker.onPageEnd(this.getClass());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppLogger.debug(TAG, this.toString() + "----setUserVisibleHint----" + isVisibleToUser);

        this.isVisibleToUser = isVisibleToUser;
        //显示(和不显示）
        if (isVisibleToUser) {
            //加载
            isDataLoaded = true;
            //页面可见的统计
            VisibilityTracker.onPageStart(this.getClass());
        } else {
            // Only ends a page whose start was marked, so a false hint for a page never shown
            // reports nothing.
            if (isDataLoaded) {
                isDataLoaded = false;
                VisibilityTracker.onPageEnd(this.getClass());
            }
        }
    }
}
