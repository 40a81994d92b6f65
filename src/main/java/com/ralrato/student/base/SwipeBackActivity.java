/*
 * Adds the swipe-back gesture to the base MVP activity through SwipeBackActivityHelper, which this
 * class creates before super.onCreate and completes in onPostCreate.
 */
package com.ralrato.student.base;

import android.os.Bundle;

import me.imid.swipebacklayout.lib.SwipeBackLayout;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityBase;
import me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * An MVP screen that the user closes by dragging it from its left edge.
 */
public abstract class SwipeBackActivity<P extends BasePresenter> extends BaseMvpActivity<P>
        implements SwipeBackActivityBase {
    private SwipeBackActivityHelper swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the helper's window setup comes before the content the
        // base activity sets.
        swipeBackHelper = new SwipeBackActivityHelper(this);
        swipeBackHelper.onActivityCreate();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Called after super.onPostCreate, when the content exists for the helper to wrap.
        swipeBackHelper.onPostCreate();
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        // false leaves the screen unaffected by drags from its edge.
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        getSwipeBackLayout().scrollToFinishActivity();
    }
}
