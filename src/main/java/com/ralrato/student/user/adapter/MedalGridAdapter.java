/*
 * Fills a grid-style BaseAdapter with medals using item_gridview_medal rows: an icon loaded by
 * ImageLoader2, the medal name and a finished/total count. Taps on a medal's icon go to an
 * optional ThrottledClickListener together with the position and the medal id. Row views are
 * recycled, and each view's tag holds its looked-up children.
 */
package com.ralrato.student.user.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.user.entity.response.MedalListBean;

import java.util.List;

public class MedalGridAdapter extends BaseAdapter {

    private Context context;
    private List<MedalListBean.MedalBean> medals;
    /**
     * Stays null until setOnMedalClickListener is called, and icon taps are ignored until then.
     */
    private ThrottledClickListener<Integer> listener;

    public MedalGridAdapter(Context context, List<MedalListBean.MedalBean> medals){
        this.context = context;
        this.medals = medals;
    }

    public void setOnMedalClickListener(ThrottledClickListener<Integer> listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Zero rows when no list was given.
        return medals == null ? 0 : medals.size();
    }

    @Override
    public Object getItem(int position) {
        // With a null list this returns the Integer 0 instead of a medal.
        return medals ==null ? 0 : medals.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MedalGridViewHolder medalViewHolder = null;
        // The children are looked up only for new rows, and a recycled row takes its holder back
        // from the tag.
        if (convertView == null ){
            medalViewHolder = new MedalGridViewHolder();
            convertView = View.inflate(context, R.layout.item_gridview_medal, null);
            medalViewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_medal_icon);
            medalViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_medalName);
            medalViewHolder.totalView = (TextView) convertView.findViewById(R.id.tv_totalNum);
            convertView.setTag(medalViewHolder);
        }else {
            medalViewHolder = (MedalGridViewHolder) convertView.getTag();
        }

        // The listener is replaced on each bind, so a reused icon reports the current position and
        // not the one it was created for.
        medalViewHolder.iconView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // The medal id comes from the list when the tap happens, not when the row was
                    // bound.
                    listener.onClick(v,0,position,medals.get(position).getMedalId());
                }
            }
        });

        ImageLoader2.getInstance().loadImage(medalViewHolder.iconView,medals.get(position).getImgKeyUrl());
        medalViewHolder.nameView.setText(medals.get(position).getMedalName());
        // For example, finishNum 2 and totalNum 4 show "2/4".
        medalViewHolder.totalView.setText(medals.get(position).getFinishNum()+"/"+medals.get(position).getTotalNum());
        return convertView;
    }

    class MedalGridViewHolder {
        ImageView iconView;
        TextView nameView;
        TextView totalView;
    }
}
