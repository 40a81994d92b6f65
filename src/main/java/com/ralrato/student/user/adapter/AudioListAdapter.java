/*
 * Shows a list of recordings, each with its name, creation time, formatted duration and a play
 * button whose icon follows the row's play state. A tap on a row's button first pauses the
 * XmPlayerManager player. It then hands that row's URL, with spaces encoded, to the bound playback
 * binder. A row other than the last one tapped starts fresh playback, while the same row toggles
 * between pause and play. playingPosition is the only state kept between taps.
 */
package com.ralrato.student.user.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.StringUtils;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.user.entity.response.AudioListResponse;
import com.ralrato.student.user.service.AudioFreedomService;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.List;

public class AudioListAdapter extends com.yuyh.easyadapter.abslistview.EasyLVAdapter<AudioListResponse.RowsBean> {
    /**
     * Index of the row last handed to the binder. -1 means no row yet, so the first tap on any row
     * takes the fresh-playback path, not the toggle path.
     */
    private int playingPosition = -1;
    private AudioFreedomService.FreedomPlayerBinder playerBinder;
    private String sourceKey;

    /**
     * The source key and binder are passed unchanged to every playAudio call. A null binder is
     * accepted here, but a tap on a new row then only logs and returns.
     */
    public AudioListAdapter(String sourceKey, Context context, List data, AudioFreedomService.FreedomPlayerBinder player) {
        super(context, data, R.layout.item_my_audio_adapter);
        this.playerBinder = player;
        this.sourceKey = sourceKey;
    }

    /**
     * The click listener captures this row's position and reads mList again when it is clicked.
     */
    @Override
    public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder holder, int position, AudioListResponse.RowsBean rowsBean) {
        holder.setText(R.id.tv_name, rowsBean.getName());
        holder.setText(R.id.tv_createtime, rowsBean.getCreatetime());
        holder.setText(R.id.tv_time, TimeUtils.formatDuration(rowsBean.getTime()));
        ImageView imageView = (ImageView) holder.getView(R.id.iv_play);
        AppLogger.info("rowsBean.getPlayState()----" + rowsBean.getPlayState());
        // States 0 and 2 both show the play icon and state 1 shows the pause icon. Any other value
        // leaves whatever icon the reused view last had.
        if (rowsBean.getPlayState() == 0) {
            imageView.setImageResource(R.mipmap.icon_play);
        } else if (rowsBean.getPlayState() == 1) {
            imageView.setImageResource(R.mipmap.icon_suspend);
        } else if (rowsBean.getPlayState() == 2) {
            imageView.setImageResource(R.mipmap.icon_play);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other audio is paused before anything else, even when the tapped row turns out
                // to have no recording.
                XmPlayerManager.getInstance(mContext).pause();
                StringBuffer stringBuffer = new StringBuffer(mList.get(position).getRecordUrl());
                String speech = StringUtils.encodeSpaces(stringBuffer);
                // An empty URL only shows a toast and leaves playingPosition unchanged.
                if (mList.get(position).getRecordUrl().isEmpty()) {
                    ToastUtils.showToast("录音不存在");
                } else {
                    // Example: after a tap on row 2, a tap on row 5 plays row 5 from the start,
                    // while a second tap on row 2 pauses or resumes it.
                    if (playingPosition != position) {
                        // 播放url指定位置的新歌曲
                        if (playerBinder == null) {
                            AppLogger.error("binder==null");
                            return;
                        }
                        playerBinder.playAudio(sourceKey, (Activity) mContext, speech, position);
                    } else {
                        // 切换当前播放状态
                        togglePlayback();
                    }
                    // This is set after either branch, so the next tap on this row toggles
                    // playback instead of restarting it.
                    playingPosition = position;
                    // If the binder reports its player released after the step above, this row is
                    // played again so that the tap still produces playback.
                    if (playerBinder.isReleased()) {
                        playerBinder.playAudio(sourceKey, (Activity) mContext, speech, position);
                    }
                }
            }
        });
    }

    /**
     * Picks pause or start from the binder's current isPlaying result. It relies on playerBinder
     * being non-null.
     */
    public void togglePlayback() {
        if (playerBinder.isPlaying()) {
            AppLogger.info("暂停");
            playerBinder.pause();
        } else {
            AppLogger.info("播放");
            playerBinder.start();
        }
    }


}
