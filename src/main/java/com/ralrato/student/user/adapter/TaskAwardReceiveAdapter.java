package com.ralrato.student.user.adapter;

import android.content.Context;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.user.entity.response.TaskAwardReceiveItem;
import com.yuyh.a.c.a_2;
import com.yuyh.a.c.b_2;

import java.util.List;

/**
 * 我的任务的奖励界面
 */
public class TaskAwardReceiveAdapter extends a_2<TaskAwardReceiveItem> {
    public TaskAwardReceiveAdapter(Context context, List<TaskAwardReceiveItem> list) {
        super(context, list, R.layout.item_task_receive_list);
    }

    @Override
    protected void a(b_2 holder, int i, TaskAwardReceiveItem item) {
        // Null holders or items are skipped and nothing is bound.
        if (holder != null && item != null) {
            // The "×n" suffix only appears for counts above 1, e.g. 3 shows "content ×3".
            if (item.getPropNum() > 1) {
                holder.a(R.id.tv_way,item.getContent()+" ×"+item.getPropNum());
            }else {
                holder.a(R.id.tv_way , item.getContent());
            }
            holder.a(R.id.tv_time,item.getCreatetime());
            StringBuilder awardReceive=new StringBuilder();
            // Text looks like "+2name +10经验"; the prop count is shown even when it is 1.
            awardReceive.append("+").append(item.getPropNum()).append(item.getPropName()).append(" ");
            awardReceive.append("+").append(item.getExp()).append("经验");
            ((TextView)holder.a(R.id.tv_receive)).setText(awardReceive);
        }
    }
}
