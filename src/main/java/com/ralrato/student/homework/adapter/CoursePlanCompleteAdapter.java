/*
 * Binds completed reading-plan rows in a list: cover, book name, score with its value in a
 * coloured HTML span, and the plain-text rounds and reading time range. The rounds line is hidden
 * for single-round plans.
 */
package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.homework.entity.response.CoursePlanListResponse;

import java.util.List;

/**
 * 已完成
 */

public class CoursePlanCompleteAdapter extends com.yuyh.easyadapter.abslistview.EasyLVAdapter<CoursePlanListResponse.RowsBean> {


    public CoursePlanCompleteAdapter(Context context, List<CoursePlanListResponse.RowsBean> datas) {
        super(context, datas, R.layout.item_chefdoeuvre_complete_layout);

    }

    @Override
    public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder holder, int position, CoursePlanListResponse.RowsBean item) {
        ImageLoader2.getInstance().displayImage((ImageView) holder.getView(R.id.iv_book_cover), item.getBookCover(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);

        holder.setText(R.id.tv_book_name, "书籍名称：" + item.getBookName());

        TextView tv_wheel = (TextView) holder.getView(R.id.tv_wheel);
        TextView tv_score = (TextView) holder.getView(R.id.tv_score);
        // Only the score value sits inside the font tag, so just the number is coloured after
        // Html.fromHtml.
        String score = "得分：" + "<font color='#F59123'>" + item.getScore() + "</font>";
        tv_score.setText(Html.fromHtml(score));
        holder.setText(R.id.tv_wheel, "计划轮次：" + item.getTotalRound() + "轮");
        holder.setText(R.id.tv_read_time_range, "阅读时间：" + item.getReadTimeRange());

        // GONE removes the rounds line's space for plans of one round; two or more show it.
        if (item.getTotalRound() > 1) {
            tv_wheel.setVisibility(View.VISIBLE);
        } else {
            tv_wheel.setVisibility(View.GONE);
        }
    }
}
