/*
 * Opens a URL, passed as the first parameter, in WebBrowserActivity. The URL and the reader's
 * fullscreen setting go along as the "url" and "fullscreen" intent extras.
 */
package com.dangdang.reader.dread.action;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dangdang.reader.base.WebBrowserActivity;
import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.reader.dread.note.ReaderConfig;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class OpenBrowserAction extends ReaderAction{

	public OpenBrowserAction(ReaderContext context){
		super(context);
	}
	
	@Override
	protected void doAction(Object... params){
		try{
			// Null or empty strings are ignored. A null params array or a non-String first element
			// throws inside the try and is only printed.
			if(params.length>0){
				String url = (String)params[0];
				if(!TextUtils.isEmpty(url)){ openUrl(url);}
			}
		}catch(Exception ex){ ThrowableExtension.printStackTrace(ex);}
	}
	
	private void openUrl(String url){
		Context context = this.getContext().getActivity();
		Intent intent = new Intent(context, WebBrowserActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("fullscreen", ReaderConfig.getInstance().isFullscreen());
		context.startActivity(intent);
	}
}
