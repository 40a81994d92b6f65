/*
 * Binds bulletin items into RecyclerView rows that have a swipe-out delete button, and marks
 * unread items with a red dot and a bold title. Two optional ThrottledClickListener callbacks, set
 * after construction, receive row taps and delete taps along with the position and the item. A row
 * tap is passed on only while SwipeMenuLayout's view cache is null.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.SwipeMenuLayout;
import com.ralrato.student.user.entity.response.BulletinItem;

import java.util.List;

public class BulletinListAdapter extends com.yuyh.easyadapter.recyclerview.EasyRVAdapter<BulletinItem> {

    /**
     * Either listener may stay null, and its clicks are then ignored.
     */
    private ThrottledClickListener<BulletinItem> itemClickListener;
    private ThrottledClickListener<BulletinItem> deleteClickListener;

    public BulletinListAdapter(Context mContext, List<BulletinItem> mDatas) {
        super(mContext, mDatas, R.layout.item_bulletin_list);
    }

    public void setItemClickListener(ThrottledClickListener<BulletinItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDeleteClickListener(ThrottledClickListener<BulletinItem> deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    protected void onBindData(final com.yuyh.easyadapter.recyclerview.EasyRVHolder holder, final int position, final BulletinItem item) {

        if (!StringUtils.isBlank(item.getCreatetime())) {
            // createtime must be a numeric string, because Long.parseLong throws
            // NumberFormatException on anything else. A blank value shows an empty date so that a
            // recycled row drops its old date.
            holder.setText(R.id.tv_date, TimeUtils.formatRelative(Long.parseLong(item.getCreatetime())));
        } else {
            holder.setText(R.id.tv_date, "");
        }
        TextView textView = (TextView) holder.getView(R.id.tv_title);
        // isReading 0 gives a red dot and a bold title, and 1 gives no dot and a normal title. Any
        // other value keeps the recycled view's previous look.
        if (item.getIsReading() == 0) {
            holder.getView(R.id.iv_red_point).setVisibility(View.VISIBLE);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else  if (1 == item.getIsReading()){
            holder.getView(R.id.iv_red_point).setVisibility(View.GONE);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());

        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClickListener != null) {
                    // position is the value captured at bind time, and 0 is passed as a fixed
                    // second argument.
                    deleteClickListener.onClick(v, 0, position, item);
                }
            }
        });
        holder.getView(R.id.cl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While SwipeMenuLayout holds a cached view, row taps are dropped and the item
                // listener is not called.
                if (SwipeMenuLayout.getViewCache() == null) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v, 0, position, item);
                    }
                }

            }
        });


    }
}
