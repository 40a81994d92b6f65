/*
 * Radio button combining two behaviours: each constructor applies the PluginManager typeface, and
 * detaching from the window clears the background drawable's callback to this view.
 */
package com.dangdang.zframework.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.dangdang.zframework.plugin.PluginManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class DDRadioButton extends RadioButton {

	public DDRadioButton(Context context) {
		super(context);
		applyTypeface(context);
	}

	public DDRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface(context);
	}

	public DDRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface(context);
	}

	/**
	 * Runs after super, so it replaces any font from attributes; a null typeface leaves the
	 * current font, and lookup exceptions are printed and swallowed.
	 */
	protected void applyTypeface(Context context) {
		try {
			Typeface tf = PluginManager.getInstance(context).getTypeface();
			if (tf != null)
				setTypeface(tf);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Only the background drawable is unhooked here.
		Drawable b = getBackground();
		if (b != null)
			b.setCallback(null);
	}
}
