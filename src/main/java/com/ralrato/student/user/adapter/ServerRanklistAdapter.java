/*
 * Lists server ranking rows with the same item layout and medal logic as the class ranking
 * adapter. The third text view shows points instead of a level, and the rank comes from
 * getRankNum. Ranks 1 to 3 get a medal background with empty text, and any other value shows its
 * number with the background removed. Rows come straight from the constructor's list at bind time,
 * and a null list gives zero items.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.user.entity.response.ServerRankListResponse;

import java.util.List;

public class ServerRanklistAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference from the caller, so the owner must notify the adapter after changing it.
     */
    private List<ServerRankListResponse.RowsBean> rows;

    public ServerRanklistAdapter(Context context, List<ServerRankListResponse.RowsBean> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_rank_list, null);
        return new ItemHolder(view);
    }



    /**
     * bindRow calls setBackground(null), which needs API 16.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder=(ItemHolder)holder;
        itemHolder.bindRow(rows,position);
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView mTvRank;
        @BindView(R.id.iv_head)
        ImageView mIvHead;
        @BindView(R.id.tv_name)
        TextView mTvName;
        @BindView(R.id.tv_leave)
        TextView mTvLeave;
        ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        private void bindRow(List<ServerRankListResponse.RowsBean> rows, int position) {
            if (rows != null) {
                // The same default portrait serves as the placeholder, error and fallback image.
                ImageLoader2.getInstance().loadImage(mIvHead,rows.get(position).getHeadImgUrl(),R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
                mTvName.setText(rows.get(position).getRealName());
                mTvLeave.setText(rows.get(position).getPoint());
                // Example: rank 3 shows the third medal and blank text, while rank 12 shows "12"
                // with no background.
                if(rows.get(position).getRankNum()==1){
                    mTvRank.setBackgroundResource(R.drawable.paihang_icon_no1);
                    mTvRank.setText("");
                }else if(rows.get(position).getRankNum()==2){
                    mTvRank.setBackgroundResource(R.drawable.paihang_icon_no2);
                    mTvRank.setText("");
                }else if(rows.get(position).getRankNum()==3){
                    mTvRank.setBackgroundResource(R.drawable.paihang_icon_no3);
                    // Clearing the text keeps a recycled view from showing a stale number over the
                    // medal.
                    mTvRank.setText("");
                }else {
                    mTvRank.setBackground(null);
                    mTvRank.setText(String.valueOf(rows.get(position).getRankNum()));
                }
            }
        }
    }
}
