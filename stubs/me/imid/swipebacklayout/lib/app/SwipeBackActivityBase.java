// Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib:library), not served by any registry:
// what an activity that closes by an edge swipe offers.
package me.imid.swipebacklayout.lib.app;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public interface SwipeBackActivityBase {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    /** Slides the screen away to the right, then finishes the activity. */
    void scrollToFinishActivity();
}
