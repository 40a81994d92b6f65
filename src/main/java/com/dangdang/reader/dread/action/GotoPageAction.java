/*
 * Moves the reader to a PageLocation passed as the first parameter, after calling the widget's
 * turnPage with a left-to-right direction.
 */
package com.dangdang.reader.dread.action;

import com.dangdang.reader.dread.core.base.PageLocation;
import com.dangdang.reader.dread.core.base.ReaderCore;
import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.core.base.page.PageTurnDirection;

public class GotoPageAction extends ReaderAction{

	public GotoPageAction(ReaderContext context){
		super(context);
	}

	@Override
	protected void doAction(Object... params){
		// Null or empty params leave the reader where it is. A first element that is not a
		// PageLocation throws ClassCastException, and no catch here handles it.
		if(params==null || params.length<1){ return;}

		PageLocation location = (PageLocation)params[0];

		this.getContext().getWidget().turnPage(0, 0, PageTurnDirection.LeftToRight);

		this.getCore().gotoLocation(location);
	}

	private ReaderCore getCore(){ return this.getContext().getCore();}
}
