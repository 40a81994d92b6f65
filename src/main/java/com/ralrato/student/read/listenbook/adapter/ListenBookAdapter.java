/*
 * Binds album rows for the listen-book list. It shows a pay tip for any nonzero isPaid, sets the
 * title, loads the cover with Glide, and shortens the play count to 万 above 10000 and 亿 above
 * 100000000.
 */
package com.ralrato.student.read.listenbook.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.student.R;
import com.ralrato.student.read.listenbook.entity.response.AlbumListResponse;

public class ListenBookAdapter extends BaseQuickAdapter<AlbumListResponse.RowsBean, BaseViewHolder> {

    public ListenBookAdapter() {
        super(R.layout.item_listen_book_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlbumListResponse.RowsBean item) {
        ImageView ivTipPay = holder.getView(R.id.iv_tip_pay);
        if (item.getIsPaid() == 0) {
            ivTipPay.setVisibility(View.GONE);
        } else {
            ivTipPay.setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_listenbook_title, item.getTitle());
        // The placeholder shows while the cover loads, so a recycled row does not keep showing its
        // previous cover.
        Glide.with(mContext).load(item.getCoverUrl())
                .placeholder(R.drawable.image_default)
                .into((ImageView) holder.getView(R.id.iv_cover));

        // For example, 9999 prints as it is and 10001 gives 1.0万. 300000000 gives 3.0亿 after its 万
        // text is overwritten.
        if (Math.round(item.getPlayCount()) > 10000) {
            holder.setText(R.id.tv_listenbook_play_num,
                    String.format("%.1f", ((double) (item.getPlayCount()) / 10000)) + "万");
            if (Math.round(item.getPlayCount()) > 100000000) {
                holder.setText(R.id.tv_listenbook_play_num,
                        String.format("%.1f", ((double) (item.getPlayCount() / 10000) / 10000)) + "亿");
            }
        } else {
            holder.setText(R.id.tv_listenbook_play_num, String.valueOf(item.getPlayCount()));
        }
    }
}
