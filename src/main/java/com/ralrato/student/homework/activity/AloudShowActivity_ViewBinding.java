/*
 * Connects AloudShowActivity to its layout: it looks up nine views by id, stores them in the
 * activity's fields, and sends clicks on the back, demo, play, close and read-aloud views to the
 * activity's onViewClicked, which switches on the view id. Construction must follow setting the
 * content view, since each lookup is required and throws with the quoted field name if an id is
 * missing or its view has another type. unbind may run only once and reverses every step.
 */
package com.ralrato.student.homework.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;

public class AloudShowActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and cleared by unbind; a null value is how a repeated unbind is
	 * detected.
	 */
	private AloudShowActivity target;

	/**
	 * References to the five clickable views, kept because unbind nulls the activity's fields
	 * before it removes the listeners.
	 */
	private View viewIvBack;
	private View viewTvFandu;
	private View viewIvPlay;
	private View viewIvClose;
	private View viewTvReadAloud;

	@UiThread
	public AloudShowActivity_ViewBinding(AloudShowActivity target) {
		// The decor view covers the whole window, so it serves as the root for every lookup.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AloudShowActivity_ViewBinding(final AloudShowActivity target, View source) {
		this.target = target;

		View view;
		target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
		view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
		target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
		viewIvBack = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Views without a click handler are found and cast in one step.
		target.mWvShow = Utils.findRequiredViewAsType(source, R.id.wv_show, "field 'mWvShow'", WebView.class);
		view = Utils.findRequiredView(source, R.id.tv_fandu, "field 'mTvFandu' and method 'onViewClicked'");
		target.mTvFandu = Utils.castView(view, R.id.tv_fandu, "field 'mTvFandu'", TextView.class);
		viewTvFandu = view;
		// Each listener ignores a click that comes before the main thread re-enables clicking
		// after the previous one, so rapid taps on play cannot toggle pause and resume twice in
		// one go.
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
		view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
		target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
		viewIvClose = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.seekbar_audio = Utils.findRequiredViewAsType(source, R.id.seekbar_audio, "field 'seekbar_audio'", SeekBar.class);
		view = Utils.findRequiredView(source, R.id.tv_read_aloud, "field 'tv_read_aloud' and method 'onViewClicked'");
		target.tv_read_aloud = Utils.castView(view, R.id.tv_read_aloud, "field 'tv_read_aloud'", TextView.class);
		viewTvReadAloud = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.rl_progress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rl_progress'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		AloudShowActivity target = this.target;
		// Calling unbind a second time throws instead of touching fields that are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvTitle = null;
		target.mIvBack = null;
		target.mWvShow = null;
		target.mTvFandu = null;
		target.mIvPlay = null;
		target.mIvClose = null;
		target.seekbar_audio = null;
		target.tv_read_aloud = null;
		target.rl_progress = null;

		// Detaching the listeners stops the views from referring to the activity through the
		// anonymous listeners that capture it.
		viewIvBack.setOnClickListener(null);
		viewIvBack = null;
		viewTvFandu.setOnClickListener(null);
		viewTvFandu = null;
		viewIvPlay.setOnClickListener(null);
		viewIvPlay = null;
		viewIvClose.setOnClickListener(null);
		viewIvClose = null;
		viewTvReadAloud.setOnClickListener(null);
		viewTvReadAloud = null;
	}
}
