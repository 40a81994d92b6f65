/*
 * Abstract dialog base that stores the Context it was built with and calls the subclass's
 * initViews from each of its three constructors, so concrete dialogs build their views during
 * construction; it also forwards messages to one class-wide Logger.
 */
package com.dangdang.reader.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dangdang.zframework.log.Logger;

/**
 * 自定义的基本Dialog
 */
public abstract class BaseDialog extends Dialog implements DialogInterface{
    private static final Logger log = Logger.getLogger(BaseDialog.class);
    
    protected Context context;

	public BaseDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
		// initViews runs before subclass field initializers and constructor bodies, so it may rely
		// only on context and the dialog itself.
		initViews();
	}

	public BaseDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		initViews();
	}
	
	public BaseDialog(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public void logInfo(String log) {
		this.log.info(false, log);
	}

	public void logError(String error) {
		this.log.error(false, error);
	}

	// 由构造方法调用，初始化界面
	public abstract void initViews();

}
