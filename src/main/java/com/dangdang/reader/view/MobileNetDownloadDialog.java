/*
 * Prompt dialog for downloading over a mobile network: the constructor inflates its layout and
 * hands it to configureDialog centered at 254dp wide, and callers attach their own handlers to the
 * left and right text views.
 */
package com.dangdang.reader.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.dangdang.reader.R;
import com.dangdang.zframework.util.DensityUtils;

/**
 * 移动网络提示下载对话框
 */
public class MobileNetDownloadDialog extends PopupDialog
{
	private View contentView;
	private Context context;
	
	public MobileNetDownloadDialog(Context context) {
		this.context = context;
		
		int width = DensityUtils.dip2px(context, 254);
		contentView = LayoutInflater.from(context).inflate(R.layout.mobile_net_download_prompt_dialog, null);
		
		configureDialog(context, contentView, Gravity.CENTER, width);
	}
	
	/**
	 * Each call replaces any listener set before on that view.
	 */
	public void setLeftClickListener(View.OnClickListener listener) {
		contentView.findViewById(R.id.left_tv).setOnClickListener(listener);
	}
	
	public void setRightClickListener(View.OnClickListener listener) {
		contentView.findViewById(R.id.right_tv).setOnClickListener(listener);
	}
	
	private View.OnClickListener dismissListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Dismisses the dialog only for the left view; clicks from any other id are ignored.
			if (v.getId() == R.id.left_tv) {
				dialog.dismiss();
			}
		}
	};
	
	/**
	 * The content is already built in the constructor, so nothing is added here.
	 */
	@Override
	protected void fillContent(View content) {
	}
}
