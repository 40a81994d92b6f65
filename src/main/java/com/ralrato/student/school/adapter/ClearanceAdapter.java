/*
 * RecyclerView adapter that shows one ClearanceBean per card, with its level and article count
 * filled into format string resources, and styles the card by status. Status 1 hides the status
 * icon and uses the doing shape. Statuses 0 and 2 show the oval or min icon on the normal shape.
 */
package com.ralrato.student.school.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.school.entity.response.ClearanceBean;

import java.util.List;

public class ClearanceAdapter extends com.yuyh.easyadapter.recyclerview.EasyRVAdapter<ClearanceBean> {

    //构造方法传参
    public ClearanceAdapter(Context context, List list) {
        super(context, list, R.layout.adapter_clearance_item);
    }

    @Override
    protected void onBindData(com.yuyh.easyadapter.recyclerview.EasyRVHolder holder, int position, ClearanceBean item) {
        ConstraintLayout consItem = (ConstraintLayout) holder.getView(R.id.cons_item);
        ImageView ivStatus = (ImageView) holder.getView(R.id.iv_status);
        TextView tvLevel = (TextView) holder.getView(R.id.tv_level);
        TextView tvArticleCount = (TextView) holder.getView(R.id.tv_articleCount);

        // getString supplies the format text and String.format fills in the value, so each
        // resource must take one argument that fits the getter's type.
        tvLevel.setText(String.format(mContext.getResources().getString(R.string.clearance_level), item.getLevel()));
        tvArticleCount.setText(String.format(mContext.getResources().getString(R.string.clearance_count), item.getArticleCount()));
        // Visibility is reset before the switch because holders are reused. Any status other than
        // 0, 1 or 2 leaves the previous icon image and card background in place.
        ivStatus.setVisibility(View.VISIBLE);
        switch (item.getStatus()) {
            case 0://未完成
                ivStatus.setImageResource(R.drawable.oval);
                consItem.setBackgroundResource(R.drawable.shape_clearance_normal);
                break;
            case 1://正在挑战
                ivStatus.setVisibility(View.GONE);
                consItem.setBackgroundResource(R.drawable.shape_clearance_doing);
                break;
            case 2://已完成
                ivStatus.setImageResource(R.drawable.min);
                ivStatus.setVisibility(View.VISIBLE);
                consItem.setBackgroundResource(R.drawable.shape_clearance_normal);
                break;
        }
    }
}
