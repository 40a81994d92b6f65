/*
 * Binds topic discussion posts: author avatar and name, relative time, expandable content, like
 * count and like icon. When the post belongs to the current user, it also shows the teacher
 * comment and star rating. Expansion state is kept in one map for the whole adapter, keyed by
 * position. Name taps open the author's community page, and like and row taps go to optional
 * throttled listeners.
 */
package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.ExpandableText;
import com.ralrato.student.community.provider.CommunityNavigator;
import com.ralrato.student.homework.entity.response.CourseTopicDiscussionsItem;

import java.util.List;

public class CourseTopicDiscussionsAdapter extends com.yuyh.easyadapter.recyclerview.EasyRVAdapter<CourseTopicDiscussionsItem> {
    private ThrottledClickListener<CourseTopicDiscussionsItem> onItemClickListener;
    private ThrottledClickListener<CourseTopicDiscussionsItem> onLikeClickListener;

    public CourseTopicDiscussionsAdapter(Context context, List<CourseTopicDiscussionsItem> data) {
        super(context, data, R.layout.item_course_topic_discussions);

    }

    /**
     * One map for the whole adapter, keyed by list position and handed to ExpandableText on every
     * bind.
     */
    private SparseBooleanArray expandedStates = new SparseBooleanArray();

    public void setOnItemClickListener(ThrottledClickListener<CourseTopicDiscussionsItem> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLikeClickListener(ThrottledClickListener<CourseTopicDiscussionsItem> onLikeClickListener) {
        this.onLikeClickListener = onLikeClickListener;
    }

    @Override
    protected void onBindData(com.yuyh.easyadapter.recyclerview.EasyRVHolder viewHolder, final int position, final CourseTopicDiscussionsItem item) {
        // Null holder or item skips binding instead of throwing.
        if (null == viewHolder || null == item) {
            return;
        }
        //  作者的头像
        ImageView ivHead = (ImageView) viewHolder.getView(R.id.iv_head);
        ImageLoader2.getInstance().displayImage(ivHead,
                item.getHeadImg(), R.drawable.default_head_portrait,
                R.drawable.default_head_portrait, R.drawable.default_head_portrait);

        // 设置用户名
        viewHolder.setText(R.id.tv_name, !StringUtils.isBlank(item.getRealName()) ? item.getRealName() : "");

        // 时间
        viewHolder.setText(R.id.tv_date, TimeUtils.relativeFromDateMinute(item.getCreateTime()));

        // 内容
        ExpandableText etContent = (ExpandableText) viewHolder.getView(R.id.tv_content);
        // A blank post shows empty text rather than null.
        etContent.setTextWithExpandState(!StringUtils.isBlank(item.getContent()) ? item.getContent() : "", expandedStates, position);

        TextView tvTeacherComment = (TextView) viewHolder.getView(R.id.tv_teacher_comment);
        RatingBar starRatingbar = (RatingBar) viewHolder.getView(R.id.item_rb_stars);
        TextView starTextevaluate = (TextView) viewHolder.getView(R.id.tv_evaluate);

        //点评状态
        if (App.getmUserId().equals(item.getUserId())) { //添加教师点评 -- 自己能看到（若是有点评）
            // 老师点评
            if (!StringUtils.isBlank(item.getCommon())) {
                tvTeacherComment.setText("教师点评：" + item.getCommon());
                tvTeacherComment.setVisibility(View.VISIBLE);
            } else {
                tvTeacherComment.setText("");
                tvTeacherComment.setVisibility(View.GONE);
            }
            // 显示评星
            if (item.getStar() > 0 && item.getStar() <= 5) {
                starRatingbar.setRating(item.getStar());
                starRatingbar.setVisibility(View.VISIBLE);
                starTextevaluate.setVisibility(View.VISIBLE);
            } else {
                starRatingbar.setVisibility(View.INVISIBLE);
                starTextevaluate.setVisibility(View.INVISIBLE);
            }

            // One label per star value; outside 1 to 5 no label is set, but it is hidden by the
            // check above.
            if (5 == item.getStar()) {
                starTextevaluate.setText("棒极了");
            } else if (4 == item.getStar()) {
                starTextevaluate.setText("棒棒哒");
            } else if (3 == item.getStar()) {
                starTextevaluate.setText("还可以");
            } else if (2 == item.getStar()) {
                starTextevaluate.setText("不够好");
            } else if (1 == item.getStar()) {
                starTextevaluate.setText("要加油");
            }
            //颜色更改 -- 4-5星、3星和其余各用一种颜色
            if (item.getStar() >= 4) {
                starTextevaluate.setTextColor(mContext.getResources().getColor(R.color.color_14dc7d));
            } else if (item.getStar() >= 3) {
                starTextevaluate.setTextColor(mContext.getResources().getColor(R.color.color_4A4A4A));
            } else {
                starTextevaluate.setTextColor(mContext.getResources().getColor(R.color.color_ff6477));
            }

        } else {  //添加教师点评  -- 自己不能看到（若是有点评）
            // Hides both rating views, so a recycled view from the user's own post does not leak
            // its rating.
            tvTeacherComment.setVisibility(View.GONE);
            starRatingbar.setVisibility(View.INVISIBLE);
            starTextevaluate.setVisibility(View.INVISIBLE);
        }

        // 更新赞的状态和文字
        TextView tvLike = (TextView) viewHolder.getView(R.id.tv_like);
        // Counts of zero or below print as "0".
        tvLike.setText(item.getLikeCount() > 0 ? String.valueOf(item.getLikeCount()) : "0");
        // 赞的状态更改
        if (item.getLikeId() == -1) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLike.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.like_pre);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvLike.setCompoundDrawables(drawable, null, null, null);
        }


        viewHolder.getView(R.id.tv_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // userId is a string; Integer.valueOf throws NumberFormatException if it is not
                // numeric.
                CommunityNavigator.openCommunityPage(mContext, Integer.valueOf(item.getUserId()));
            }
        });

        //添加处理点赞的逻辑
        tvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLikeClickListener != null) {
                    // Like handling is left to the listener with click type 0; this adapter does
                    // not change the count or icon itself.
                    onLikeClickListener.onClick(v, 0, position, item);
                }
            }
        });

        //添加处理item的逻辑
        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v, 0, position, item);
                }

            }
        });

    }

}
