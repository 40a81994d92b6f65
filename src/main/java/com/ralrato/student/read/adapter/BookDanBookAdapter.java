/*
 * Binds the books of one book list to rows of item_book_common_list. Each row shows the cover,
 * name, author, introduction, reader count, an optional reading-ability tag and a price. A tap on
 * the row opens that book's track list through ListenBookNavigator.
 */
package com.ralrato.student.read.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.read.entity.response.BookDanBookListResponse;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class BookDanBookAdapter extends EasyLVAdapter<BookDanBookListResponse.RowsBean> {


    public BookDanBookAdapter(Context context, List<BookDanBookListResponse.RowsBean> datas) {
        super(context, datas, R.layout.item_book_common_list);

    }

    @Override
    public void convert(EasyLVHolder holder, int position, final BookDanBookListResponse.RowsBean bean) {
        View rl_item = holder.getView(R.id.rl_item);
        TextView tv_price = (TextView) holder.getView(R.id.tv_price);
        // Placeholder, error and fallback slots all use default_cover.
        ImageLoader2.getLoader().displayUrl((ImageView) holder.getView(R.id.iv_book_cover), bean.getCoverUrl(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);
        holder.setText(R.id.tv_bookName, bean.getBookName());
        holder.setText(R.id.tv_book_type, bean.getAuthor());
        // For zero, the reader count text is cleared so a reused row does not keep the count of a
        // book bound to it earlier.
        if (bean.getBeReadingPeopleNum() > 0) {
            // For example, 12 readers gives "12人在读".
            holder.setText(R.id.tv_beReadingPeopleNum, bean.getBeReadingPeopleNum() + "人在读");
        } else {
            holder.setText(R.id.tv_beReadingPeopleNum, "");
        }

        holder.setText(R.id.tv_content, bean.getIntroduction());
        // A blank reading-ability value hides the tag with GONE, so it takes no space; a non-blank
        // one sets the text and shows it again, undoing an earlier hide on a reused row.
        if (!StringUtils.isBlank(bean.getReadingAbility())) {
            holder.setText(R.id.tv_readingAbility, bean.getReadingAbility());
            holder.getView(R.id.tv_readingAbility).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_readingAbility).setVisibility(View.GONE);
        }
        // Zero or a negative coin value counts as free; for example, 0 shows "免费", while 30 shows
        // "30柠檬币".
        if (bean.getCoin() <= 0) {
            tv_price.setText("免费");
        } else {
            tv_price.setText(bean.getCoin() + "柠檬币");
        }
        // The bean is captured by the listener, so the book id opened is the one bound on the
        // latest convert call for this row.
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListenBookNavigator.openTrackList(mContext, bean.getBookId());
            }
        });

    }
}
