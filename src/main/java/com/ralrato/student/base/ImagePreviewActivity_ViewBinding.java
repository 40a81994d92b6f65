/*
 * Butter Knife binding that looks up the title TextView and the PhotoViewPager in the activity's
 * view tree, assigns them to the target's fields, and routes clicks on the back view to
 * onViewClicked through a debouncing listener. unbind undoes this once, nulling the fields and the
 * listener; a second call throws IllegalStateException.
 */
package com.ralrato.student.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrato.student.R;
import com.ralrato.student.base.widget.PhotoViewPager;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
	private ImagePreviewActivity target;
	
	private View ivBackView;
	
	@UiThread
	public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
		// The window's decor view is the root for every lookup.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public ImagePreviewActivity_ViewBinding(final ImagePreviewActivity target, View source) {
		this.target = target;
		
		View view;
		target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'mViewPager'", PhotoViewPager.class);
		// The findRequired calls throw if an id is absent, naming the field or method in the
		// message.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
		ivBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}
	
	@CallSuper
	@Override
	public void unbind() {
		ImagePreviewActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.mTitleTv = null;
		target.mViewPager = null;
		
		ivBackView.setOnClickListener(null);
		ivBackView = null;
	}
}
