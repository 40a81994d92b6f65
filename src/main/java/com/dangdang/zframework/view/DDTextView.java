/*
 * Text view that sets the PluginManager typeface from every constructor, once the superclass has
 * read its attributes.
 */
package com.dangdang.zframework.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dangdang.zframework.plugin.PluginManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class DDTextView extends TextView {

	public DDTextView(Context context) {
		super(context);
		applyTypeface(context);
	}

	public DDTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface(context);
	}

	public DDTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface(context);
	}

	/**
	 * Because it runs after super, it replaces any font from XML attributes; a null plugin
	 * typeface keeps that font, and exceptions are printed instead of propagating.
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
