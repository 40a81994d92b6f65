/*
 * Binds the activity's view fields by id from a root view and routes clicks on the back and
 * message views to onViewClicked through debouncing listeners. unbind reverses this, nulls the
 * fields and throws if called a second time.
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

public class BookFriendActivity_ViewBinding implements Unbinder {
    private BookFriendActivity target;

    private View viewIvBack;
    private View viewTvMessage;

    @UiThread
    public BookFriendActivity_ViewBinding(BookFriendActivity target) {
        // Uses the window's decor view as the root, so every id is looked up in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BookFriendActivity_ViewBinding(final BookFriendActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // A required lookup fails with an error naming the field if the layout lacks the id; the
        // view is kept so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
        target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", LemonRefreshLayout.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_message, "field 'mTvMessage' and method 'onViewClicked'");
        target.mTvMessage = Utils.castView(view, R.id.tv_message, "field 'mTvMessage'", TextView.class);
        viewTvMessage = view;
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
        BookFriendActivity target = this.target;
        // The target reference doubles as the bound flag: once nulled, a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvBack = null;
        target.mRefreshLayout = null;
        target.mListview = null;
        target.mTvMessage = null;

        // The listeners are cleared because each one holds the activity and would otherwise stay
        // attached to the views.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvMessage.setOnClickListener(null);
        viewTvMessage = null;
    }
}
