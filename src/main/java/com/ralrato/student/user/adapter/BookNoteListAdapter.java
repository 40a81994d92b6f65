/*
 * Binds each book's note summary into booknote_list_item: cover image, book name and a line of
 * counts. Tapping the row opens that book's note detail page through UserNavigator, which receives
 * the book id.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.user.api.UserNavigator;
import com.ralrato.student.user.entity.response.BookNoteListResponse;

import java.util.List;

public class BookNoteListAdapter extends com.yuyh.easyadapter.abslistview.EasyLVAdapter<BookNoteListResponse.RowsBean> {
    private Context context;

    public BookNoteListAdapter(Context mContext, List<BookNoteListResponse.RowsBean> mDatas) {
        super(mContext, mDatas, R.layout.booknote_list_item);
        // Kept so that the click listener can start the detail page.
        this.context = mContext;
    }

    @Override
    public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder holder, int position, final BookNoteListResponse.RowsBean rowsBean) {
        ImageView imageView = (ImageView) holder.getView(R.id.iv_booknote_cover);
        //封面图片
        ImageLoader2.getInstance().loadImage(imageView, rowsBean.getCoverUrl());
        holder.setText(R.id.tv_bookName, rowsBean.getBookName());
        //笔记和划线
        holder.setText(R.id.tv_idea, rowsBean.getNotesNum() + "个想法" + (rowsBean.getQuotesNum() + rowsBean.getNotesNum()) + "个划线");
        holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击跳转到笔记详情
                UserNavigator.openBookNoteDetail(context,rowsBean.getBookId());
            }
        });
    }
}
