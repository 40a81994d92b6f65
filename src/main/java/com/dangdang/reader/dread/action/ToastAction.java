/*
 * Shows a short toast with either a String or a string resource id taken from the first parameter.
 * The toast and its centered, white-text view are built on the first call. Later calls reuse them
 * and change only the text and duration.
 */
package com.dangdang.reader.dread.action;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.dangdang.reader.R;
import com.dangdang.reader.dread.core.base.ReaderContext;
import com.dangdang.zframework.view.DDTextView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class ToastAction extends ReaderAction{
	private Toast toast;
	private DDTextView textView;
	
	public ToastAction(ReaderContext context){
		super(context);
	}

	
	@Override
	protected void doAction(Object... params) {
		if(params!=null && params.length>0){
			try{
				Object object = params[0];
				if(object instanceof String){
					String message = (String)object;
					this.showMessage(context.getActivity(), message);
				}else{
					// Anything that is not a String is cast to Integer. Other types throw
					// ClassCastException, which is caught and printed.
					int messageId = (Integer)object;
					this.showResource(context.getActivity(), messageId);
				}	
			}catch(Exception ex){ ThrowableExtension.printStackTrace(ex);}
		}
	}

	private void showResource(Context context, int messageId){
		showMessage(context,context.getString(messageId));
	}
	
	private void showMessage(Context context, String message){
		if(null != toast && null != textView){
			toast.setDuration(Toast.LENGTH_SHORT);
			textView.setText(message);
		}else{
			// Both objects are built with the activity passed from doAction, and the fields keep
			// them for every later call.
			toast = new Toast(context);
			textView = new DDTextView(context);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(context.getResources().getColor(R.color.white));
			// If setting the background fails, the error is printed and the toast still shows,
			// just without the frame drawable.
			try{ textView.setBackgroundResource(R.drawable.toast_frame);
			}catch (Throwable e){ ThrowableExtension.printStackTrace(e);}
			toast.setView(textView);
			textView.setText(message);
		}
		
		toast.show();
	}
}
