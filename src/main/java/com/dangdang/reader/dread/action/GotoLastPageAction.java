/*
 * Moves the reader to the last page. It builds a PageLocation whose chapter index is the
 * provider's chapter count and whose target is LastPage, then hands it to the core.
 */
package com.dangdang.reader.dread.action;

import com.dangdang.reader.dread.model.ChapterProvider;
import com.dangdang.reader.dread.core.base.PageLocation;
import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.core.base.ReaderCore;
import com.dangdang.reader.dread.core.base.page.PageTurnDirection;

public class GotoLastPageAction extends ReaderAction{

	public GotoLastPageAction(ReaderContext context){
		super(context);
	}

	@Override
	protected void doAction(Object... params){
		PageLocation location;
		location = new PageLocation();
		location.setChapterIndex(this.getToc().getChapterCount());
		location.setTarget(ReaderCore.PageTarget.LastPage);

		// The widget's turnPage call, with a left-to-right direction, is made before the core
		// moves to the new location.
		this.getContext().getWidget().turnPage(0, 0, PageTurnDirection.LeftToRight);
		this.getCore().gotoLocation(location);
	}

	private ReaderCore getCore(){ return this.getContext().getCore();}

	private ChapterProvider getToc(){ return this.getContext().getChapterProvider();}
}
