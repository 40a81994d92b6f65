/*
 * Dialog for sync progress prompts. initViews inflates a layout with a tip text and confirm and
 * cancel buttons, stretches it to screen width minus 40dp, and keeps the three views for the
 * setters. setTipText formats a three-argument string resource into the tip after sizing it to
 * screen width minus 60dp.
 */
package com.dangdang.reader.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dangdang.reader.R;
import com.dangdang.reader.util.DateUtils2;
import com.dangdang.zframework.view.DDButton;
import com.dangdang.zframework.util.DensityUtils;

public class SyncDialog extends BaseDialog{

	public SyncDialog(Context context, int theme) {
        super(context, theme);
    }

    private CYTextView tipView;
	private DDButton confirmButton;
	private DDButton cancelButton;

	public SyncDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public SyncDialog(Context context) {
		super(context);
	}

	@Override
	public void initViews() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.sync_dialog, null);
        // setContentView must run before the dialog's findViewById calls below, which search the
        // content set here.
        setContentView(view);
        
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels
		        -DensityUtils.dip2px(context, 40));
		
        tipView = (CYTextView)view.findViewById(R.id.tip);
        confirmButton = (DDButton)findViewById(R.id.make_sure);
        cancelButton = (DDButton)findViewById(R.id.make_cancle);
	}
	
	public void setCancelListener(android.view.View.OnClickListener cancelListener){
	    cancelButton.setOnClickListener(cancelListener);
	}
	public void setConfirmListener(android.view.View.OnClickListener confirmListener){
	    confirmButton.setOnClickListener(confirmListener);
	}
	
	public void setTipText(String... params){
	    // Anything other than exactly three values is ignored without error; for example, passing
	    // two strings leaves the tip unchanged.
	    if(params == null || params.length != 3) return;
        int w = context.getResources().getDisplayMetrics().widthPixels;
        
	    ViewGroup.LayoutParams lp = tipView.getLayoutParams();
	    // For example, on a 1080px-wide screen where 60dp converts to 180px, the tip becomes 900px
	    // wide.
	    lp.width = w-DensityUtils.dip2px(context, 60);
	    tipView.setLayoutParams(lp);
	    // setWidth fixes the text view's own width as well, so wrapping follows the new layout
	    // width.
	    tipView.setWidth(lp.width);
	    String text = String.format(context.getResources().getString(R.string.sync_cloudprogress_tip), params[0], params[1], params[2]);
        tipView.setText(text);
	}
}
