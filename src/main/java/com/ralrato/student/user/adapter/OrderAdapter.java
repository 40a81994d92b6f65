/*
 * Binds consumption-record rows for two kinds of order, chosen by type id: type 1 is a book bought
 * with coins, and type 2 is an album paid in money, whose content comes from Ximalaya. Each branch
 * fills the same row views and sets its own click behaviour. Tapping a book row opens the order
 * detail screen, and tapping its cover opens the book's track list. Tapping an album row opens the
 * album detail screen. Rows with any other type id are not bound here.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.read.navigation.ListenBookNavigator;
import com.ralrato.student.user.api.UserNavigator;
import com.ralrato.student.user.entity.response.Order;
import com.ralrato.student.user.entity.response.OrderDetailBean;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.util.List;

/**
 * 消费记录列表
 */
public class OrderAdapter extends EasyRVAdapter<Order.RowsBean> {


    public OrderAdapter(Context context, List list) {
        super(context, list, R.layout.item_order);
    }

    @Override
    protected void onBindData(EasyRVHolder holder, int position, final Order.RowsBean item) {

        // Book order: the time, title, author and coin price come straight from the row.
        if (item.getTypeId() == 1) {
            holder.setText(R.id.tv_time, TimeUtils.formatMonthDaySecond(item.getCreateTime()));
            holder.setText(R.id.tv_bookName, item.getBookName());
            holder.setText(R.id.tv_book_author, item.getAuthor());
            holder.setText(R.id.tv_price, item.getCoin() + "柠檬币");


            ImageLoader2.getInstance().loadImage((ImageView) holder.getView(R.id.iv_book_cover), item.getCoverUrl(),
                    R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);

            TextView tvStatus = (TextView) holder.getView(R.id.tv_status);
            // Gray is set first so every status starts from the same color on a recycled row; the
            // pending and paid branches then override it.
            tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_b4b4b4));
            // Status 0 is waiting for a parent to confirm and is shown in red.
            if (item.getStatus()==0){
                tvStatus.setText("待确认");
                holder.setText(R.id.tv_familyName, "等待家长确认" );
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_f42d45));
            }
            else if (item.getStatus() == 1) {
                tvStatus.setTextColor(mContext.getResources().getColor(R.color.color_F59123));
                tvStatus.setText("已支付");
                // With no family name, the paid message is addressed to the user; otherwise it
                // names the family member who approved the purchase.
                if (item.getFamilyName().isEmpty()) {
                    holder.setText(R.id.tv_familyName, "你已完成支付" );
                }else {
                    holder.setText(R.id.tv_familyName, item.getFamilyName() + "已同意你购买这本书" );
                }

            }else if (item.getStatus() == 2) {
                tvStatus.setText("已取消");
                holder.setText(R.id.tv_familyName, item.getFamilyName() + "不同意购买");
            } else if(item.getStatus() ==3){
                tvStatus.setText("被拒绝");
                holder.setText(R.id.tv_familyName, item.getFamilyName() + "不同意购买");
            }else {
                // Unknown statuses clear both labels so no text from a recycled row remains.
                tvStatus.setText("");
                holder.setText(R.id.tv_familyName, "");
            }
            holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the row's fields into a detail bean for the order detail screen; item
                    // is final so this listener can read it.
                    OrderDetailBean orderDetailBean = new OrderDetailBean();
                    orderDetailBean.setAuthor(item.getAuthor());
                    orderDetailBean.setBookId(item.getBookId());
                    orderDetailBean.setBookName(item.getBookName());
                    orderDetailBean.setCoin(item.getCoin());
                    orderDetailBean.setCoverUrl(item.getCoverUrl());
                    orderDetailBean.setCreatetime(item.getCreateTime());
                    orderDetailBean.setFamilyName(item.getFamilyName());
                    orderDetailBean.setPrice(item.getPrice());
                    orderDetailBean.setOrderId(item.getOrderId());
                    orderDetailBean.setStatus(item.getStatus());
                    UserNavigator.openOrderDetail(mContext, orderDetailBean);
                }

            });

            holder.getView(R.id.iv_book_cover).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ListenBookNavigator.openTrackList(mContext, item.getBookId());
                }
            });

        } else if (item.getTypeId() == 2) {

            holder.setText(R.id.tv_time, TimeUtils.formatMonthDaySecond(item.getCreateTime()));
            holder.setText(R.id.tv_bookName, item.getAlbumTitle());
            // The author line is replaced by a note that the content comes from Ximalaya, and the
            // price is shown in yuan.
            holder.setText(R.id.tv_book_author, "以下内容来自喜马拉雅");
            holder.setText(R.id.tv_price, "¥" + item.getPrice());
            // Ximalaya order status 1 is pending, shown in red, and 2 is paid, shown in orange;
            // other values leave the status views as they were.
            if (item.getXimaOrderStatus() == 1) {
                TextView mTvStatus = (TextView) holder.getView(R.id.tv_status);
                holder.setText(R.id.tv_familyName, "待确认");
                holder.setText(R.id.tv_status, "待确认");
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_f42d45));

            } else if (item.getXimaOrderStatus() == 2) {
                TextView mTvStatus = (TextView) holder.getView(R.id.tv_status);
                holder.setText(R.id.tv_status, "已支付");
                holder.setText(R.id.tv_familyName, "你已完成支付");
                mTvStatus.setTextColor(mContext.getResources().getColor(R.color.color_F59123));

            }

            ImageLoader2.getInstance().loadImage((ImageView) holder.getView(R.id.iv_book_cover), item.getAlbumCoverUrl(),
                    R.drawable.default_cover, R.drawable.default_cover, R.drawable.default_cover);
            // Book rows attach a cover click listener, so a row recycled from a book order would
            // still open a track list; clearing the listener and making the cover non-clickable
            // stops that.
            holder.getView(R.id.iv_book_cover).setOnClickListener(null);
            holder.getView(R.id.iv_book_cover).setClickable(false);

            holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the last argument to openAlbumDetail differs: it is 1 for a paid order
                    // and 0 otherwise.
                    if (item.getXimaOrderStatus() == 2) {
                        ListenBookNavigator.openAlbumDetail(mContext, item.getAlbumId(), 1, 0, item.getAlbumTitle(),1,1);
                    } else {
                        ListenBookNavigator.openAlbumDetail(mContext, item.getAlbumId(), 1, 0, item.getAlbumTitle(),1,0);
                    }

                }
            });

        }
    }


}
