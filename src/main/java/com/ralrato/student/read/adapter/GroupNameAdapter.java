/*
 * Shows each string of the given list as one text row; choosing a row is handled by whoever uses
 * the adapter.
 */
package com.ralrato.student.read.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.student.R;

import java.util.List;

/**
 * 移动到分组弹框里的分组名称列表
 */
public class GroupNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data, in the same order.
     */
    public GroupNameAdapter(List<String> groupNames) {
        super(R.layout.item_group_name, groupNames);
    }

    @Override
    protected void convert(BaseViewHolder helper, String groupName) {
        helper.setText(R.id.tv_group_name, groupName);
    }
}
