/*
 * PopupWindow whose four show methods wrap the platform call in a try/catch for any Throwable and
 * print the stack trace, so a failure while showing never reaches the caller.
 */
package com.dangdang.reader.view;

import android.view.View;
import android.widget.PopupWindow;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class SafePopupWindow extends PopupWindow {

	public SafePopupWindow(View contentView, int width, int height) {
		super(contentView, width, height);
	}
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		// Catching Throwable also swallows Errors, not just exceptions; the caller gets no sign
		// that showing failed.
		try{
			super.showAtLocation(parent, gravity, x, y);
		}catch(Throwable e){
			ThrowableExtension.printStackTrace(e);
		}
	}

	@Override
	public void showAsDropDown(View anchor) {
		try{
			super.showAsDropDown(anchor);
		}catch(Throwable e){
			ThrowableExtension.printStackTrace(e);
		}
	}
	
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		try{
			super.showAsDropDown(anchor, xoff, yoff);
		}catch(Throwable e){
			ThrowableExtension.printStackTrace(e);
		}
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
		try{
			super.showAsDropDown(anchor, xoff, yoff, gravity);
		}catch(Throwable e){
			ThrowableExtension.printStackTrace(e);
		}
	}
}
