/*
 * Binds SocialMessageActivity's views with Butter Knife. The constructor looks up the title text,
 * list, refresh layout and back button by id, stores them in the activity's fields, and routes
 * debounced back-button clicks to onViewClicked. unbind reverses all of this and may run only once
 * per binding.
 */
package com.ralrato.student.community.activity;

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

public class SocialMessageActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and that null marks the binding as cleared.
     */
    private SocialMessageActivity target;

    /**
     * Kept only so unbind can detach the click listener from the back button.
     */
    private View ivBackView;

    @UiThread
    public SocialMessageActivity_ViewBinding(SocialMessageActivity target) {
        // Uses the window's decor view as the lookup root, so ids are found anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SocialMessageActivity_ViewBinding(final SocialMessageActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type, naming the
        // quoted field in the message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        ivBackView = view;
        // A debouncing listener filters repeated rapid taps, so one burst of clicks calls
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SocialMessageActivity target = this.target;
        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mListview = null;
        target.mRefreshLayout = null;
        target.mIvBack = null;

        // Removes the listener, whose anonymous class holds the activity, before dropping the view
        // reference.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
