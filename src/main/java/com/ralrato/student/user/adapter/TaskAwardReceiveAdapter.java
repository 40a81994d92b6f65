/*
 * Lists rewards received from tasks: what was earned, when it was earned, and the prop and
 * experience gained.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.user.entity.response.TaskAwardReceiveItem;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 我的任务的奖励界面
 */
public class TaskAwardReceiveAdapter extends EasyRVAdapter<TaskAwardReceiveItem> {
    public TaskAwardReceiveAdapter(Context context, List<TaskAwardReceiveItem> list) {
        super(context, list, R.layout.item_task_receive_list);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int i, TaskAwardReceiveItem item) {
        // A null holder or item leaves the row unbound.
        if (holder != null && item != null) {
            // A count above one is appended, so 3 props reads as the content followed by " ×3"; a
            // single prop shows the content alone.
            if (item.getPropNum() > 1) {
                holder.setText(R.id.tv_way,item.getContent()+" ×"+item.getPropNum());
            }else {
                holder.setText(R.id.tv_way , item.getContent());
            }
            holder.setText(R.id.tv_time,item.getCreatetime());
            StringBuilder awardReceive=new StringBuilder();
            // For 3 props named X and 20 experience, this builds "+3X +20经验".
            awardReceive.append("+").append(item.getPropNum()).append(item.getPropName()).append(" ");
            awardReceive.append("+").append(item.getExp()).append("经验");
            ((TextView)holder.getView(R.id.tv_receive)).setText(awardReceive);
        }
    }
}
