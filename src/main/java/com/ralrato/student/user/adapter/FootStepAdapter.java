/*
 * Fills each reading-history row with the book's cover, title, author, word count, reading time,
 * percent read and last reading time. Tapping the row opens that book's track list. The word count
 * is scaled to 万 (ten thousand) or 亿 (hundred million) units by integer division, so any remainder
 * is dropped.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ralrato.student.user.entity.response.FootStepResponse;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

/**
 * 我的足迹界面
 */
public class FootStepAdapter extends EasyLVAdapter<FootStepResponse.RowsBean> {

    public FootStepAdapter(Context context, List items) {
        super(context, items, R.layout.item_footstepadapter);
    }

    @Override
    public void convert(EasyLVHolder viewHolder, int i, final FootStepResponse.RowsBean item) {
        ImageView ivBookcover = (ImageView) viewHolder.getView(R.id.iv_book_cover);

        // The default cover is passed for all three fallback images.
        ImageLoader2.getInstance().loadImage(ivBookcover, item.getCoverUrl(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);
        viewHolder.setText(R.id.tv_bookName, item.getBookName());
        viewHolder.setText(R.id.tv_author, item.getBookAuthor());

        // For example, 123456 is over 10000 and shows as 12万. 250000000 is first set as 25000万 and
        // then overwritten with 2亿. A value of exactly 10000 falls to the plain branch.
        if (Math.round(item.getReadingNum()) > 10000) {
            viewHolder.setText(R.id.tv_readingNum, "阅读字数：" + Math.round(item.getReadingNum()) / 10000 + "万");
            if (Math.round(item.getReadingNum()) > 100000000) {
                viewHolder.setText(R.id.tv_readingNum, "阅读字数：" + Math.round(item.getReadingNum()) / 10000 / 10000 + "亿");
            }
        } else {
            viewHolder.setText(R.id.tv_readingNum, "阅读字数：" + Math.round(item.getReadingNum()));
        }

        // Zero reading time gets a fixed "0 hours 0 minutes" string instead of going through
        // TimeUtils.formatHms.
        if (item.getReadingTime() == 0) {
            viewHolder.setText(R.id.tv_readingtime, "阅读时长：0小时0分钟");
        } else {
            viewHolder.setText(R.id.tv_readingtime, "阅读时长：" + TimeUtils.formatHms(item.getReadingTime()));
        }

        // The percent keeps two decimals, so 37.5 shows as "37.50% 已读".
        viewHolder.setText(R.id.tv_percent, String.format("%.2f", item.getPercent()) + "% 已读");
        viewHolder.setText(R.id.tv_lastReadingTime, TimeUtils.formatDateMinute(item.getLastReadingTime()));


        viewHolder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // item is final so the anonymous listener can capture it, and each bind puts a
                // fresh listener on the recycled row.
                ListenBookNavigator.openTrackList(mContext,item.getBookId());

            }
        });
    }

}
