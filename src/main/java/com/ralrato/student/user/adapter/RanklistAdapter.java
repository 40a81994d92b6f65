/*
 * Lists class ranking rows in a RecyclerView, one item_rank_list view per row, showing head image,
 * real name, level and rank. Ranks 1 to 3 get a medal background and empty text. Every other rank
 * shows its number as text. The constructor's list is the only data source and is read directly on
 * each bind, so any change to it needs a notify call from its owner before it shows.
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
import com.ralrato.student.user.entity.response.RankListSuccessBean;

import java.util.List;

public class RanklistAdapter extends RecyclerView.Adapter  {
    private Context context;
    /**
     * Held by reference from the caller. A null list gives zero items.
     */
    private List<RankListSuccessBean.ClassRankBean.RowsBean> rows;

    public RanklistAdapter(Context context, List<RankListSuccessBean.ClassRankBean.RowsBean> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_rank_list, null);
        return new ItemHolder(view);
    }



    /**
     * bindRow calls setBackground(null), which needs API 16, so the annotation is repeated here.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder=(ItemHolder)holder;
        // Passes the adapter's own list, so the holder reads the current row at bind time.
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
        private void bindRow(List<RankListSuccessBean.ClassRankBean.RowsBean> rows, int position) {
            // With a null list the holder's views keep whatever a previous bind left in them.
            if (rows != null) {
                // The same default portrait serves as the placeholder, error and fallback image.
                ImageLoader2.getInstance().loadImage(mIvHead,rows.get(position).getHeadImgUrl(),R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
                mTvName.setText(rows.get(position).getRealName());
                mTvLeave.setText(rows.get(position).getLevel());
                // Ranks are matched exactly. For example, rank 2 shows the second medal with no
                // text, and rank 0 or a negative rank falls to the numeric branch like rank 7
                // does.
                if(rows.get(position).getRank()==1){
                    mTvRank.setBackgroundResource(R.drawable.paihang_icon_no1);
                    // The text is cleared so a reused view that showed a number earlier does not
                    // keep it on top of the medal.
                    mTvRank.setText("");
                }else if(rows.get(position).getRank()==2){
                    mTvRank.setBackgroundResource(R.drawable.paihang_icon_no2);
                    mTvRank.setText("");
                }else if(rows.get(position).getRank()==3){
                    mTvRank.setBackgroundResource(R.drawable.paihang_icon_no3);
                    mTvRank.setText("");
                }else {
                    // Ranks past 3 show their number as text in this cell, with no background.
                    mTvRank.setBackground(null);
                    mTvRank.setText(String.valueOf(rows.get(position).getRank()));
                }
            }
        }
    }

}
