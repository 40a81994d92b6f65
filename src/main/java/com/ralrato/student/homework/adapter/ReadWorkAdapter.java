/*
 * Binds reading homework rows in a RecyclerView: the book title in 《》 brackets, a weekday date
 * header, a status line built from the end time and the completion counts, and a click that opens
 * the reading guide for the book and plan. Consecutive rows with the same end time form a group.
 * Only the first row of a group shows the date header, and two background images tell group starts
 * from continuations. Both date helpers parse the end time with the same "yyyy-MM-dd HH:mm"
 * pattern.
 */
package com.ralrato.student.homework.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.homework.entity.response.WorkResponse;
import com.ralrato.student.homework.helper.ActivityRouter;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReadWorkAdapter extends EasyRVAdapter<WorkResponse.RowsBean> {

    public ReadWorkAdapter(Context context, List datas) {
        super(context, datas,R.layout.readwork_item);
    }

    /**
     * 格式化日期（几月几日）
     * @param date
     * @return
     */
    private String formatDateMonthDay(String date){
        // Parses the end time and reformats it as month and day, where "M" gives an unpadded month
        // and "dd" a two-digit day. On a parse failure the stack trace is printed and null is
        // returned.
        DateFormat formats = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String datemd = null;
        try {
            Date date2 = formats.parse(date);
            long dateTime = date2.getTime();
            Date date1 = new Date(dateTime);
            DateFormat formatmd = new SimpleDateFormat("M月dd日");
            datemd = formatmd.format(date1);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datemd;
    }

    /**
     * 格式化日期（周几）
     * @param date
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    private String formatDateWeekday(String date){
        DateFormat formatw = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String datew = null;
        try {
            Date date2 = formatw.parse(date);
            long dateTime = date2.getTime();
            Date date1 = new Date(dateTime);
            // "E" appends the short weekday name in the default locale after a padded month-day;
            // like the other helper, this returns null when parsing fails.
            DateFormat formartw = new SimpleDateFormat("MM-dd E");
            datew = formartw.format(date1);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return datew;
    }



    @Override
    protected void onBindData(EasyRVHolder holder, int position, final WorkResponse.RowsBean item) {
        final TextView tv_time = (TextView) holder.getView(R.id.tv_time);//作业日期
        holder.setText(R.id.tv_name, "《" + item.getName() + "》");
        tv_time.setText(formatDateWeekday(mList.get(position).getEndTime()));
        LinearLayout ll_background = (LinearLayout) holder.getView(R.id.ll_background);
        //完成次数小于有效次数
        if (item.getTimes() > item.getMyFinishTimes()) {
            if(item.getIsOver() == 0) {//未截止
                holder.setText(R.id.tv_work_status, formatDateMonthDay(mList.get(position).getEndTime()) + "截止 （进行中）");
            }else if(item.getIsOver() == 1){//已经截止
                holder.setText(R.id.tv_work_status, formatDateMonthDay(mList.get(position).getEndTime()) + "截止 （已经截止）");
            }

        } else if (item.getTimes() == item.getMyFinishTimes()) {//完成次数等于有效次数
            //已完成
            holder.setText(R.id.tv_work_status, "已完成");
        }
        tv_time.setText(formatDateWeekday(mList.get(position).getEndTime()));
        if (position == 0) {
            tv_time.setVisibility(View.VISIBLE);
        }

        if(position > 0) {
            // Grouping compares the raw end-time strings, so two entries group only when their
            // minute-precision text matches exactly; a match hides the header and uses the
            // continuation background.
            if (mList.get(position).getEndTime().equals(mList.get(position - 1).getEndTime())) {
                tv_time.setVisibility(View.GONE);
                ll_background.setBackgroundResource(R.mipmap.rectangle1);
            } else {
                ll_background.setBackgroundResource(R.mipmap.rectangle2);
                tv_time.setVisibility(View.VISIBLE);
            }
        }

        LinearLayout mLlReadWork = (LinearLayout) holder.getView(R.id.ll_readwork);
        mLlReadWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityRouter.openWorkReadGuide(mContext, item.getName(), item.getBookId(), item.getPlanId());
            }
        });
    }


}
