/*
 * Asks the widget to show a panel. By default the width is five sixths of the screen and the
 * height is zero; for a 1080-pixel screen that is 1080 * 5 / 6 = 900.
 */
package com.dangdang.reader.dread.action;

import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.zframework.util.DisplayUtils;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class ShowLargePanelAction extends ReaderAction{

	public ShowLargePanelAction(ReaderContext context){
		super(context);
	}
	
	@Override
	protected void doAction(Object... params){
		try{
			
			int pageWidth, pageHeight;
			pageWidth = DisplayUtils.getScreenWidth() * 5/6;
			pageHeight = 0;
			
			boolean createNew = false;
			// Two params override the width and height. If there is no third param, reading
			// params[2] throws, the inner catch swallows it, and createNew stays false.
			if(params.length>=2){
				pageWidth = (Integer)params[0];
				pageHeight = (Integer)params[1];
				try{ createNew = (Boolean)params[2];}catch(Exception ex){}
			}
			
			getContext().getWidget().showPanel(pageWidth, pageHeight, 1, createNew);
		}catch(Exception ex){ ThrowableExtension.printStackTrace(ex);}
	}
}
