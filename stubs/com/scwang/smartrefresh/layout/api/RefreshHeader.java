// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), not served by any registry:
// the view shown above the content while it is pulled down and refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** The content is being pulled; {@code release} is true once letting go would start a refresh. */
    void onPulling(boolean release);

    void onStartAnimator(RefreshLayout layout);

    /** The refresh ended; returns how long (ms) the result stays visible before the header hides. */
    int onFinish(RefreshLayout layout, boolean success);
}
