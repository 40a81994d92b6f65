/*
 * Wires MyDownloadActivity's annotated view fields and click handlers against a source view, by
 * default the window's decor view, and undoes all of it in unbind. Each required lookup throws if
 * the id is missing or the view has another type, naming the field in the message. The back and
 * edit views are kept so their listeners can be cleared later.
 */
package com.ralrato.student.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class MyDownloadActivity_ViewBinding implements Unbinder {
    private MyDownloadActivity target;

    private View ivBackView;
    private View tvEditView;

    @UiThread
    public MyDownloadActivity_ViewBinding(MyDownloadActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public MyDownloadActivity_ViewBinding(final MyDownloadActivity target, View source) {
        this.target = target;

        View view;
        target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
        target.mViewpagertab = Utils.findRequiredViewAsType(source, R.id.viewpagertab, "field 'mViewpagertab'", SmartTabLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Views with a click binding are looked up once and used for both the field cast and the
        // listener; the debouncing listener keeps rapid repeated taps from firing onClick or
        // onEdit twice in a row.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onEdit'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEdit(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyDownloadActivity target = this.target;
        // unbind may run only once: a second call finds target null and throws, because target is
        // cleared before any field is.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewpager = null;
        target.mViewpagertab = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.tvEdit = null;

        // Removing the listeners stops the retained views from holding the activity through the
        // anonymous classes after unbinding.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;
    }
}
