/*
 * Binds a Track into a download list row with a selection icon, title, shortened play count,
 * duration, creation date, and a row number or playing icon. The selection icon follows isChecked
 * unless XmDownloadManager reports the track as FINISHED, in which case a download-complete icon
 * replaces it. setPlayingId stores the playing track's data id and rebinds every row to move the
 * highlight.
 */
package com.ralrato.student.read.listenbook.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.student.R;
import com.ralrato.student.base.util.TimeUtils;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;
import com.ximalaya.ting.android.opensdk.model.track.Track;

public class DownloadListAdapter extends BaseQuickAdapter<Track, BaseViewHolder> {
    /**
     * It is 0 until setPlayingId runs and is matched against getDataId in convert.
     */
    private long playingId;

    public DownloadListAdapter() {
        super(R.layout.item_download_list_layout);
    }


    @Override
    protected void convert(BaseViewHolder helper, Track track) {
        ImageView ivNormal = helper.getView(R.id.iv_normal);
        if (track.isChecked()) {
            ivNormal.setImageResource(R.drawable.icon_chosen_all);
        } else {
            ivNormal.setImageResource(R.drawable.icon_normal);
        }

        final DownloadState state = XmDownloadManager.getInstance().getSingleTrackDownloadStatus(track.getDataId());
        // FINISHED overrides the selection icon set just above. It falls through to default, which
        // does nothing, so no other state changes the icon.
        switch (state) {
            case FINISHED:
                ivNormal.setImageResource(R.drawable.icon_download_complete);
            default:
                break;
        }
        //设置标题
        helper.setText(R.id.tv_voice_title, track.getTrackTitle());
        TextView ivVoice = helper.getView(R.id.iv_voice);
        TextView tvVoiceTitle = helper.getView(R.id.tv_voice_title);
        // Counts above 10000 print in 万, so 56789 prints 5.7万. Counts above 100000000 print in 亿,
        // so 250000000 prints 2.5亿.
        if (Math.round(track.getPlayCount()) > 10000) {
            helper.setText(R.id.tv_voice_play_num,
                    String.format("%.1f", ((double) (track.getPlayCount()) / 10000)) + "万");
            if (Math.round(track.getPlayCount()) > 100000000) {
                helper.setText(R.id.tv_voice_play_num,
                        String.format("%.1f", ((double) (track.getPlayCount() / 10000) / 10000)) + "亿");
            }
        } else {
            helper.setText(R.id.tv_voice_play_num, String.valueOf(track.getPlayCount()));
        }

        helper.setText(R.id.tv_voice_duration,
                TimeUtils.formatHms(track.getDuration() * 1000));

        helper.setText(R.id.tv_created_at,
                TimeUtils.convertIsoToDateTime(track.getCreatedAt()));

        //当前正在播放的标题样式和播放按钮
        if (track.isChecked()) {
            tvVoiceTitle.setTextColor(Color.parseColor("#F59123"));
            ivVoice.setText("");
            ivVoice.setBackgroundResource(R.drawable.icon_voice_albun);
        } else {
            tvVoiceTitle.setTextColor(Color.parseColor("#222222"));
            ivVoice.setBackground(null);
            ivVoice.setText(String.valueOf(helper.getAdapterPosition() + 1));
        }

        // This check sets the final title color and badge. The playing row gets orange text and
        // the voice icon, and every other row shows its 1-based position.
        if (playingId == track.getDataId()) {
            tvVoiceTitle.setTextColor(Color.parseColor("#F59123"));
            ivVoice.setText("");
            ivVoice.setBackgroundResource(R.drawable.icon_voice_albun);
        } else {
            tvVoiceTitle.setTextColor(Color.parseColor("#222222"));
            ivVoice.setBackground(null);
            ivVoice.setText(String.valueOf(helper.getAdapterPosition() + 1));
        }
    }

    /**
     * notifyDataSetChanged makes every row recheck both playingId and its download state.
     */
    public void setPlayingId(long playingId) {
        this.playingId = playingId;
        notifyDataSetChanged();
    }
}
