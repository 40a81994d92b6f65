/*
 * Binds each recharge-record row with its creation time, the coin amount prefixed with a plus
 * sign, and the payment type, all taken directly from the response row.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;

import com.ralrato.student.R;
import com.ralrato.student.user.entity.response.RechargeRecordResponse;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

/**
 * 充值记录界面
 */
public class RechargeRecordAdapter extends EasyLVAdapter<RechargeRecordResponse.RowsBean> {

    public RechargeRecordAdapter(Context context, List items) {
        super(context, items, R.layout.item_recharge_record);
    }

    @Override
    public void convert(EasyLVHolder viewHolder, int i, RechargeRecordResponse.RowsBean item) {
        viewHolder.setText(R.id.tv_recharge_time, item.getCreatetime());
        // A recharge of 50 coins shows as "+50柠檬币".
        viewHolder.setText(R.id.tv_recharge_money,"+"+item.getCoin()+"柠檬币");
        viewHolder.setText(R.id.tv_recharge_type,item.getPayType());
    }

}
