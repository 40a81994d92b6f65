/*
 * Builds a footer-style pull-to-refresh loading row: a centred hint label with a small spinner to
 * its left, inside a fixed-height strip added to this layout. The LoadingLayout base class drives
 * it through state calls. showRefreshing reveals the spinner and resetLayout hides it again, so
 * the spinner is visible only between those two calls. setRefreshValid is overridden with an empty
 * body, so the state it receives changes nothing here.
 */
package com.dangdang.reader.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dangdang.reader.R;
import com.dangdang.zframework.util.DensityUtils;
import com.dangdang.zframework.view.pulltorefresh.LoadingLayout;

public class BottomLoadingLayout extends LoadingLayout {

	private ProgressBar progressBar;

	/**
	 * progressBar is assigned only in initLayout, so showRefreshing and resetLayout rely on
	 * initLayout having run before them.
	 */
	public BottomLoadingLayout(Context context, int mode, String pullLabel, String refreshingLabel, String releaseLabel) {
		super(context, mode, pullLabel, refreshingLabel, releaseLabel);
	}

    @Override
	protected void initLayout(Context context, int mode, String pullLabel, String refreshingLabel, String releaseLabel) {
    	// contentView holds the label centred, with the spinner pinned to its left by id, so the
    	// text stays centred whether or not the spinner shows.
    	contentView = new RelativeLayout(context);

        hintTextView = new TextView(context);
        hintTextView.setTextColor(0xFF969696);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT);
		int padding = DensityUtils.dip2px(context, 10);
		params.setMargins(padding, 0, padding, 0);
        // This id is what the spinner's LEFT_OF rule below refers to; changing one without the
        // other detaches the spinner from the label.
        hintTextView.setId(R.id.textview);
		((ViewGroup)contentView).addView(hintTextView, params);
        
		{
			int size = DensityUtils.dip2px(context, 20);
			progressBar = new ProgressBar(context);
			params = new RelativeLayout.LayoutParams(size, size);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			params.addRule(RelativeLayout.LEFT_OF, R.id.textview);
			((ViewGroup)contentView).addView(progressBar, params);
		}

		this.releaseLabel = releaseLabel;
		this.pullLabel = pullLabel;
		this.refreshingLabel = refreshingLabel;
		// The spinner starts hidden, so an idle footer shows only the label.
		progressBar.setVisibility(View.GONE);
        // The strip is full width and a fixed 60dp tall, whatever the label's length.
        addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
        		DensityUtils.dip2px(context, 60)));
    }

    @Override
    public void setRefreshValid(int state) {
    }

	@Override
	public void showRefreshing() {
		super.showRefreshing();
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void resetLayout() {
		super.resetLayout();
		progressBar.setVisibility(View.GONE);
	}
	
}
