/*
 * Binds one message row per entry: it loads the sender's avatar with a default head portrait,
 * shows the sender name and the creation time relative to now, and then shows either the
 * sub-comment text or a like icon. Tapping the row opens the comment detail for the entry's post.
 */
package com.ralrato.student.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.community.entity.response.CircleMessageListResponse;
import com.ralrato.student.community.navigation.CommunityNavigator;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class CircleMessageAdapter extends EasyLVAdapter<CircleMessageListResponse.RowsBean> {


    public CircleMessageAdapter(Context ctx, List d) {
        super(ctx, d, R.layout.item_socialmessage_adapter);
    }

    @Override
    public void convert(EasyLVHolder holder, final int position, final CircleMessageListResponse.RowsBean item) {
        TextView textView = holder.getView(R.id.tv_comment);
        ImageLoader2.getLoader().displayUrl((ImageView) holder.getView(R.id.cv_head),
                item.getFromUserHeadImgUrl(),
                R.drawable.default_head_portrait,
                R.drawable.default_head_portrait,
                R.drawable.default_head_portrait);
        holder.setText(R.id.tv_name, item.getFromUserRealName());
        holder.setText(R.id.tv_createtime, TimeUtils.relativeFromDateMinute(item.getCreateTime()));
        // Rows are recycled, so each branch resets what the other one sets: an empty sub-comment
        // clears the text and uses the like image as background, and a non-empty one removes that
        // background. The content must be non-null because isEmpty is called on it directly.
        if (item.getSubCommentContent().isEmpty()){
            textView.setText("");
            textView.setBackgroundResource(R.mipmap.like_pre);
        }else{
            textView.setBackground(null);
            textView.setText(item.getSubCommentContent());
        }
        // The listener is set on every bind, so a recycled view sends the current item's post id,
        // sender id and position.
        holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommunityNavigator.openCommentDetail(mContext,item.getPostId(),item.getFromUserId(),position);
            }
        });
    }
}
