/*
 * Binds one reader in a reading ranking: avatar, name, formatted reading time and percentage read.
 * It also shows a marker when the reader's speed is above 25. Speed here is word count times
 * percent read, divided by 100 and by the seconds read.
 */
package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.homework.entity.response.WorkReadListResponse;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class WorkReadDetailAdapter extends EasyLVAdapter<WorkReadListResponse.RankListBean.RowsBean> {

    public WorkReadDetailAdapter(Context context, List datas) {
        super(context, datas, R.layout.item_work_read_detail);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, WorkReadListResponse.RankListBean.RowsBean item) {
        ImageView imageView =(ImageView)holder.getView(R.id.iv_head);
        ImageLoader2.getInstance().display(imageView, item.getHeadImgUrl(), R.drawable
                .default_head_portrait, R.drawable
                .default_head_portrait, R.drawable
                .default_head_portrait);
        holder.setText(R.id.tv_name,item.getRealName());
        // If formatHms yields empty text, the check below replaces it with zero minutes zero
        // seconds.
        holder.setText(R.id.tv_time, TimeUtils.formatHms(item.getReadTime()));
        holder.setText(R.id.tv_percent,item.getPercent()+"%");
        TextView tvEff=(TextView) holder.getView(R.id.tv_err);

        // Read time is in milliseconds; dividing by 1000 gives whole seconds.
        long seconds=item.getReadTime()/(1000);

        TextView tvRead=(TextView) holder.getView(R.id.tv_time);
        String read=tvRead.getText().toString();
        if(read.isEmpty()){
            holder.setText(R.id.tv_time,"0分0秒");
        }

        // Under one second of reading gives 0 here, and the marker is hidden without computing a
        // speed, which also avoids dividing by zero.
        if(seconds==0){
            tvEff.setVisibility(View.GONE);
        }else {
            // E.g. 3000 words, 50 percent and 50 seconds give 3000*50/5000 = 30, which is above
            // 25, so the marker shows.
            double speed=item.getWordNum()*item.getPercent()/(100*seconds);
            if(speed>25){
                tvEff.setVisibility(View.VISIBLE);
            }else {
                tvEff.setVisibility(View.GONE);
            }
        }

    }
}
