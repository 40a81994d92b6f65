/*
 * Binds books that classmates are reading to rows of item_classmatebereadadapter. Each row shows
 * the cover, name, author and a line naming the readers with their count. A tap on the row opens
 * the book's track list through ListenBookNavigator.
 */
package com.ralrato.student.read.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.read.entity.response.BookstoreHomeResponse;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class ClassmateBeReadAdapter extends EasyLVAdapter<BookstoreHomeResponse.ClassmateBeReadListBean.RowsBean> {
    public ClassmateBeReadAdapter(Context context, List<BookstoreHomeResponse.ClassmateBeReadListBean.RowsBean> datas) {
        super(context, datas, R.layout.item_classmatebereadadapter);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, final BookstoreHomeResponse.ClassmateBeReadListBean.RowsBean bean) {
        // default_cover is used for the placeholder, error and fallback slots.
        ImageLoader2.getLoader().displayUrl((ImageView) holder.getView(R.id.iv_book_cover), bean.getCoverUrl(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);
        holder.setText(R.id.tv_bookName, bean.getBookName());
        holder.setText(R.id.tv_book_author, bean.getAuthor());
        // The reader names and count are joined with no check for zero; a count of 12 gives the
        // names followed by "等12人在读".
        holder.setText(R.id.tv_beReadingPeople, bean.getBeReadingPeople() + "等" + bean.getBeReadingPeopleNum() + "人在读");

        RelativeLayout rlItem = (RelativeLayout) holder.getView(R.id.rl_item);
        // The listener is set again on every bind so a reused row opens the book it now shows.
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListenBookNavigator.openTrackList(mContext, bean.getBookId());
            }
        });
    }
}
