/*
 * Connects WorkReadTestActivity to its layout: it binds the title, book name, pager and page
 * counter views to fields. Clicks on the back view go to onViewClicked, and that view gets only a
 * listener, no field. unbind clears all of it and throws if called a second time.
 */
package com.ralrato.student.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class WorkReadTestActivity_ViewBinding implements Unbinder {
    private WorkReadTestActivity target;

    private View viewIvBack;

    @UiThread
    public WorkReadTestActivity_ViewBinding(WorkReadTestActivity target) {
        // The single-argument form searches the window's decor view, so the content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WorkReadTestActivity_ViewBinding(final WorkReadTestActivity target, View source) {
        this.target = target;

        View view;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.bookNameTv = Utils.findRequiredViewAsType(source, R.id.tv_book_name, "field 'bookNameTv'", TextView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.currentPageTv = Utils.findRequiredViewAsType(source, R.id.tv_current_page, "field 'currentPageTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // Clicks are debounced, so a quick double tap on back runs handleBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkReadTestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.bookNameTv = null;
        target.mViewPager = null;
        target.currentPageTv = null;

        // The listener is removed from the stored back view so it no longer holds the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
