/*
 * Binds filtered book results in a ListView using the layout ids passed in. Each row shows the
 * cover, name, author, introduction, reader count and an optional reading-ability tag. The price
 * label always reads free. A tap on rl_item opens the book's track list through the context held
 * by this adapter.
 */
package com.ralrato.student.read.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.read.entity.response.FilterBookList;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class FilterBookAdapter extends EasyLVAdapter<FilterBookList.RowsBean> {
    /**
     * Keeps the context given to the constructor; the click handler uses it to navigate.
     */
    private Context context;//上下文对象

    /**
     * Layout ids go straight to the base class, so each layout must contain every view id that
     * convert looks up.
     */
    public FilterBookAdapter(Context context, List<FilterBookList.RowsBean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
        this.context = context;
    }

    @Override
    public void convert(EasyLVHolder holder, int position, final FilterBookList.RowsBean bean) {
        // Only the URL is given, so no default cover is passed for loading or failure.
        ImageLoader2.getLoader().displayUrl((ImageView) holder.getView(R.id.iv_book_cover), bean.getCoverUrl());
        if (!StringUtils.isBlank(bean.getReadingAbility())) {
            holder.setText(R.id.tv_readingAbility, bean.getReadingAbility());
            holder.getView(R.id.tv_readingAbility).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_readingAbility).setVisibility(View.GONE);

        }
        holder.setText(R.id.tv_bookName, bean.getBookName());
        holder.setText(R.id.tv_book_type, bean.getAuthor());
        holder.setText(R.id.tv_content, bean.getIntroduction());
        // Zero readers clears the text so a reused row does not keep a stale count; 7 readers
        // gives "7人在读".
        if (bean.getBeReadingPeopleNum() > 0) {
            holder.setText(R.id.tv_beReadingPeopleNum, bean.getBeReadingPeopleNum() + "人在读");
        } else {
            holder.setText(R.id.tv_beReadingPeopleNum, "");
        }

        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        // The label is set to "免费" for every book, whatever its coin value.
        tv_price.setText("免费");

        // The click goes on rl_item through the holder, and the captured bean decides which book
        // opens.
        holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListenBookNavigator.openTrackList(context, bean.getBookId());
            }
        });


    }
}
