/*
 * Binds reading-aloud homework rows into list items. Each row shows the book name in title marks,
 * a completed/required count, a week-date header and a status line, with background and icon
 * chosen from the counts and the over flag. End times arrive as "yyyy-MM-dd HH:mm" strings, and
 * two private helpers reformat them. The date header is hidden when a row has the same end time as
 * the row above, so neighbouring rows with one deadline appear grouped under a single date.
 * Tapping a row opens the reading list for its batch.
 */
package com.ralrato.student.homework.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrato.student.R;
import com.ralrato.student.homework.entity.response.AloudWorkResponse;
import com.ralrato.student.homework.helper.ActivityRouter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 阅读作业
 */

public class AloudWorkAdapter extends com.yuyh.easyadapter.abslistview.EasyLVAdapter<AloudWorkResponse.RowsBean> {


    /**
     * The list is raw, but convert receives each element as AloudWorkResponse.RowsBean, so callers
     * must pass only that type.
     */
    public AloudWorkAdapter(Context context, List datas) {
        super(context, datas, R.layout.aloudwork_item);

    }

    /*
     * 格式化时间
     * yyyy-MM-dd HH:mm --> M月dd日 HH:mm
     * */
    private String formatDeadline(String createTime) {
        // Parses with the input pattern and prints with a short month, so month 3 prints as 3
        // rather than 03 while the day keeps two digits. On ParseException it logs and returns
        // null, and callers then concatenate the literal text "null".
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        long lt;
        try {
            // SimpleDateFormat.parse throws NullPointerException on a null string, and that is not
            // caught here.
            lt = fmt.parse(createTime).getTime();
            date = new Date(lt);
            SimpleDateFormat dateFormat = new SimpleDateFormat("M月dd日 HH:mm");
            return dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * yyyy-MM-dd HH:mm --> MM-dd E
     */
    @SuppressLint("SimpleDateFormat")
    private String formatWeekDate(String createTime) {
        DateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = null;
        long lt;
        try {
            lt = fmt.parse(createTime).getTime();
            date = new Date(lt);
            // The pattern letter E prints the abbreviated day-of-week name in the device's default
            // locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd E");
            return dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder holder, int position, final AloudWorkResponse.RowsBean bean) {

        ImageView iv_right = (ImageView) holder.getView(R.id.iv_right);
        final TextView tvTime = (TextView) holder.getView(R.id.tv_time);
        final RelativeLayout rl_bg = (RelativeLayout) holder.getView(R.id.rl_bg);

        holder.setText(R.id.tv_name, "《" + bean.getName() + "》");

        // Shows progress as finished/required, e.g. 2 of 5 readings prints "2/5".
        holder.setText(R.id.tv_finish_times, bean.getMyFinishTimes() + "/" + bean.getTimes());

        // Set for every row; the later position check skips row 0, so the first row always keeps
        // its date header.
        tvTime.setText(formatWeekDate(mList.get(position).getEndTime()));
        tvTime.setVisibility(View.VISIBLE);

        final TextView tvLate = (TextView) holder.getView(R.id.tv_late);

        // Only two outcomes are drawn: fewer finished than required (split by isOver 0 or 1), or
        // exactly equal. Any other combination leaves status, icon and background as the recycled
        // view last had them.
        if (bean.getTimes() > bean.getMyFinishTimes()) {
            if (bean.getIsOver() == 0) {//进行中
                tvLate.setVisibility(View.INVISIBLE);
                holder.setText(R.id.tv_work_status, formatDeadline(mList.get(position).getEndTime()) + "截止" + " （进行中）");
                iv_right.setImageResource(R.mipmap.group_going);
                rl_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.rectangle1));

            } else if (bean.getIsOver() == 1) { //已经截止
                holder.setText(R.id.tv_work_status, formatDeadline(mList.get(position).getEndTime()) + "截止" + " （已经截止）");
                iv_right.setImageResource(R.mipmap.group_close);
                rl_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.rectangle2));
                if (bean.getIsOver() == 1) {
                    tvLate.setVisibility(View.VISIBLE);
                } else {
                    tvLate.setVisibility(View.INVISIBLE);
                }

            }

        } else if (bean.getTimes() == bean.getMyFinishTimes()) {//全部完成
            holder.setText(R.id.tv_work_status, "已完成");
            tvLate.setVisibility(View.INVISIBLE);
            iv_right.setImageResource(R.mipmap.group_complete);
            rl_bg.setBackground(mContext.getResources().getDrawable(R.mipmap.rectangle_6));
        }

        //与上一项截止时间相同时不显示时间
        if (position > 0) {
            // Compares raw strings, so only rows whose end times match to the minute and sit next
            // to each other share a header.
            String currentDate = mList.get(position).getEndTime();
            String preDate = mList.get(position - 1).getEndTime();

            if (currentDate.equals(preDate)) {
                tvTime.setVisibility(View.GONE);
                tvTime.setVisibility(View.GONE);
            } else {
                tvTime.setText(formatWeekDate(mList.get(position).getEndTime()));
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setVisibility(View.VISIBLE);
            }
        }

        LinearLayout ll_book_item = (LinearLayout) holder.getView(R.id.ll_aloudwork);

        // A new listener replaces the old one on every bind, so a recycled view always opens the
        // bean of its current row.
        ll_book_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes batch id, required and finished counts and name so the next screen can
                // show progress without refetching.
                ActivityRouter.openReadingAloudList(mContext, bean.getBatchId(), bean.getTimes(), bean.getMyFinishTimes(), bean.getName());

            }
        });

    }

}
