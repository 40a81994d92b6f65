/*
 * Shows the "you may need" books from the store home as cover, title and author. Tapping a cell
 * calls ListenBookNavigator.openTrackList with that book's id. setLikeBookList replaces the whole
 * shown list.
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
import com.ralrato.student.read.navigation.ListenBookNavigator;

import java.util.List;

/**
 * 书城首页横向滑动的你可能想要的书，点击打开图书详情
 */
public class LikeBookListAdapter extends BaseQuickAdapter<BookstoreHomeResponse.YouNeedListBean.RowsBeanXX, BaseViewHolder> {

    public LikeBookListAdapter(Context context) {
        // Starts without data; setLikeBookList must supply the books.
        super(R.layout.item_bookstore_book);
    }

    public void setLikeBookList(List<BookstoreHomeResponse.YouNeedListBean.RowsBeanXX> likeBookList) {
        // Replaces the current rows rather than appending, so pass the complete list.
        setNewData(likeBookList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BookstoreHomeResponse.YouNeedListBean.RowsBeanXX bean) {
        ImageLoader2.getLoader().displayUrl((ImageView) helper.getView(R.id.iv_book_cover), bean.getCoverUrl(),
                R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);
        helper.setText(R.id.tv_bookName, bean.getBookName());
        helper.setText(R.id.tv_book_author, bean.getAuthor());
        // Rebound on every convert so a recycled cell opens the book it currently shows.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListenBookNavigator.openTrackList(mContext, bean.getBookId());
            }
        });
    }
}
