/*
 * Lists discussion topics as "topic N" titles with their content, and shows a badge of "1" on
 * topics whose commentStatus is 0. Row taps are forwarded to an optional throttled listener with
 * the topic and its position.
 */
package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.homework.entity.response.CourseTopicItem;

import java.util.List;

public class CourseTopicAdapter extends com.yuyh.easyadapter.recyclerview.EasyRVAdapter<CourseTopicItem> {
    private ThrottledClickListener<CourseTopicItem> onItemClickListener;

    public CourseTopicAdapter(Context context, List<CourseTopicItem> data) {
        super(context, data, R.layout.item_course_topic);
    }

    public void setOnItemClickListener(ThrottledClickListener<CourseTopicItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindData(com.yuyh.easyadapter.recyclerview.EasyRVHolder viewHolder, final int position, final CourseTopicItem item) {
        // Null holder or item leaves the row unbound rather than throwing.
        if (null == viewHolder || null == item) {
            return;
        }

        // 设置主题索引（主题1、主题2）
        viewHolder.setText(R.id.tv_topic_title, mContext.getResources().getString(R.string.topic) + (position + 1));
        TextView textView = (TextView) viewHolder.getView(R.id.tv_read_message);

        //commentStatus为0时显示未读消息标记
        if (item.getCommentStatus() == 0) {
            // The badge always reads 1 rather than a count. Any other status clears and removes it
            // so a recycled view does not carry it over.
            textView.setText(String.valueOf(1));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setText("");
            textView.setVisibility(View.GONE);
        }

        // 设置内容
        viewHolder.setText(R.id.tv_content, item.getTitle());

        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Click type 0 is passed, with the position and item captured at bind time.
                    onItemClickListener.onClick(v, 0, position, item);
                }
            }
        });
    }

}
