/*
 * Binds recommended-book rows in a list view: cover, title, author shown in the type field,
 * introduction, reader count, price and an optional reading-ability tag. Tapping a row opens that
 * book's track list.
 */
package com.ralrato.student.read.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.read.entity.response.LemonRecommendResponse;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

/**
 * 推荐图书的adapter
 */

public class RecommendBookAdapter extends EasyLVAdapter<LemonRecommendResponse.RowsBean> {

    public RecommendBookAdapter(Context context, List<LemonRecommendResponse.RowsBean> mDatas) {
        super(context, mDatas, R.layout.item_book_common_list);
    }

    @Override
    public void convert(EasyLVHolder holder, int pos, final LemonRecommendResponse.RowsBean item) {
        ImageView iv_book_cover=holder.getView(R.id.iv_book_cover);
        ImageLoader2.getLoader().displayUrl(iv_book_cover,item.getCoverUrl(),R.drawable.default_cover,R.drawable.default_cover,R.drawable.default_cover);
        TextView tv_price=holder.getView(R.id.tv_price);
        holder.setText(R.id.tv_bookName,item.getBookName());
        holder.setText(R.id.tv_book_type,item.getAuthor());
        holder.setText(R.id.tv_content,item.getIntroduction());
        // Only shown when positive; otherwise the text is cleared so a recycled row shows no count.
        if (item.getBeReadingPeopleNum()>0) {
            holder.setText(R.id.tv_beReadingPeopleNum,item.getBeReadingPeopleNum()+"人在读");
        } else {
            holder.setText(R.id.tv_beReadingPeopleNum,"");
        }
        // A coin value of zero or below shows "免费". Otherwise the number is followed by "柠檬币", so
        // 30 gives "30柠檬币".
        if (item.getCoin()<=0) {
            tv_price.setText("免费");
        } else {
            tv_price.setText(item.getCoin()+"柠檬币");
        }
        // A blank ability hides the tag with GONE so that it takes no space; the previous text
        // stays in the hidden view.
        if (!StringUtils.isBlank(item.getReadingAbility())) {
            holder.setText(R.id.tv_readingAbility,item.getReadingAbility());
            holder.getView(R.id.tv_readingAbility).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_readingAbility).setVisibility(View.GONE);
        }

        // The listener is replaced on every bind and captures the final item, so the click opens
        // the track list for this row's book id.
        holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListenBookNavigator.openTrackList(mContext,item.getBookId());
            }
        });
    }
}
