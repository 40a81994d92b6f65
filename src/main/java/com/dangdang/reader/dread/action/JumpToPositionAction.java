/*
 * Sets the book's chapter and element indices from two Integer parameters, then reloads the core
 * and stores the same ReadInfo back on the context.
 */
package com.dangdang.reader.dread.action;

import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.data.ReadInfo;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class JumpToPositionAction extends ReaderAction{
	
	public JumpToPositionAction(ReaderContext context){
		super(context);
	}
	@Override
	protected void doAction(Object... params){
		ReaderContext context = getContext();
		ReadInfo book = context.getReadInfo();
		
		int chapterId = 0;
		int elementIndex = 0;
		
		// With fewer than two params both indices stay 0. If only the second cast fails, the first
		// value is kept and the second stays 0.
		if(params!=null && params.length>1){
			try{
				chapterId = (Integer)params[0];
				elementIndex = (Integer)params[1];
			}catch(Exception ex){ ThrowableExtension.printStackTrace(ex);}
		}
		
		// Negative values skip the update, but the reload still runs.
		if(chapterId >=0 && elementIndex >=0){
			book.setChapterIndex(chapterId);
			book.setElementIndex(elementIndex);
		}
		context.getCore().reload();
		context.setReadInfo(book);
	}
}
