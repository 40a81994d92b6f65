/*
 * Turns the base fragment's lazy-load hook into the loadLazyData call that pages override.
 */
package com.ralrato.student.base;

import android.support.v7.app.AppCompatActivity;

/**
 * A presenter fragment shown as a page of a ViewPager: it loads its data (loadLazyData) only when
 * its page is first shown.
 */
public abstract class BasePagerFragment<P extends BasePresenter> extends BaseMvpFragment<P> {
    /** The activity hosting the pager, kept by the page when it is attached. */
    protected AppCompatActivity hostActivity;

    @Override
    protected void onLazyLoad() {
        // The base hook runs before the page loads its data.
        super.onLazyLoad();
        loadLazyData();
    }

    /**
     * Does nothing unless a page overrides it.
     */
    public void loadLazyData() {
    }
}
