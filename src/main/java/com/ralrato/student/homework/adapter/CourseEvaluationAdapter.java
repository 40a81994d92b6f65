/*
 * Binds each course evaluation row: review text, teacher name, star rating, comment time, and a
 * label saying how long after the course opened the review was posted. Attached pictures are shown
 * in a flow layout through a new CourseEvaluationImageAdapter. That layout is hidden when the row
 * has no pictures. Taps on the row or on any picture go to one optional listener, along with the
 * row's position and item.
 */
package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.ExpandableText;
import com.ralrato.student.base.widget.flowtag.FlowTagLayout;
import com.ralrato.student.base.widget.flowtag.OnTagClickListener;
import com.ralrato.student.homework.entity.response.CourseEvaluationItem;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

public class CourseEvaluationAdapter extends EasyRVAdapter<CourseEvaluationItem> {
    /**
     * Optional; when null, taps on rows and pictures do nothing.
     */
    private ThrottledClickListener<CourseEvaluationItem> clickListener;

    public CourseEvaluationAdapter(Context context, List<CourseEvaluationItem> datas) {
        super(context, datas, R.layout.item_course_evaluation);
    }

    public void setClickListener(ThrottledClickListener<CourseEvaluationItem> listener) {
        this.clickListener = listener;
    }

    @Override
    protected void onBindData(EasyRVHolder holder, final int position, final CourseEvaluationItem item) {
        ExpandableText expandableText = (ExpandableText) holder.getView(R.id.tv_content);
        expandableText.setText(item.getContent());
        FlowTagLayout flowTagLayout = (FlowTagLayout) holder.getView(R.id.ftl_image);
        // A new image adapter is made on every bind, so pictures from a recycled row never carry
        // over to the next item.
        CourseEvaluationImageAdapter adapter = new CourseEvaluationImageAdapter(mContext);
        flowTagLayout.setAdapter(adapter);
        List<String> picUrl = item.getPicUrl();
        if (picUrl != null && !picUrl.isEmpty()) {
            adapter.replaceImages(picUrl);
            flowTagLayout.setVisibility(View.VISIBLE);
        } else {
            flowTagLayout.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_teacher_name, item.getNameDisplay());
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.item_rb_stars);
        ratingBar.setRating(item.getStar());
        TextView tvStartCommentTime = (TextView) holder.getView(R.id.tv_course_start_comment_time);
        // Elapsed milliseconds from course opening to comment, split below into whole days,
        // leftover hours and leftover minutes; e.g. 90,000,000 ms gives day 1, hour 1, minute 0.
        long time = item.getCommentTime() - item.getOpenTime();
        StringBuilder sb = new StringBuilder();
        long day = time / (24 * 3600 * 1000);
        long hour = time % (24 * 3600 * 1000) / (3600 * 1000);
        long minute = time % (3600 * 1000) / (60 * 1000);
        // Anything under one day is still shown as one day, so the label never reads zero days.
        if (day == 0) {
            sb.append("1天");
        } else {
            sb.append(day + "天");
        }

        // Hours and minutes are appended together, and only when at least one is non-zero; the
        // 90,000,000 ms case therefore shows one day, one hour and zero minutes.
        if (!(hour == 0 && minute == 0)) {
            sb.append(hour + "小时");
            sb.append(minute + "分钟");
        }
        tvStartCommentTime.setText(new StringBuilder().append("课程开启").append(sb).append("后评论").toString());
        holder.setText(R.id.tv_time, TimeUtils.formatMonthDayMinute(item.getCommentTime()));
        flowTagLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onTagClick(FlowTagLayout parent, View view, int tagPosition) {
                if (clickListener != null) {
                    // The picture index is not passed on; a picture tap reports the same position
                    // and item as a tap on the row itself.
                    clickListener.onClick(view, 0, position, item);
                }
            }
        });
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v, 0, position, item);
                }
            }
        });
    }
}
