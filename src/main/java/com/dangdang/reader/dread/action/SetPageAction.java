/*
 * Sends the core to the page index given as the first Integer parameter.
 */
package com.dangdang.reader.dread.action;

import com.dangdang.reader.dread.core.base.ReaderContext;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class SetPageAction extends ReaderAction{
	public SetPageAction(ReaderContext context){
		super(context);
	}
	@Override
	protected void doAction(Object... params){
		// Calls with fewer than two elements do nothing. A non-Integer first element is caught and
		// printed.
		if(params!=null && params.length>1){
			try{
				int pageIndex = (Integer)params[0];
				getContext().getCore().gotoPage(pageIndex);
			}catch(Exception ex){ ThrowableExtension.printStackTrace(ex);}
		}
	}
}
