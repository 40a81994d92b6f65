/*
 * Connects MyExperienceActivity's view fields to their layout views and its back button to
 * onViewClicked, and clears them again in unbind. The one-argument constructor binds against the
 * window's decor view, so the activity's layout has to be set before it runs. Each lookup is
 * required and throws, naming the field, if the id is absent or the view has another type. Only
 * the back view gets a click listener, so it is the only view stored for clearing later.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.ColorRelativeLayout;
import com.ralrato.student.base.widget.MyGridView;

import lecho.lib.hellocharts.view.LineChartView;

public class MyExperienceActivity_ViewBinding implements Unbinder {
    private MyExperienceActivity target;

    private View ivBackView;

    @UiThread
    public MyExperienceActivity_ViewBinding(MyExperienceActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MyExperienceActivity_ViewBinding(final MyExperienceActivity target, View source) {
        this.target = target;

        View view;
        target.mBookCount = Utils.findRequiredViewAsType(source, R.id.tv_bookCount, "field 'mBookCount'", TextView.class);
        target.mWordNum = Utils.findRequiredViewAsType(source, R.id.tv_wordNum, "field 'mWordNum'", TextView.class);
        target.mReadTime = Utils.findRequiredViewAsType(source, R.id.tv_read_time, "field 'mReadTime'", TextView.class);
        // The back view is fetched once, cast for the field and given a debouncing listener that
        // forwards to onViewClicked, which calls onBackPressed.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvback' and method 'onViewClicked'");
        target.mIvback = Utils.castView(view, R.id.iv_back, "field 'mIvback'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // The remaining bindings are plain fields with no listeners; their order does not matter,
        // since each looks up its own id in source.
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
        target.mLineChartView = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mLineChartView'", LineChartView.class);
        target.mMainDevGrid = Utils.findRequiredViewAsType(source, R.id.main_devGrid, "field 'mMainDevGrid'", HorizontalScrollView.class);
        target.gv_my_experience = Utils.findRequiredViewAsType(source, R.id.gv_my_experience, "field 'gv_my_experience'", MyGridView.class);
        target.tv_maxBucket = Utils.findRequiredViewAsType(source, R.id.tv_maxBucket, "field 'tv_maxBucket'", TextView.class);
        target.mIdRecyclerviewHorizontal = Utils.findRequiredViewAsType(source, R.id.id_recyclerview_horizontal, "field 'mIdRecyclerviewHorizontal'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", ColorRelativeLayout.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyExperienceActivity target = this.target;
        // A second unbind fails with IllegalStateException, because the first call nulls target
        // before clearing anything else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind these fields read as null, so code that touches them later gets a
        // NullPointerException rather than working on a stale view.
        target.mBookCount = null;
        target.mWordNum = null;
        target.mReadTime = null;
        target.mIvback = null;
        target.mTextView = null;
        target.mLineChartView = null;
        target.mMainDevGrid = null;
        target.gv_my_experience = null;
        target.tv_maxBucket = null;
        target.mIdRecyclerviewHorizontal = null;
        target.mTitle = null;
        target.mTvTitle = null;
        target.mTvEdit = null;

        // Removing the listener drops the back view's reference, through the anonymous class, to
        // the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
