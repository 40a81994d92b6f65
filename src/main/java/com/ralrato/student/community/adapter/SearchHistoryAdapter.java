/*
 * Lists saved search titles, each with a clear icon. Clearing an entry removes it from the backing
 * list and stores the whole remaining list in the local history cache, using one string as both
 * cache name and key. The list then redraws.
 */
package com.ralrato.student.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralrato.student.R;
import com.ralrato.student.community.entity.response.SaveHistoryBean;
import com.ralrato.student.community.navigation.LocalHistoryCache;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

/**
 * description: 搜索历史列表adapter
 */

public class SearchHistoryAdapter extends EasyLVAdapter<SaveHistoryBean> {


    public SearchHistoryAdapter(Context ctx, List<SaveHistoryBean> d) {
        super(ctx, d, R.layout.item_search_history);
    }

    @Override
    public void convert(EasyLVHolder holder, final int position, SaveHistoryBean saveHistoryBean) {
        holder.setText(R.id.tvTitle, saveHistoryBean.getResourcesName());
        //删除该条历史记录
        ImageView ivClear = (ImageView) holder.getView(R.id.iv_clear);
        // The icon is made visible on every bind, whatever state the recycled view had.
        ivClear.setVisibility(View.VISIBLE);
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the last bind, and the redraw rebinds every row, so
                // after row 1 of 3 is removed the two remaining rows carry positions 0 and 1
                // again.
                mList.remove(position);
                //再次保存，覆盖之前的数据
                new LocalHistoryCache(mContext, "reciteResourceSearchHistory")
                        .putList("reciteResourceSearchHistory", mList);
                notifyDataSetChanged();
            }
        });
    }
}
