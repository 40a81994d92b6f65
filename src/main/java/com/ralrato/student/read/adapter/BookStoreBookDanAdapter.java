/*
 * Shows store-home book lists as cover, name and book count. Tapping a cell opens that list's
 * detail through BookDanLauncher, passing its id, name, count, introduction and grades.
 * setBookDanList replaces the shown data as a whole rather than appending to it.
 */
package com.ralrato.student.read.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.read.entity.response.BookstoreHomeResponse;
import com.ralrato.student.read.navigation2.BookDanLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * 书城首页的书单，点击打开书单里的书
 */
public class BookStoreBookDanAdapter extends BaseQuickAdapter<BookstoreHomeResponse.BookDanListBean, BaseViewHolder> {

    public BookStoreBookDanAdapter(Context context) {
        super(R.layout.item_bookstore_bookdan);
    }

    /**
     * Replaces every shown list at once; to add more, build the full list first.
     */
    public void setBookDanList(List<BookstoreHomeResponse.BookDanListBean> bookDanList) {
        setNewData(bookDanList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BookstoreHomeResponse.BookDanListBean bean) {
        ImageLoader2.getLoader().displayUrl((ImageView) helper.getView(R.id.iv_book_cover), bean.getCoverUrl(),
                R.drawable.image_default_2, R.drawable.image_default_2, R.drawable.image_default_2);
        helper.setText(R.id.tv_bookDanName, bean.getBookDanName());
        // The count gets the suffix "本书", so 12 becomes "12本书".
        helper.setText(R.id.tv_bookNum, bean.getBookNum() + "本书");
        // The listener is set again on every bind so a recycled view opens the list now bound to
        // it, not an earlier one.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied into an ArrayList because the launcher takes one. A null grade list stays
                // null rather than becoming an empty list.
                ArrayList<String> gradeList = bean.getGradeList() == null ? null : new ArrayList<>(bean.getGradeList());
                BookDanLauncher.openBookDanDetailList(mContext, bean.getBookDanId(), bean.getBookDanName(),
                        bean.getBookNum(), bean.getIntroduction(), gradeList);
            }
        });
    }
}
