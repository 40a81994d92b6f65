/*
 * Lists vouchers with amount, minimum spend and expiry. A single status, fixed when the adapter is
 * built, decides for every row whether it is enabled and whether taps reach the optional listener
 * set through setOnItemClickListener.
 */
package com.ralrato.student.read.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.student.R;
import com.ralrato.student.read.entity.response.LemonVoucherPayListItem;

import java.util.List;

/**
 * 代金券列表；不可用(status 0)的券置灰
 */
public class LemonVoucherPayAdapter extends BaseQuickAdapter<LemonVoucherPayListItem, BaseViewHolder> {
    /**
     * Shared by all rows: 1 makes rows enabled and clickable, and any other value disables them,
     * not only 0.
     */
    private final int status;
    /**
     * May stay null, in which case taps on rows do nothing.
     */
    private com.ralrato.student.base.listener.OnItemClickListener<LemonVoucherPayListItem> itemClickListener;

    public LemonVoucherPayAdapter(Context context, List<LemonVoucherPayListItem> items, int status) {
        super(R.layout.item_lemon_voucher_pay, items);
        this.status = status;
    }

    public void setOnItemClickListener(com.ralrato.student.base.listener.OnItemClickListener<LemonVoucherPayListItem> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LemonVoucherPayListItem item) {
        // With amount 5 and minCoin 50, the row reads "5柠檬" and "满50柠檬可用".
        helper.setText(R.id.tv_amount, item.getAmount() + "柠檬");
        helper.setText(R.id.tv_condition, "满" + item.getMinCoin() + "柠檬可用");
        helper.setText(R.id.tv_time, item.getExpireTime() + "到期");
        helper.getConvertView().setEnabled(status == 1);
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time, so a row only reports a tap when a listener exists
                // and the list is the usable one.
                if (itemClickListener != null && status == 1) {
                    // The second argument is always 0. The position is read when tapped, not when
                    // bound, so it stays right after rows move. RecyclerView reports NO_POSITION
                    // (-1) for a removed row.
                    itemClickListener.onClick(v, 0, helper.getAdapterPosition(), item);
                }
            }
        });
    }
}
