/*
 * Fills a list of notices; each row shows the poster's avatar, real name, content and creation
 * time as given in the response.
 */
package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.user.provider.entity.BulletinListResponse;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

public class WorkNoticeAdapter extends EasyLVAdapter<BulletinListResponse.RowsBean> {

    /**
     * The raw List is passed straight through, and its elements are bound as RowsBean in convert.
     */
    public WorkNoticeAdapter(Context context, List datas) {
        super(context, datas, R.layout.item_work_notice);
    }

    @Override
    public void convert(EasyLVHolder holder, int position, BulletinListResponse.RowsBean item) {
        ImageView imageView = (ImageView) holder.getView(R.id.cv_head);
        // The default head portrait is passed for all three image states of the avatar.
        ImageLoader2.getInstance().display(imageView, item.getHeadImgUrl(), R.drawable
                .default_head_portrait, R.drawable
                .default_head_portrait, R.drawable
                .default_head_portrait);
        holder.setText(R.id.tv_name,item.getRealName());
        holder.setText(R.id.tv_content,item.getContent());
        holder.setText(R.id.tv_createtime,item.getCreatetime());
    }

}
