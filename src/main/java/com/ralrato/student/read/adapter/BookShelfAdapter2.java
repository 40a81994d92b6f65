/*
 * Shows the cover image of each Book on the shelf in rv_item_shelf_child, with no click handling
 * here.
 */
package com.ralrato.student.read.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.ralrato.reader.base.bean.Book;
import com.ralrato.student.R;

import java.util.List;

public class BookShelfAdapter2  extends BaseQuickAdapter<Book, BaseViewHolder> {


    public BookShelfAdapter2(@Nullable List<Book> data) {
        // The list may be null, as the annotation allows; the base adapter owns it from here on.
        super(R.layout.rv_item_shelf_child,data);

    }

    @Override
    protected void convert(BaseViewHolder helper, Book item) {
        ImageView image = helper.getView(R.id.image);
        // Loads the cover with Glide, showing the default cover until it arrives.
        Glide.with(mContext).load(item.getCoverurl()).placeholder(R.drawable.default_cover).into(image);
    }
}
