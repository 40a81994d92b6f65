/*
 * Renders exercise notices as one row per day. Each row shows the date and fills a container with
 * one inflated view per notice of that day. Tapping a notice view opens
 * ExerciseNoticeDetailActivity with that notice passed as a Serializable extra.
 */
package com.ralrato.student.homework.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.student.R;
import com.ralrato.student.community.activity.ExerciseNoticeDetailActivity;
import com.ralrato.student.homework.entity.response.ExerciseListBean;

/**
 * Exercise notices grouped by day; a notice opens its detail page.
 */
public class ExerciseAdapter extends BaseQuickAdapter<ExerciseListBean.RowsBean, BaseViewHolder> {

    public ExerciseAdapter() {
        super(R.layout.item_exercise);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExerciseListBean.RowsBean item) {
        helper.setText(R.id.tv_date, item.getDate());
        LinearLayout notices = helper.getView(R.id.ll_notices);
        // Recycled holders still carry the notice views of the day shown before, so the container
        // is cleared first; without this, notices would pile up.
        notices.removeAllViews();
        // A day with a null list shows only its date.
        if (item.getList() == null) {
            return;
        }
        for (final ExerciseListBean.RowsBean.ListBean notice : item.getList()) {
            // Inflated against the container without attaching, so it gets the container's layout
            // params before addView.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_exercise_notice, notices, false);
            ((TextView) view.findViewById(R.id.tv_content)).setText(notice.getContent());
            ((TextView) view.findViewById(R.id.tv_time)).setText(notice.getCreateTime());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ExerciseNoticeDetailActivity.class);
                    // Passed under the key exerciseListBean; ListBean is Serializable, so putExtra
                    // stores it as a Serializable extra.
                    intent.putExtra("exerciseListBean", notice);
                    mContext.startActivity(intent);
                }
            });
            notices.addView(view);
        }
    }
}
