/*
 * Binds news rows into item_news_layout: title, view count, a line joining source and relative
 * creation time, and a cover image loaded from its URL.
 */
package com.ralrato.student.read.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.read.entity.response.NewsListResponse;

/**
 * 新闻列表
 */
public class NewsListAdapter extends BaseQuickAdapter<NewsListResponse.NewsListBean.RowsBean, BaseViewHolder> {

    public NewsListAdapter() {
        super(R.layout.item_news_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsListResponse.NewsListBean.RowsBean item) {
        helper.setText(R.id.tv_news_title, item.getTitle());
        helper.setText(R.id.tv_times, String.valueOf(item.getTimes()));
        // A blank origin shows only the relative time. Otherwise the two are joined by a hyphen;
        // for example, origin "Daily" gives "Daily-" followed by the relative time.
        if (StringUtils.isBlank(item.getOrigin())) {
            helper.setText(R.id.tv_news_createtime, TimeUtils.relativeFromDateMinute(item.getCreateTime()));
        } else {
            helper.setText(R.id.tv_news_createtime, item.getOrigin() + "-" + TimeUtils.relativeFromDateMinute(item.getCreateTime()));
        }
        // The cover is loaded with no placeholder or error image.
        ImageLoader2.getLoader().displayUrl(((ImageView)helper.getView(R.id.iv_news_cover)),item.getImgUrl());
    }
}
