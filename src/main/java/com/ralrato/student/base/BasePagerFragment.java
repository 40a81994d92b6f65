package com.ralrato.student.base;

/**
 * A presenter fragment shown as a page of a ViewPager: it loads its data (loadLazyData) only when
 * its page is first shown.
 */
public abstract class BasePagerFragment<P extends BasePresenter> extends BaseMvpFragment<P> {

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadLazyData();
    }

    public void loadLazyData() {
    }
}
