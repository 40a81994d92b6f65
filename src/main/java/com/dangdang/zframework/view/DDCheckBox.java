/*
 * Check box that takes its font from PluginManager, applied at the end of every constructor.
 */
package com.dangdang.zframework.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.dangdang.zframework.plugin.PluginManager;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class DDCheckBox extends CheckBox {

	public DDCheckBox(Context context) {
		super(context);
		applyTypeface(context);
	}

	public DDCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTypeface(context);
	}

	public DDCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyTypeface(context);
	}

	/**
	 * Called after super, so it overrides any typeface set from attributes or style; a null result
	 * keeps that font, and a failing lookup only prints its stack trace.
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
