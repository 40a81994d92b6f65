/*
 * Shows one lemon tree activity log entry per row: the node, its description, its creation time,
 * and the round and week it belongs to.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;

import com.ralrato.student.R;
import com.ralrato.student.user.entity.response.LemonTreeLog;

import java.util.List;

public class LemonTreeLogAdapter extends com.yuyh.easyadapter.recyclerview.EasyRVAdapter<LemonTreeLog.LemonTreeLogItem> {

    public LemonTreeLogAdapter(Context mContext, List<LemonTreeLog.LemonTreeLogItem> mDatas) {
        super(mContext, mDatas, R.layout.item_lemon_tree_log);
    }

    @Override
    protected void onBindData(com.yuyh.easyadapter.recyclerview.EasyRVHolder holder, int position, LemonTreeLog.LemonTreeLogItem item) {
        // Binding is skipped when the holder or the item is null.
        if(holder==null || item ==null)
            return;
        holder.setText(R.id.tv_active,item.getNode());
        holder.setText(R.id.tv_describe,item.getDescribe());
        holder.setText(R.id.tv_time,item.getCreatetime());
        // Round and cycle become "第R轮 第C周". For example, round 2 and cycle 3 give "第2轮 第3周".
        holder.setText(R.id.tv_round,"第"+item.getRound()+"轮 第"+item.getCycle()+"周");
    }
}
