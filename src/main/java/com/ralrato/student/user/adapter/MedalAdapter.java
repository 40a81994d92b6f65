/*
 * Feeds medals into a BaseAdapter that uses item_gridview_medal rows, each showing an icon, a name
 * and a finished/total progress line. Tapping a medal's icon calls the optional
 * ThrottledClickListener with the position and that medal's id. Holders are stored in each row's
 * tag, so recycled views skip the findViewById lookups.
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

public class MedalAdapter extends BaseAdapter {

    private Context context;
    private List<MedalListBean.MedalBean> medals;
    /**
     * Optional and set after construction; icon taps do nothing while it is null.
     */
    private ThrottledClickListener<Integer> listener;

    public MedalAdapter(Context context, List<MedalListBean.MedalBean> medals){
        this.context = context;
        this.medals = medals;
    }

    public void setOnMedalClickListener(ThrottledClickListener<Integer> listener){
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero medals.
        return medals == null ? 0 : medals.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer 0 instead of a medal when the list is null.
        return medals ==null ? 0 : medals.get(position) ;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MedalViewHolder medalViewHolder = null;
        // A holder is created only for a freshly inflated row, and recycled rows take theirs from
        // the tag.
        if (convertView == null ){
            medalViewHolder = new MedalViewHolder();
            convertView = View.inflate(context, R.layout.item_gridview_medal, null);
            medalViewHolder.iconView = (ImageView) convertView.findViewById(R.id.iv_medal_icon);
            medalViewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_medalName);
            medalViewHolder.totalView = (TextView) convertView.findViewById(R.id.tv_totalNum);
            convertView.setTag(medalViewHolder);
        }else {
            medalViewHolder = (MedalViewHolder) convertView.getTag();
        }

        // A new listener is set on every bind, so a recycled icon reports the position it shows
        // now and not the one it was created for.
        medalViewHolder.iconView.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onClick(View v) {
                if (listener != null){
                    // The medal id is looked up in the list at tap time.
                    listener.onClick(v,0,position,medals.get(position).getMedalId());
                }
            }
        });

        ImageLoader2.getInstance().loadImage(medalViewHolder.iconView,medals.get(position).getImgKeyUrl());
        medalViewHolder.nameView.setText(medals.get(position).getMedalName());
        // Progress reads finished/total. For example, 3 finished out of 5 shows "3/5".
        medalViewHolder.totalView.setText(medals.get(position).getFinishNum()+"/"+medals.get(position).getTotalNum());
        return convertView;
    }

    class MedalViewHolder{
        ImageView iconView;
        TextView nameView;
        TextView totalView;
    }
}
