/*
 * Builds a bookmark for the page being read, saves it as a new record through the controller's
 * data manager, then refreshes the reader widget. The chapter name comes from looking up the
 * core's current location in the chapter provider. The product id, bought flag, book path, chapter
 * and element indices and mod version all come from the book's ReadInfo.
 */
package com.dangdang.reader.dread.action;

import com.dangdang.reader.dread.model.ChapterInfo;
import com.dangdang.reader.dread.model.ChapterProvider;
import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.core.base.ReaderCore;
import com.dangdang.reader.dread.core.epub.EpubReaderController;
import com.dangdang.reader.dread.data.BookMark;
import com.dangdang.reader.dread.data.ReadInfo;
import com.dangdang.reader.note.DataService;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class AddBookMarkAction extends ReaderAction{

	public AddBookMarkAction(ReaderContext context){
		super(context);
	}
	
	@Override
	protected void doAction(Object... params){
		try{
			EpubReaderController context;
			// Only an EpubReaderController works here. Any other context throws a
			// ClassCastException, which the catch below prints and swallows, so nothing is saved
			// and the widget is not refreshed.
			context = (EpubReaderController) getContext();
			
			ReaderCore core = context.getCore();
			ChapterInfo location = core.getCurrentLocation();
			
			ChapterProvider.ChapterItem item = context.getChapterProvider().findChapter(location);
			// The name stays an empty string when no chapter item matches the location.
			String chapterName = "";
			if(item!=null){ chapterName =item.lableText;}
			
			
			ReadInfo book = context.getReadInfo();
			
			BookMark bm = new BookMark();
			bm.pId = book.getDefaultPid();
			bm.isBought = book.isBoughtToInt();
			bm.bookPath = book.getBookDir();
			bm.chapterIndex = book.getChapterIndex();
			bm.elementIndex = book.getElementIndex();
			bm.chapterName = chapterName;
			bm.markTime = System.currentTimeMillis();
			bm.markText = core.getPageText();
			bm.status = String.valueOf(1);
			bm.cloudStatus = String.valueOf(-1);
			bm.bookModVersion = book.getEpubModVersion();
			
			context.getDataManager().saveBookMark(bm,DataService.SaveMode.NEW);
			
			context.getReaderWidget().refresh(false, false);
		}catch(Exception e){ ThrowableExtension.printStackTrace(e);}
	}
}
