/*
 * Binds one group per prop type: the group's icon, a tip on how many of that prop are still
 * unclaimed, and a nested vertical list of its tasks. Each bind builds a new TaskItemAdapter for
 * the nested RecyclerView and gives it the group's unclaimed count, the user's prop count and the
 * event source. Those values decide the child buttons' states and the claim events they post.
 * setSource only affects groups bound after it is called.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.user.entity.response.NewTaskResponse;

import java.util.List;

/**
 * 任务分组适配器，每组内嵌一个任务列表
 */
public class TaskGroupAdapter extends com.yuyh.easyadapter.recyclerview.EasyRVAdapter<NewTaskResponse.ListBean> {

    /**
     * Empty by default, so child claim events carry no prefix until setSource is called.
     */
    private String source = "";

    public TaskGroupAdapter(Context context, List<NewTaskResponse.ListBean> data) {
        super(context, data, R.layout.item_task_layout);
    }

    /**
     * 设置事件来源
     * @param source  事件来源
     */
    public void setSource(String source) {
        this.source = source;
    }

    @Override
    protected void onBindData(com.yuyh.easyadapter.recyclerview.EasyRVHolder holder, int position, NewTaskResponse.ListBean item) {
        if (holder != null && item != null) {
            ImageLoader2.getInstance().loadImage((ImageView) holder.getView(R.id.iv_group_icon), item.getPropIconUrl());

            // Only a positive count builds the unclaimed tip. Zero or a negative count shows the
            // all-claimed text instead.
            if (item.getUnreceived() > 0) {
                StringBuilder groupTipStr = new StringBuilder();
                groupTipStr.append(item.getUnreceived());
                // The measure word depends on the prop id: ids 1 or 2, 3 or 4, and 5 or 6 each map
                // to one word, and any other id gets none. Example: 3 unclaimed with prop id 4
                // gives "3袋", then the prop name and the unclaimed suffix.
                if (1 == item.getPropId() || 2 == item.getPropId()) {
                    groupTipStr.append("个");
                } else if (3 == item.getPropId() || 4 == item.getPropId()) {
                    groupTipStr.append("袋");
                } else if (5 == item.getPropId() || 6 == item.getPropId()) {
                    groupTipStr.append("瓶");
                }
                groupTipStr.append(item.getPropName()).append("未领取");
                TextView tvTip = (TextView) holder.getView(R.id.tv_group_tip);
                tvTip.setText(groupTipStr);
            } else {
                holder.setText(R.id.tv_group_tip, item.getPropName() + "已全部领取");
            }

            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recyclerview_task_type_list);
            // A new adapter and layout manager are created on every bind, so a reused row never
            // keeps a previous group's tasks or counts.
            TaskItemAdapter adapter = new TaskItemAdapter(mContext, item.getTaskList());
            // The counts and prefix are set before setAdapter, so the first bind of the nested
            // list already sees them.
            adapter.setUnreceivedNum(item.getUnreceived());
            adapter.setUserPropNum(item.getUserPropNum());
            adapter.setEventPrefix(source);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            recyclerView.setAdapter(adapter);
        }
    }
}
