/*
 * Binds each recording row (name, creation time and formatted duration) into item_my_audio_adapter
 * and turns the row's play icon into a control for the AudioWorkService player binder. A tap first
 * pauses the XmPlayerManager player, then either starts the tapped recording through the binder
 * or, if the same row is tapped again, toggles between pause and resume. selectedPosition carries
 * the last tapped row from one tap to the next. The sourceTag and binder given to the constructor
 * are passed along on each playAudio call.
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
import com.ralrato.student.user.service.AudioWorkService;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;

import java.util.List;

public class AudioListAdapter2 extends com.yuyh.easyadapter.abslistview.EasyLVAdapter<AudioListResponse.RowsBean> {
    /**
     * Index of the row tapped last; -1 means no row yet, so the first tap on any row starts
     * playback instead of toggling.
     */
    private int                         selectedPosition = -1;
    private AudioWorkService.WorkPlayerBinder binder;
    private String                             sourceTag;

    public AudioListAdapter2(String sourceTag,Context mContext, List<AudioListResponse.RowsBean> mDatas, AudioWorkService.WorkPlayerBinder binder) {
        super(mContext, mDatas, R.layout.item_my_audio_adapter);
        this.binder=binder;
        this.sourceTag=sourceTag;
    }

    @Override
    public void convert(com.yuyh.easyadapter.abslistview.EasyLVHolder holder, final int position, final AudioListResponse.RowsBean rowsBean) {
        holder.setText(R.id.tv_name,rowsBean.getName());
        holder.setText(R.id.tv_createtime,rowsBean.getCreatetime());
        holder.setText(R.id.tv_time,TimeUtils.formatDuration(rowsBean.getTime()));
        final ImageView playView=(ImageView) holder.getView(R.id.iv_play);
        AppLogger.info("rowsBean.getPlayState()----"+rowsBean.getPlayState());
        // playState picks the icon: 1 shows the pause icon, while 0 and 2 show the play icon. Any
        // other value leaves the icon the recycled view already had.
        if (rowsBean.getPlayState()==0){
            playView.setImageResource(R.mipmap.icon_play);
        }else if (rowsBean.getPlayState()==1){
            playView.setImageResource(R.mipmap.icon_suspend);
        }else if (rowsBean.getPlayState()==2){
            playView.setImageResource(R.mipmap.icon_play);
        }
        playView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared XmPlayerManager player is paused before any recording starts or
                // toggles.
                XmPlayerManager.getInstance(mContext).pause();
                // The URL is read from mList by position at click time, not from the bound
                // rowsBean, and goes through StringUtils.encodeSpaces before it reaches the
                // binder.
                String  play_url=StringUtils.encodeSpaces(new StringBuffer(AudioListAdapter2.this.mList.get(position).getRecordUrl()));
                if (!AudioListAdapter2.this.mList.get(position).getRecordUrl().isEmpty()){
                    // A different row starts its own recording, while the same row tapped again
                    // only toggles pause and resume.
                    if (selectedPosition!=position){
                        if(binder==null){
                            AppLogger.error("binder==null");
                            return;
                        }
                        // The context is cast to Activity here, so the adapter must be built with
                        // an Activity context.
                        binder.playAudio(sourceTag,(Activity) AudioListAdapter2.this.mContext,play_url,position);
                    }else {
                        togglePlayback();
                    }

                    // Set after the branch so that the next tap on this row toggles instead of
                    // restarting.
                    selectedPosition = position;
                    // If the binder reports its player as released, playAudio is called for this
                    // row, so a toggle on a released player starts the recording again.
                    if (binder.isReleased()){
                        binder.playAudio(sourceTag,(Activity) AudioListAdapter2.this.mContext,play_url,position);
                    }

                }else {
                    // A row whose recording URL is empty only shows a toast saying the recording
                    // does not exist.
                    ToastUtils.showToast("录音不存在");
                }


            }

        });
    }

    /**
     * Uses isPlaying to choose between pausing and starting the binder's player; binder must be
     * non-null here.
     */
    public void togglePlayback() {
        if (binder.isPlaying()) {
            AppLogger.info("暂停");
            binder.pause();
        } else {
            AppLogger.info("播放");
            binder.start();
        }
    }

}
