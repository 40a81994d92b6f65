/*
 * Fills AloudMarkingActivity's view fields from its layout by id and routes clicks on the back,
 * play, record and upload image views to the activity's single onViewClicked handler, which must
 * tell them apart by view id. The constructor has to run after the activity's content view is set,
 * because every lookup is required and throws an exception naming the field when an id is absent.
 * unbind undoes the work exactly once: it clears the fields, detaches the listeners and drops the
 * reference to the activity.
 */
package com.ralrato.student.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class AloudMarkingActivity_ViewBinding implements Unbinder {
	/**
	 * Held only until unbind; a null value afterwards marks the binding as cleared.
	 */
	private AloudMarkingActivity target;

	/**
	 * The clickable views are kept here so unbind can still remove their listeners after the
	 * activity's own fields have been nulled.
	 */
	private View viewIvBack;
	private View viewIvPlay;
	private View viewIvRecord;
	private View viewIvUpload;

	@UiThread
	public AloudMarkingActivity_ViewBinding(AloudMarkingActivity target) {
		// Uses the window's decor view as the search root, so any view in the activity's layout
		// can be found.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AloudMarkingActivity_ViewBinding(final AloudMarkingActivity target, View source) {
		this.target = target;

		View view;
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		// The description string only appears in the exception thrown when the id is missing or
		// the view has the wrong type.
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
		target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
		viewIvBack = view;
		// The debouncing listener ignores clicks that arrive before the main thread has re-enabled
		// clicking after the previous one, so a quick double tap reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlay' and method 'onViewClicked'");
		target.mIvPlay = Utils.castView(view, R.id.iv_play, "field 'mIvPlay'", ImageView.class);
		viewIvPlay = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_record, "field 'mIvRecord' and method 'onViewClicked'");
		target.mIvRecord = Utils.castView(view, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
		viewIvRecord = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_upload, "field 'mIvUpload' and method 'onViewClicked'");
		target.mIvUpload = Utils.castView(view, R.id.iv_upload, "field 'mIvUpload'", ImageView.class);
		viewIvUpload = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.mWvShow = Utils.findRequiredViewAsType(source, R.id.wv_show, "field 'mWvShow'", WebView.class);
		target.mPbMark = Utils.findRequiredViewAsType(source, R.id.pb_mark, "field 'mPbMark'", ProgressBar.class);
		target.mLlStarContainer = Utils.findRequiredViewAsType(source, R.id.ll_star_container, "field 'mLlStarContainer'", LinearLayout.class);
		target.mTvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'mTvRecordTime'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AloudMarkingActivity target = this.target;
		// A second call throws rather than silently doing nothing, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvTitle = null;
		target.mIvBack = null;
		target.mIvPlay = null;
		target.mIvRecord = null;
		target.mIvUpload = null;
		target.mWvShow = null;
		target.mPbMark = null;
		target.mLlStarContainer = null;
		target.mTvRecordTime = null;

		// The anonymous listeners capture the activity, so removing them keeps the views from
		// calling onViewClicked after unbinding.
		viewIvBack.setOnClickListener(null);
		viewIvBack = null;
		viewIvPlay.setOnClickListener(null);
		viewIvPlay = null;
		viewIvRecord.setOnClickListener(null);
		viewIvRecord = null;
		viewIvUpload.setOnClickListener(null);
		viewIvUpload = null;
	}
}
