/*
 * Records reading progress through the data manager, then refreshes the widget. It saves the
 * book's product id, mod version, bought flag and chapter index from ReadInfo, the current page's
 * start and end offsets from the core, and the current time.
 */
package com.dangdang.reader.dread.action;

import com.dangdang.reader.dread.model.PageInfo;
import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.core.base.ReaderCore;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.data.ReadInfo;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class SaveReadProgressAction extends ReaderAction{

	public SaveReadProgressAction(ReaderContext context){
		super(context);
	}
	
	@Override
	protected void doAction(Object... params){
		try{
			EpubReaderController context;
			// Only an EpubReaderController context works. Any other type, or any exception thrown
			// during the save, is printed by the catch, and the refresh is skipped.
			context = (EpubReaderController) getContext();
			
			ReaderCore core = context.getCore();
			ReadInfo book = context.getReadInfo();
			
			String pId = book.getDefaultPid();
			int isbought = book.isBoughtToInt();
			int chapterIndex = book.getChapterIndex();
			
			PageInfo pageInfo = core.getPageInfo();
			
			int startIndex = pageInfo.getStart();
			int endIndex = pageInfo.getEnd();
			
			long curTime = System.currentTimeMillis();
			String modVersion = book.getEpubModVersion();
			
			context.getDataManager().saveReadProgress(pId, modVersion, isbought, chapterIndex
										, startIndex, endIndex, curTime);
			
			context.getReaderWidget().refresh(false, false);
		}catch(Exception e){ ThrowableExtension.printStackTrace(e);}
	}
}
