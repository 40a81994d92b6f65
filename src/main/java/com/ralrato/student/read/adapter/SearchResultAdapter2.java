/*
 * Binds book search results into item_book_common_list. Each row shows the cover, an optional
 * reading level, name, author, introduction, reader count and price, and opens that book's track
 * list when tapped.
 */
package com.ralrato.student.read.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.read.entity.response.SearchResultBean;
import com.ralrato.student.read.navigation.ListenBookNavigator;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultAdapter2 extends com.yuyh.easyadapter.abslistview.EasyLVAdapter<SearchResultBean.RowsBean> {


    public SearchResultAdapter2(Context context, List<SearchResultBean.RowsBean> mDatas) {
        super(context, mDatas, R.layout.item_book_common_list);
    }

    @Override
    public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder holder, int position, SearchResultBean.RowsBean bean) {
        //书封面
        ImageLoader2.getLoader().displayUrl((ImageView) holder.getView(R.id.iv_book_cover),
                bean.getCoverUrl(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);

        // A blank level hides the label with GONE so it takes no space. Otherwise the text is set
        // and the label made visible again, because a recycled row may have hidden it.
        if (!StringUtils.isBlank(bean.getReadingAbility())) {
            holder.setText(R.id.tv_readingAbility, bean.getReadingAbility());
            holder.getView(R.id.tv_readingAbility).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_readingAbility).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_bookName, bean.getBookName());
        // The type line is empty when the author is blank; otherwise it is the author alone.
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isBlank(bean.getAuthor())) {
            sb.append(bean.getAuthor());
        }

        holder.setText(R.id.tv_book_type, sb.toString());
        //简介
        holder.setText(R.id.tv_content, bean.getIntroduction());

        // A count above zero gets the reading suffix, for example 12 gives "12人在读". Zero or less
        // clears the text, so a recycled row keeps no old count.
        if (bean.getBeReadingPeopleNum() > 0) {
            holder.setText(R.id.tv_beReadingPeopleNum, bean.getBeReadingPeopleNum() + "人在读");
        } else {
            holder.setText(R.id.tv_beReadingPeopleNum, "");
        }

        TextView tv = holder.getView(R.id.tv_price);
        // A coin value of 0 or less shows "免费"; otherwise the number is followed by the coin
        // suffix, for example 30 gives "30柠檬币".
        if (bean.getCoin() <= 0) {
            tv.setText("免费");
        } else {
            tv.setText(bean.getCoin() + "柠檬币");
        }
        // The listener is set on every bind, so a recycled row opens the book it now shows and not
        // the one it held before.
        holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListenBookNavigator.openTrackList(mContext, bean.getBookId());
            }
        });
    }
}
