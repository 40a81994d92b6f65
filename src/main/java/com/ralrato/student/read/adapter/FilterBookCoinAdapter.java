/*
 * Binds filtered book results with a coin price in a ListView, using the layout ids passed in.
 * Each row shows the cover, name, author, introduction, reader count, an optional reading-ability
 * tag and a price that is either free or a coin amount. A tap on rl_item opens the book's track
 * list through the context held by this adapter.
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

public class FilterBookCoinAdapter extends EasyLVAdapter<FilterBookList.RowsBean> {

    /**
     * Holds the constructor's context for use by the click handler.
     */
    private Context context;//上下文对象

    public FilterBookCoinAdapter(Context context, List<FilterBookList.RowsBean> datas, int... layoutIds) {
        super(context, datas, layoutIds);
        this.context = context;

    }

    @Override
    public void convert(EasyLVHolder holder, int position, final FilterBookList.RowsBean bean) {

        // Placeholder, error and fallback slots all use default_cover.
        ImageLoader2.getLoader().displayUrl((ImageView) holder.getView(R.id.iv_book_cover), bean.getCoverUrl(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);
        // A blank value hides the tag with GONE; a non-blank one sets the text and makes it
        // visible again.
        if (!StringUtils.isBlank(bean.getReadingAbility())) {
            holder.setText(R.id.tv_readingAbility, bean.getReadingAbility());
            holder.getView(R.id.tv_readingAbility).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_readingAbility).setVisibility(View.GONE);

        }
        holder.setText(R.id.tv_bookName, bean.getBookName());
        holder.setText(R.id.tv_book_type, bean.getAuthor());

        holder.setText(R.id.tv_content, bean.getIntroduction());
        // When the count is zero or less, the text is set to empty so it is not left from an
        // earlier binding.
        if (bean.getBeReadingPeopleNum() > 0) {
            holder.setText(R.id.tv_beReadingPeopleNum, bean.getBeReadingPeopleNum() + "人在读");
        } else {
            holder.setText(R.id.tv_beReadingPeopleNum, "");
        }
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        // Zero or less shows "免费"; for example, 15 shows "15柠檬币".
        if (bean.getCoin() <= 0) {
            tv_price.setText("免费");
        } else {
            tv_price.setText(bean.getCoin() + "柠檬币");
        }

        holder.setOnClickListener(R.id.rl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListenBookNavigator.openTrackList(context, bean.getBookId());
            }
        });


    }
}
