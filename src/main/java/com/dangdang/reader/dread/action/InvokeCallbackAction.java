/*
 * Forwards the action to the context's ReaderListener by calling onInvoke; when no listener is set
 * it does nothing.
 */
package com.dangdang.reader.dread.action;

import com.dangdang.reader.dread.core.base.ReaderContext;

public class InvokeCallbackAction extends ReaderAction{

	public InvokeCallbackAction(ReaderContext context){
		super(context);
	}
	
	@Override
	protected void doAction(Object... params){
		ReaderContext.ReaderListener listener = getContext().getListener();
		if(listener!=null){ listener.onInvoke();}
	}
}
