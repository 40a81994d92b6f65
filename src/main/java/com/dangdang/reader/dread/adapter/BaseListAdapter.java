/*
 * Base list adapter that feeds a list of font entries (MyFont.RetobjBean) to an Android list;
 * subclasses must still supply getView. getCount treats a null list as empty and logs the count on
 * every call, while getItem and getFontItem index the list directly. The nested ViewHolder caches
 * the child views of one row. updateImageView switches a row between its image and its text
 * fallback and starts the image load through the shared listener.
 */
package com.dangdang.reader.dread.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.dangdang.zframework.log.Logger;
import com.dangdang.zframework.network.image.ImageLoader2;
import com.dangdang.zframework.view.DDImageView;
import com.dangdang.zframework.view.DDTextView;
import com.ralrato.reader.base.bean.MyFont;
import com.ralrato.reader.base.util.Logger2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public abstract  class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Listener handed to every image load started by updateImageView; all three callbacks do
     * nothing here, and since the field is protected and not final a subclass can replace it to
     * react to load events.
     */
    protected SimpleImageLoadingListener imageListener = new SimpleImageLoadingListener() {
        @Override
        public void onLoadingStarted(String arg0, View arg1) {
        }

        @Override
        public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
        }

        @Override
        public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
        }
    };

    protected List<MyFont.RetobjBean> items;
    protected Context context;

    public BaseListAdapter(Context context, List<MyFont.RetobjBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        int count= (items != null ? items.size() : 0);
        Logger2.info("count="+count);
        return count;
    }

    @Override
    public Object getItem(int position) {
        return getFontItem(position);
    }

    public MyFont.RetobjBean getFontItem(int position) {
        // No null or range check here, so the list must be set and position must be below
        // getCount, or the list throws.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow list order rather than the entries
        // themselves.
        return position;
    }

    protected void logMessage(String message) {
        Logger.d(getClass().getSimpleName(), message);

    }

    /**
     * Caches the child views of one row so a recycled row need not look them up again; only
     * textView and imageView are used in this class.
     */
    public static class ViewHolder {
        View root;
        DDImageView imageView;
        DDTextView textView;
        DDTextView titleView;
        DDTextView subtitleView;
        RadioButton radioButton;
        View spacer;
        View footer;
        View divider;
        DDImageView lockImageView;
        DDTextView lockTextView;
    }

    /**
     * A non-null path hides the text view, shows the image view and starts loading the image into
     * it; a null path shows the text view instead. The holder's textView and imageView must
     * already be filled in.
     */
    protected void updateImageView(final ViewHolder holder, String path) {
        if (path != null) {
            holder.textView.setVisibility(View.GONE);
            holder.imageView.setVisibility(View.VISIBLE);

            ImageLoader2.getInstance().displayWithListener(path, holder.imageView, imageListener);
        } else {
            holder.textView.setVisibility(View.VISIBLE);
            holder.imageView.setVisibility(View.GONE);
        }
    }
}
