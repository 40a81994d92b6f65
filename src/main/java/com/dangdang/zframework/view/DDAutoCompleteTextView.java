/*
 * Auto-complete text field that, in each constructor right after the superclass setup, swaps in
 * the typeface PluginManager provides.
 */
package com.dangdang.zframework.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import com.dangdang.zframework.plugin.PluginManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class DDAutoCompleteTextView extends AutoCompleteTextView {

	public DDAutoCompleteTextView(Context context) {
		super(context);
		applyTypeface(context);
	}

	public DDAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface(context);
	}

	public DDAutoCompleteTextView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface(context);
	}

	/**
	 * Keeps the widget's default typeface when none is returned; any exception from the lookup is
	 * printed and swallowed, so a lookup failure does not abort construction.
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
}
