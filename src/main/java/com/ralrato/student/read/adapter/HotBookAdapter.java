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

/**
 * Uses the same item layout as ClassmateBeReadAdapter but shows only the count.
 */
public class HotBookAdapter extends EasyLVAdapter<BookstoreHomeResponse.HotBookListBean.RowsBeanX> {
    public HotBookAdapter(Context context, List<BookstoreHomeResponse.HotBookListBean.RowsBeanX> datas) {
        super(context, datas, R.layout.item_classmatebereadadapter);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, final BookstoreHomeResponse.HotBookListBean.RowsBeanX bean) {
        ImageLoader2.getLoader().displayUrl((ImageView) holder.getView(R.id.iv_book_cover), bean.getCoverUrl(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);
        holder.setText(R.id.tv_bookName, bean.getBookName());
        holder.setText(R.id.tv_book_author, bean.getAuthor());
        // The count is shown even when it is 0, unlike the filter adapters, which blank it.
        holder.setText(R.id.tv_beReadingPeople, bean.getBeReadingPeopleNum() + "人在读");

        RelativeLayout rlItem = (RelativeLayout) holder.getView(R.id.rl_item);
        rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListenBookNavigator.openTrackList(mContext, bean.getBookId());
            }
        });
    }
}
