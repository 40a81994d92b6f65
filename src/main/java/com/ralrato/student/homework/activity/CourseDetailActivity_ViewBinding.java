/*
 * Looks up every view the course detail screen needs from one root view, stores each in the
 * activity's fields, and sends clicks on five of them to the activity's single onClick(View). The
 * constructor does all lookups in one pass and stops with an exception at the first id that is
 * missing or has the wrong class. unbind() undoes this by clearing the fields and removing the
 * listeners. Construct it once after the layout is in place and call unbind() exactly once; a
 * second call throws.
 */
package com.ralrato.student.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.LemonVideoView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ralrato.student.R;

/**
 * Binds the course detail views; the back button and the four bottom entries go to onClick(View).
 */
public class CourseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind(); unbind() reads it to decide whether the
     * bindings are still live.
     */
    private CourseDetailActivity target;

    /**
     * Each click-bound view is kept here so unbind() can detach its listener; iv_back and
     * ll_evaluation have no activity field, so these are the only references to them.
     */
    private View viewIvBack;
    private View viewLlCourseDiscuss;
    private View viewLlTestTopic;
    private View viewLlCourseSign;
    private View viewLlEvaluation;

    @UiThread
    public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
        // The decor view is the search root, so this constructor works only after the content view
        // has been set; before that, every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent or the view is not of the given class; the
        // quoted text only names the field in that error.
        target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.smartTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'smartTabLayout'", SmartTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tvReadMessageTest = Utils.findRequiredViewAsType(source, R.id.tv_read_message_test, "field 'tvReadMessageTest'", TextView.class);
        target.tvReadMessageDiscuss = Utils.findRequiredViewAsType(source, R.id.tv_read_message_discuss, "field 'tvReadMessageDiscuss'", TextView.class);
        target.evaluateCountTv = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_count, "field 'evaluateCountTv'", TextView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", LemonVideoView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        // iv_back gets a listener but no activity field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        // The debouncing listener drops repeat clicks that arrive before the main thread
        // re-enables it, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The view is found once and then cast, so the same object both fills llCourseDiscuss and
        // carries the listener; the cast reports the field name if the layout uses another class.
        view = Utils.findRequiredView(source, R.id.ll_course_discuss, "field 'llCourseDiscuss' and method 'onClick'");
        target.llCourseDiscuss = Utils.castView(view, R.id.ll_course_discuss, "field 'llCourseDiscuss'", LinearLayout.class);
        viewLlCourseDiscuss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_test_topic, "field 'llTestTopic' and method 'onClick'");
        target.llTestTopic = Utils.castView(view, R.id.ll_test_topic, "field 'llTestTopic'", LinearLayout.class);
        viewLlTestTopic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_course_sign, "field 'llCourseSign' and method 'onClick'");
        target.llCourseSign = Utils.castView(view, R.id.ll_course_sign, "field 'llCourseSign'", LinearLayout.class);
        viewLlCourseSign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // All five listeners call the same onClick, so that method has to branch on the clicked
        // view to tell these apart.
        view = Utils.findRequiredView(source, R.id.ll_evaluation, "method 'onClick'");
        viewLlEvaluation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read and cleared first, so a second unbind() throws IllegalStateException
        // before it can touch fields that are already null.
        CourseDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any activity code that reads these fields gets null.
        target.toolbarLayout = null;
        target.titleTv = null;
        target.smartTabLayout = null;
        target.viewPager = null;
        target.tvReadMessageTest = null;
        target.tvReadMessageDiscuss = null;
        target.evaluateCountTv = null;
        target.videoPlayer = null;
        target.ll_bottom = null;
        target.llCourseDiscuss = null;
        target.llTestTopic = null;
        target.llCourseSign = null;

        // The listeners are removed because each anonymous listener holds the activity as target.
        // iv_back and ll_evaluation can be reached only through these fields.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewLlCourseDiscuss.setOnClickListener(null);
        viewLlCourseDiscuss = null;
        viewLlTestTopic.setOnClickListener(null);
        viewLlTestTopic = null;
        viewLlCourseSign.setOnClickListener(null);
        viewLlCourseSign = null;
        viewLlEvaluation.setOnClickListener(null);
        viewLlEvaluation = null;
    }
}
