/*
 * Binds reading-plan rows for a BaseQuickAdapter: cover image, book name, planned rounds and
 * reading time range with the values in coloured HTML spans, and a badge with the undone count.
 * The rounds line and the badge are shown or hidden per row from their numbers.
 */
package com.ralrato.student.homework.adapter;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.homework.entity.response.CoursePlanListResponse;

public class CoursePlanAdapter extends BaseQuickAdapter<CoursePlanListResponse.RowsBean, BaseViewHolder> {

    public CoursePlanAdapter() {
        super(R.layout.item_chefdoeuvre_layout);
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    protected void convert(BaseViewHolder helper, CoursePlanListResponse.RowsBean item) {

        // default_cover is passed for all three fallback images, so a missing or failing cover
        // looks the same.
        ImageLoader2.getInstance().displayImage((ImageView) helper.getView(R.id.iv_book_cover), item.getBookCover(), R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);
        helper.setText(R.id.tv_book_name, "书籍名称：" + item.getBookName());
        TextView tv_wheel = helper.getView(R.id.tv_wheel);
        TextView tv_read_time_range = helper.getView(R.id.tv_read_time_range);

        // Only the value inside the font tag is coloured; Html.fromHtml turns the markup into
        // styled text for the TextView.
        String planWheel = "计划轮次：" + "<font color='#F59123'>" + item.getTotalRound() + "轮" + "</font>";
        String readTimeRange = "阅读时间：" + "<font color='#F59123'>" + item.getReadTimeRange() + "</font>";
        tv_wheel.setText(Html.fromHtml(planWheel));
        tv_read_time_range.setText(Html.fromHtml(readTimeRange));

        TextView tv_undoCount = helper.getView(R.id.tv_undoCount);

        helper.setText(R.id.tv_undoCount, String.valueOf(item.getUndoCount()));


        // A zero count hides the badge entirely, so the text set just above is not seen.
        if (item.getUndoCount() == 0) {
            tv_undoCount.setVisibility(View.GONE);
        } else {
            tv_undoCount.setVisibility(View.VISIBLE);
        }

        // The rounds line appears only for multi-round plans: 1 round hides it, 2 shows it.
        if (item.getTotalRound() > 1) {
            tv_wheel.setVisibility(View.VISIBLE);
        } else {
            tv_wheel.setVisibility(View.GONE);
        }

    }
}
