/*
 * Image button that, when detached from its window, unhooks itself as the callback of both its
 * background and its image drawable.
 */
package com.dangdang.zframework.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class DDImageButton extends ImageButton {

	public DDImageButton(Context context) {
		super(context);
	}

	public DDImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DDImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// With the callbacks cleared, those drawables no longer hold this view or send it
		// invalidation and scheduling requests.
		super.onDetachedFromWindow();
		Drawable b = getBackground();
		if (b != null)
			b.setCallback(null);
		b = getDrawable();
		if (b != null)
			b.setCallback(null);
	}
}
