/*
 * Binds string items to the topic-detail row layout; convert sets no data, so each row stays
 * exactly as inflated from the layout.
 */
package com.ralrato.student.homework.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.student.R;

/**
 * des:话题详情
 */

public class TopicDetailAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public TopicDetailAdapter(){
        super(R.layout.item_topicdetaillis_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
