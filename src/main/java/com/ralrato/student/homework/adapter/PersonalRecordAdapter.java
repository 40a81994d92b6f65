/*
 * Binds one row per reading-aloud recording on a personal page: creation time, duration, star
 * count, like state and play state, and wires the like and play buttons. Playback goes through the
 * service binder passed in at construction. The adapter remembers which row was last tapped, so a
 * second tap on the same row pauses or resumes instead of starting again. Like taps go to an
 * optional listener with the row position and record id, and the like and play icons follow the
 * values already held in the item.
 */
package com.ralrato.student.homework.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.homework.entity.response.ReadingAloudPersonalResponse;
import com.ralrato.student.homework.service.AudioPersonalDetailService;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

/**
 * @功能 个人主页 朗读作业列表的adapter
 */
public class PersonalRecordAdapter extends EasyLVAdapter<ReadingAloudPersonalResponse.RecordListBean.RowsBean> {
    /**
     * -1 means no row has been tapped yet, so the first play tap on any row starts playback; only
     * play clicks change it.
     */
    private int playingPosition = -1;  //当前播放的位置
    /**
     * Player control shared with the service; its current position feeds the progress text of rows
     * whose play state is 1 or 2.
     */
    private AudioPersonalDetailService.PlaybackBinder audioBinder;
    /**
     * Optional; while it is unset, like taps do nothing.
     */
    private ThrottledClickListener<Integer> likeClickListener;

    public PersonalRecordAdapter(Context context, List datas, AudioPersonalDetailService.PlaybackBinder audioBinder) {
        super(context, datas, R.layout.item_my_record_list);
        this.audioBinder = audioBinder;

    }

    public void setLikeClickListener(ThrottledClickListener<Integer> likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    @Override
    public void convert(EasyLVHolder holder, int position, ReadingAloudPersonalResponse.RecordListBean.RowsBean item) {

        // Stars are hidden first and then shown for the item's star count.
        holder.setText(R.id.tv_createtime, item.getCreatetime());

        ImageView streadFirst = (ImageView) holder.getView(R.id.star1);
        ImageView streadSecond = (ImageView) holder.getView(R.id.star2);
        ImageView streadThird = (ImageView) holder.getView(R.id.star3);
        final ImageView iv_like = (ImageView) holder.getView(R.id.iv_like);
        final int isOwnLike = item.getIsOwnLike();

        final ImageView iv_play = (ImageView) holder.getView(R.id.iv_play);
        final TextView tv_play_progrss = (TextView) holder.getView(R.id.tv_play_progrss);
        // The slash prefix makes this the total half of a "progress/total" pair next to the
        // progress text.
        holder.setText(R.id.tv_duration, "/" + TimeUtils.formatDuration(item.getTime()));

        // Any star value outside 1 to 3 leaves all star views hidden.
        streadFirst.setVisibility(View.GONE);
        streadSecond.setVisibility(View.GONE);
        streadThird.setVisibility(View.GONE);
        switch (item.getStar()) {
            case 1:
                streadFirst.setVisibility(View.VISIBLE);
                break;
            case 2:
                streadFirst.setVisibility(View.VISIBLE);
                streadSecond.setVisibility(View.VISIBLE);
                break;
            case 3:
                streadFirst.setVisibility(View.VISIBLE);
                streadSecond.setVisibility(View.VISIBLE);
                streadThird.setVisibility(View.VISIBLE);
                break;
        }


        //是否点赞
        if (isOwnLike == 0) {//未点赞
            iv_like.setImageResource(R.mipmap.like);
        } else if (isOwnLike == 1) {    //已点赞
            iv_like.setImageResource(R.mipmap.like_pre);
        }

        //播放状态
        if (item.getPlayState() == 0) {//无状态
            iv_play.setImageResource(R.mipmap.icon_play);
            tv_play_progrss.setText("00:00");
        } else if (item.getPlayState() == 1) {//播放状态
            iv_play.setImageResource(R.mipmap.icon_suspend);
            // Playing and paused rows both take their progress from the binder's current position
            // rather than from the item.
            tv_play_progrss.setText(TimeUtils.formatDuration(audioBinder.getCurrentPosition()));
        } else if (item.getPlayState() == 2) {//暂停
            iv_play.setImageResource(R.mipmap.icon_play);
            tv_play_progrss.setText(TimeUtils.formatDuration(audioBinder.getCurrentPosition()));
        }


        //点赞
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(likeClickListener != null){
                    // The 0 argument is passed to the listener unchanged, together with the row
                    // position and this item's record id.
                    likeClickListener.onClick(v,0,position,item.getRecordId());
                }
            }
        });
        //点击播放
        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty URL only shows a toast and leaves playingPosition as it was.
                if (mList.get(position).getRecordUrl().isEmpty()) {
                    ToastUtils.showToast("录音不存在");
                } else {
                    //判断当前录音位置和录音列表播放位置是否一致
                    if (playingPosition != position) {//当前录音播放位置和之前不一致
                        if (audioBinder == null) {
                            AppLogger.error("binder==null");
                            return;
                        }
                        // A different row, or the first tap, starts playback of this row's URL
                        // tagged with its position.
                        audioBinder.play((Activity) mContext, mList.get(position).getRecordUrl(), position);
                    } else {//一致
                        // A repeat tap on the row last tapped toggles between pause and resume.
                        togglePlayback(item.getTime());
                    }
                    playingPosition = position;
                    //判断是否是在空闲状态
                    if (audioBinder.isPlayerReleased()) {
                        audioBinder.play((Activity) mContext, mList.get(position).getRecordUrl(), position);
                    }

                }
            }
        });
    }

    /**
     * Pauses when the binder reports playing and resumes otherwise, logging which branch ran.
     */
    private void togglePlayback(int position) {
        //正在播放的，点击暂停
        if (audioBinder.isPlaying()) {
            AppLogger.info("暂停");
            audioBinder.pause();

        } else {//暂停的，点击播放
            AppLogger.info("播放");
            audioBinder.resume();
        }
    }

}
