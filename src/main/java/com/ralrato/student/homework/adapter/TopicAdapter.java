package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.view.View;

import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.homework.entity.response.TopicItem;
import com.yuyh.a.c.a_2;
import com.yuyh.a.c.b_2;

import java.util.List;

/**
 * Lists topics. Each title is the localized "topic" string followed by a 1-based index.
 */
public class TopicAdapter extends a_2<TopicItem> {
    private ThrottledClickListener<TopicItem> itemClickListener;

    public TopicAdapter(Context context, List<TopicItem> datas) {
        super(context, datas, R.layout.item_topic_list);
    }

    public void setItemClickListener(ThrottledClickListener<TopicItem> listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void a(b_2 holder, final int position, final TopicItem item) {
        if (holder == null || item == null) return;
        // Numbering comes from the list position, so reordering or filtering the data renumbers
        // the topics.
        holder.a(R.id.tv_topic_title, d.getResources().getString(R.string.topic) + (position + 1));
        holder.a(R.id.tv_content, item.getTitle());
        holder.b().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(view, 0, position, item);
                }
            }
        });
    }
}
