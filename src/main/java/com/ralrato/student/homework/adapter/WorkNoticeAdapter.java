package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.user.provider.entity.BulletinListResponse;
import com.yuyh.a.a.a_2;
import com.yuyh.a.a.b_2;

import java.util.List;

/**
 * Shows bulletin notices: avatar, name, content and creation time, with no click handling.
 */
public class WorkNoticeAdapter extends a_2<BulletinListResponse.RowsBean> {

    /**
     * The list is raw-typed, so every element must be a BulletinListResponse.RowsBean or binding
     * will throw ClassCastException.
     */
    public WorkNoticeAdapter(Context context, List datas) {
        super(context, datas, R.layout.item_work_notice);
    }

    @Override
    public void a(b_2 holder, int position, BulletinListResponse.RowsBean item) {
        ImageView imageView = (ImageView) holder.b(R.id.cv_head);
        ImageLoader2.getInstance().display(imageView, item.getHeadImgUrl(), R.drawable
                .default_head_portrait, R.drawable
                .default_head_portrait, R.drawable
                .default_head_portrait);
        holder.a(R.id.tv_name,item.getRealName());
        holder.a(R.id.tv_content,item.getContent());
        holder.a(R.id.tv_createtime,item.getCreatetime());
    }

}
