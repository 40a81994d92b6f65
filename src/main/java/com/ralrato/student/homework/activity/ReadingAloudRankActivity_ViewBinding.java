/*
 * Looks up the rank screen's title, back image, list and refresh layout inside a root view and
 * stores them in the activity's fields. It also routes taps on the back image to the activity's
 * onViewClicked. unbind reverses both steps, and it can run only once per binding.
 */
package com.ralrato.student.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.LemonRefreshLayout;

public class ReadingAloudRankActivity_ViewBinding implements Unbinder{
    private ReadingAloudRankActivity target;

    private View ivBackView;

    @UiThread
    public ReadingAloudRankActivity_ViewBinding(ReadingAloudRankActivity target) {
        // The window's decor view is the lookup root, so the activity's content view must already
        // be set when this constructor runs; otherwise the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReadingAloudRankActivity_ViewBinding(final ReadingAloudRankActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        // The back view is kept in its own reference so unbind can still remove its listener after
        // the activity's field has been nulled.
        ivBackView = view;
        // The debouncing listener keeps a burst of rapid taps from calling onViewClicked once per
        // tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
        target.refreshLayout=Utils.findRequiredViewAsType(source,R.id.refreshLayout,"field 'refreshLayout'",LemonRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadingAloudRankActivity target = this.target;
        // target doubles as the "still bound" flag, so a second unbind call throws instead of
        // silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mTvTitle = null;
        target.mIvBack = null;
        target.mListView = null;
        target.refreshLayout=null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
