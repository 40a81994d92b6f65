/*
 * Shows a numbered list of topics. Each row's heading is the topic string resource followed by its
 * 1-based position, and its body is the topic title. Row taps are passed, with position and item,
 * to an optional listener.
 */
package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.view.View;

import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.homework.entity.response.TopicItem;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class TopicAdapter extends EasyRVAdapter<TopicItem> {
    private ThrottledClickListener<TopicItem> itemClickListener;

    public TopicAdapter(Context context, List<TopicItem> datas) {
        super(context, datas, R.layout.item_topic_list);
    }

    public void setItemClickListener(ThrottledClickListener<TopicItem> listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, final TopicItem item) {
        // A null item returns early, so no new click handler is set for that row.
        if (holder == null || item == null) return;
        // Position 0 is labelled 1, position 4 is labelled 5.
        holder.setText(R.id.tv_topic_title, mContext.getResources().getString(R.string.topic) + (position + 1));
        holder.setText(R.id.tv_content, item.getTitle());
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(view, 0, position, item);
                }
            }
        });
    }
}
