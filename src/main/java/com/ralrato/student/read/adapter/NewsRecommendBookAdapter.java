/*
 * Binds one recommended book per row on a news detail page: the cover from its image URL with the
 * default cover as fallback, the title, the author and a reader count.
 */
package com.ralrato.student.read.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.read.entity.response.NewsDetailResponse;

/**
 * 资讯详情推荐图书
 */
public class NewsRecommendBookAdapter extends BaseQuickAdapter<NewsDetailResponse.NewsDetailBean.LinkBooksBean,  BaseViewHolder> {

    public NewsRecommendBookAdapter() {
        super(R.layout.item_news_recommend_layout);
    }

    @Override
    protected void convert(final  BaseViewHolder holder, NewsDetailResponse.NewsDetailBean.LinkBooksBean linkBooksBean) {

        ImageLoader2.getLoader().displayUrl((ImageView) holder.getView(R.id.tv_book_cover),linkBooksBean.getImgurl(),R.drawable.default_cover,R.drawable.default_cover,R.drawable.default_cover);

        holder.setText(R.id.tv_book_name,linkBooksBean.getBookName());
        holder.setText(R.id.tv_book_author,linkBooksBean.getAuthor());
        // The count is followed by a fixed suffix, so 12 gives "12人同学在读". Unlike the recommend
        // list, it is shown even when zero.
        holder.setText(R.id.tv_read_classmate,String.valueOf(linkBooksBean.getReadingCount())+"人同学在读");
    }
}
