/*
 * Binds album rows for a top list: it loads the cover through ImageLoader2, sets the title, and
 * shows the pay tip icon for an album whose isPaid flag is not 0.
 */
package com.ralrato.student.read.listenbook.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.read.listenbook.entity.response.AlbumListResponse;

public class AlbumTopAdapter extends BaseQuickAdapter<AlbumListResponse.RowsBean, BaseViewHolder> {

    public AlbumTopAdapter() {
        super(R.layout.rv_item_album_top);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlbumListResponse.RowsBean item) {


        ImageLoader2.getInstance().loadImage((ImageView) holder.getView(R.id.iv_cover),item.getCoverUrl());
        holder.setText(R.id.tv_album_name,item.getTitle());

        ImageView ivTipPay = holder.getView(R.id.iv_tip_pay);

        // Any nonzero isPaid value shows the tip, not only 1. The explicit GONE branch clears the
        // tip a recycled row may still show.
        if (item.getIsPaid() == 0) {
            ivTipPay.setVisibility(View.GONE);
        } else {
            ivTipPay.setVisibility(View.VISIBLE);
        }
    }
}
