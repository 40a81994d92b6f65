/*
 * Shows each user who liked a post as an avatar with the real name, using the default head
 * portrait when no image loads.
 */
package com.ralrato.student.homework.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.homework.entity.response.LikeListResponse;

import java.util.List;

public class LikeListAdapter extends com.yuyh.easyadapter.abslistview.EasyLVAdapter<LikeListResponse> {


    /**
     * The list is raw; convert treats each element as LikeListResponse.
     */
    public LikeListAdapter( Context context, List datas) {
        super(context, datas, R.layout.item_panellistviewadapter);
    }

    @Override
    public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder holder, int position, LikeListResponse item) {

        // default_head_portrait is passed for all three fallback images.
        ImageLoader2.getInstance().displayImage((ImageView) holder.getView(R.id.cv_head), item.getHeadImgUrl(), R.drawable.default_head_portrait,
                R.drawable.default_head_portrait, R.drawable.default_head_portrait);
        holder.setText(R.id.tv_name, item.getRealName());
    }
}
