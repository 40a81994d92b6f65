/*
 * Binds Track items into play-list rows and highlights the row whose data id matches the stored
 * playing id with a visible voice icon and orange title. Every other row hides the icon and uses a
 * dark title. setPlayingId moves the highlight and redraws the whole list.
 */
package com.ralrato.student.read.listenbook.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.student.R;
import com.ximalaya.ting.android.opensdk.model.track.Track;

public class AlbumPlayListAdapter extends BaseQuickAdapter<Track, BaseViewHolder> {


    /**
     * Starts at 0 until setPlayingId is called, so before that only a track with data id 0 would
     * be highlighted.
     */
    private long playingId;

    public AlbumPlayListAdapter() {
        super(R.layout.item_album_play_list_layout);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, Track item) {
        ImageView ivVoice = helper.getView(R.id.iv_voice);
        TextView voiceName = helper.getView(R.id.tv_voice_title);

        //设置音频名称
        voiceName.setText(item.getTrackTitle());

        if(playingId==item.getDataId()){
            ivVoice.setVisibility(View.VISIBLE);
            voiceName.setTextColor(Color.parseColor("#F59123"));
        }else{
            ivVoice.setVisibility(View.GONE);
            voiceName.setTextColor(Color.parseColor("#222222"));
        }
    }

    public void setPlayingId(long playingId) {
        this.playingId=playingId;
        notifyDataSetChanged();
    }
}
