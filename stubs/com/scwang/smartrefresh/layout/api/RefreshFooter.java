// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout), not served by any registry:
// the view shown below the content while it is pulled up and loading more.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** The content is being pulled up; {@code release} is true once letting go would start loading. */
    void onPulling(boolean release);

    void onStartAnimator(RefreshLayout layout);

    /** The load ended; returns how long (ms) the result stays visible before the footer hides. */
    int onFinish(RefreshLayout layout, boolean success);

    /** Shows (or clears) the "all loaded" state; returns whether the footer shows it. */
    boolean setLoadmoreFinished(boolean finished);
}
