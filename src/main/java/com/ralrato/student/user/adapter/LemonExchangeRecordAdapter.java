/*
 * Shows one lemon exchange record per row: how many lemon fruits were exchanged, when, the lemon
 * coins added and the coin balance afterwards.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;

import com.ralrato.student.R;
import com.ralrato.student.user.entity.response.LemonExchangeRecordItem;

import java.util.List;

public class LemonExchangeRecordAdapter extends com.yuyh.easyadapter.recyclerview.EasyRVAdapter<LemonExchangeRecordItem> {

    public LemonExchangeRecordAdapter(Context mContext, List<LemonExchangeRecordItem> mDatas) {
        super(mContext, mDatas, R.layout.item_lemon_exchange_record);
    }

    @Override
    protected void onBindData(com.yuyh.easyadapter.recyclerview.EasyRVHolder holder, int position, LemonExchangeRecordItem item) {
        // Binding is skipped when the holder or the item is null.
        if(holder==null || item == null)
            return;
        holder.setText(R.id.tv_way,"兑换"+item.getPropNum()+"个柠檬果");
        holder.setText(R.id.tv_time,item.getCreateTime());
        // The gain gets a leading plus sign. For example, addCoin 30 shows as "+30柠檬币".
        holder.setText(R.id.tv_add_coin,"+"+item.getAddCoin()+"柠檬币");
        holder.setText(R.id.tv_current_coin,"柠檬币余额："+item.getCurrentCoin());
    }
}
