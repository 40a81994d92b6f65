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
import com.yuyh.a.a.a_2;
import com.yuyh.a.a.b_2;

import java.util.List;

/**
 * 推荐图书的adapter
 */

public class RecommendBookAdapter extends a_2<LemonRecommendResponse.RowsBean> {

    /**
     * Binds each recommended book row into the shared book list layout; each row opens that book's
     * track list when tapped.
     */
    public RecommendBookAdapter(Context context, List<LemonRecommendResponse.RowsBean> mDatas) {
        super(context, mDatas, R.layout.item_book_common_list);
    }

    @Override
    public void a(b_2 holder, int pos, final LemonRecommendResponse.RowsBean item) {
        ImageView iv_book_cover=holder.b(R.id.iv_book_cover);
        ImageLoader2.getLoader().displayUrl(iv_book_cover,item.getCoverUrl(),R.drawable.default_cover,R.drawable.default_cover,R.drawable.default_cover);
        TextView tv_price=holder.b(R.id.tv_price);
        holder.a(R.id.tv_bookName,item.getBookName());
        holder.a(R.id.tv_book_type,item.getAuthor());
        holder.a(R.id.tv_content,item.getIntroduction());
        // Only shown when positive; otherwise the text is cleared so a recycled row shows no count.
        if (item.getBeReadingPeopleNum()>0) {
            holder.a(R.id.tv_beReadingPeopleNum,item.getBeReadingPeopleNum()+"人在读");
        } else {
            holder.a(R.id.tv_beReadingPeopleNum,"");
        }
        // Zero or negative coin values are both shown as free.
        if (item.getCoin()<=0) {
            tv_price.setText("免费");
        } else {
            tv_price.setText(item.getCoin()+"柠檬币");
        }
        if (!StringUtils.isBlank(item.getReadingAbility())) {
            holder.a(R.id.tv_readingAbility,item.getReadingAbility());
            holder.b(R.id.tv_readingAbility).setVisibility(View.VISIBLE);
        } else {
            holder.b(R.id.tv_readingAbility).setVisibility(View.GONE);
        }

        // The click target is the whole row; the listener captures this row's item, so it must be
        // reset on every bind.
        holder.a(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListenBookNavigator.openTrackList(c,item.getBookId());
            }
        });
    }
}
