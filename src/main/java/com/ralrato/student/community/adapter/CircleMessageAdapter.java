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
import com.yuyh.a.a.a_2;
import com.yuyh.a.a.b_2;

import java.util.List;

public class CircleMessageAdapter extends a_2<CircleMessageListResponse.RowsBean> {


    public CircleMessageAdapter(Context ctx, List d) {
        super(ctx, d, R.layout.item_socialmessage_adapter);
    }

    @Override
    public void a(b_2 holder, final int position, final CircleMessageListResponse.RowsBean item) {
        TextView textView = holder.b(R.id.tv_comment);
        ImageLoader2.getLoader().displayUrl((ImageView) holder.b(R.id.cv_head),
                item.getFromUserHeadImgUrl(),
                R.drawable.default_head_portrait,
                R.drawable.default_head_portrait,
                R.drawable.default_head_portrait);
        holder.a(R.id.tv_name, item.getFromUserRealName());
        holder.a(R.id.tv_createtime, TimeUtils.relativeFromDateMinute(item.getCreateTime()));
        // Throws if the content is null; an empty reply shows the like image as background, as for
        // a bare like.
        if (item.getSubCommentContent().isEmpty()){
            textView.setText("");
            textView.setBackgroundResource(R.mipmap.like_pre);
        }else{
            // Clears the like background a recycled row may still carry before showing text.
            textView.setBackground(null);
            textView.setText(item.getSubCommentContent());
        }
        holder.b(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the row position at bind time to the detail screen, alongside the post
                // and sender ids.
                CommunityNavigator.openCommentDetail(c,item.getPostId(),item.getFromUserId(),position);
            }
        });
    }
}
