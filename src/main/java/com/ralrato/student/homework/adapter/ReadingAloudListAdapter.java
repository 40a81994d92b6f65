/*
 * Binds one row per classmate recording in a reading-aloud assignment: avatar, name, time, stars,
 * duration, like state, a strip of liker avatars with a like count, and the play state. Playback
 * runs through the service binder passed at construction. playingPosition remembers the last
 * tapped row, so a repeat tap pauses or resumes while a tap on another row starts that row's
 * recording. Like taps and taps on the liker strip go to two optional throttled listeners, each
 * given the row position and the record id, and the progress text for playing or paused rows is
 * read from the binder.
 */
package com.ralrato.student.homework.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.listener.ThrottledClickListener;
import com.ralrato.student.base.service.AudioService;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.homework.entity.response.ReadingAloudListResponse;
import com.yuyh.easyadapter.abslistview.EasyLVAdapter;
import com.yuyh.easyadapter.abslistview.EasyLVHolder;

import java.util.List;

/**
 * @功能 朗读作业详情列表的adapter
 */
public class ReadingAloudListAdapter extends EasyLVAdapter<ReadingAloudListResponse.RowsBean> {
    /**
     * Stays -1 until the first play tap; only play clicks set it, and it is kept apart from each
     * item's playState.
     */
    private int playingPosition = -1;  //当前播放的位置
    private AudioService.AudioBinder audioBinder;
    private ThrottledClickListener<Integer> likeClickListener;
    /**
     * Receives taps on the liker strip; while it is null those taps are ignored.
     */
    private ThrottledClickListener<Integer> containerClickListener;

    public ReadingAloudListAdapter(Context context, List datas, AudioService.AudioBinder audioBinder) {
        super(context, datas, R.layout.readingaloudlist_item);
        this.audioBinder = audioBinder;

    }

    public void setLikeClickListener(ThrottledClickListener<Integer> likeClickListener) {
        this.likeClickListener = likeClickListener;
    }

    public void setContainerClickListener(ThrottledClickListener<Integer> containerClickListener) {
        this.containerClickListener = containerClickListener;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    private int dpToPx(int dp) {
        // applyDimension scales by screen density and the cast truncates, so 25 dp at density 1.5
        // gives 37.5 and becomes 37 px.
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources()
                        .getDisplayMetrics());
    }


    @Override
    public void convert(EasyLVHolder holder, final int position, ReadingAloudListResponse.RowsBean rowsBean) {


        ImageLoader2.getInstance().display((ImageView) holder.getView(R.id.iv_head),rowsBean.getHeadImgUrl(),R.drawable.default_head_portrait,R.drawable.default_head_portrait,R.drawable.default_head_portrait);

        holder.setText(R.id.tv_name, rowsBean.getRealName());
        holder.setText(R.id.tv_createtime, rowsBean.getCreatetime());
        final ImageView iv_play = (ImageView) holder.getView(R.id.iv_play);
        final TextView tv_play_progrss = (TextView) holder.getView(R.id.tv_play_progrss);
        final ImageView star1 = (ImageView) holder.getView(R.id.star1);
        final ImageView star2 = (ImageView) holder.getView(R.id.star2);
        final ImageView star3 = (ImageView) holder.getView(R.id.star3);
        final ImageView iv_like = (ImageView) holder.getView(R.id.iv_like);
        final LinearLayout ll_container = (LinearLayout) holder.getView(R.id.ll_container);


        //点赞
        iv_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeClickListener != null) {
                    // The 0 argument is forwarded as it is, together with the final position and
                    // this row's record id.
                    likeClickListener.onClick(v, 0, position, rowsBean.getRecordId());
                }
            }
        });

        //是否点赞
        int isOwnLike = rowsBean.getIsOwnLike();
        switch (isOwnLike) {
            case 0:
                iv_like.setImageResource(R.mipmap.like);
                break;
            case 1:
                iv_like.setImageResource(R.mipmap.like_pre);
                break;
        }

        // The liker list must be non-null. The container is emptied on every bind because a
        // recycled row still holds the previous row's avatars and count text.
        int likeHeadImgSize = rowsBean.getLikeHeadImgList().size();
        if (likeHeadImgSize == 0) {
            ll_container.removeAllViews();
        } else if (likeHeadImgSize > 0) {
            ll_container.removeAllViews();
            for (int i = 0; i < likeHeadImgSize; i++) {
                CircleImageView likeCircleImageView = new CircleImageView(mContext);
                LinearLayout.LayoutParams likeCircleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // These margins are raw pixels, not dp, while the size set below is converted from
                // dp.
                likeCircleParams.setMargins(20, 0, 20, 0);
                likeCircleImageView.setLayoutParams(likeCircleParams);
                // 根据手机的分辨率从 dp 的单位 转成为 px(像素)
                ViewGroup.LayoutParams mLayoutParams = likeCircleImageView.getLayoutParams();
                mLayoutParams.height = dpToPx(25);
                mLayoutParams.width = dpToPx(25);
                likeCircleImageView.setLayoutParams(mLayoutParams);
                ImageLoader2.getInstance().display(likeCircleImageView, rowsBean.getLikeHeadImgList().get(i), R.drawable.default_head_portrait, R.drawable.default_head_portrait, R.drawable.default_head_portrait);
                ll_container.setOrientation(LinearLayout.HORIZONTAL);
                //添加到父View
                ll_container.addView(likeCircleImageView);
            }
            // After the avatars, one text view shows the like count with the 人点赞 suffix in grey at
            // 12 sp. With an empty liker list no count text is shown, even when likeNum is not
            // zero.
            TextView likeNumText = new TextView(mContext);
            likeNumText.setText(rowsBean.getLikeNum() + "人点赞");
            likeNumText.setTextSize(12.0f);
            likeNumText.setTextColor(Color.parseColor("#9DA3A8"));
            ll_container.addView(likeNumText);
        }


        star1.setVisibility(View.GONE);
        star2.setVisibility(View.GONE);
        star3.setVisibility(View.GONE);
        switch (rowsBean.getStar()) {
            case 1:
                star1.setVisibility(View.VISIBLE);
                break;
            case 2:
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.VISIBLE);
                break;
            case 3:
                star1.setVisibility(View.VISIBLE);
                star2.setVisibility(View.VISIBLE);
                star3.setVisibility(View.VISIBLE);
                break;
        }
        holder.setText(R.id.tv_duration, "/" + TimeUtils.formatDuration(rowsBean.getTime()));
        AppLogger.info("rowsBean.getPlayState()----" + rowsBean.getPlayState());
        // State 0 shows the play icon and 00:00, 1 shows the pause icon with the binder's current
        // position, and 2 shows the play icon with that same position. Any other value changes
        // neither the icon nor the text.
        if (rowsBean.getPlayState() == 0) {
            iv_play.setImageResource(R.mipmap.icon_play);
            tv_play_progrss.setText("00:00");
        } else if (rowsBean.getPlayState() == 1) {
            iv_play.setImageResource(R.mipmap.icon_suspend);
            tv_play_progrss.setText(TimeUtils.formatDuration(audioBinder.getCurrentPosition()));
        } else if (rowsBean.getPlayState() == 2) {
            iv_play.setImageResource(R.mipmap.icon_play);
            tv_play_progrss.setText(TimeUtils.formatDuration(audioBinder.getCurrentPosition()));
        }


        iv_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty URL only shows a toast and does not update playingPosition.
                if (mList.get(position).getRecordUrl().isEmpty()) {
                    ToastUtils.showToast("录音不存在");
                } else {
                    //判断当前录音位置和录音列表播放位置是否一致
                    if (playingPosition != position) {//当前录音播放位置和之前不一致
                        if (audioBinder == null) {
                            AppLogger.error("binder==null");
                            return;
                        }
                        // Another row, or the first tap, starts this row's recording tagged with
                        // its position; a missing binder is logged and the click ends here.
                        audioBinder.playAt((Activity) mContext, mList.get(position).getRecordUrl(), position);

                    } else {//一致
                        // A repeat tap on the row last tapped toggles between pause and resume.
                        togglePlayback(rowsBean.getTime());
                    }

                    playingPosition = position;
                    //判断是否是在空闲状态
                    if (audioBinder.isIdle()) {
                        audioBinder.playAt((Activity) mContext, mList.get(position).getRecordUrl(), position);
                    }

                }
            }
        });
        // The liker strip is also the tap target for the container listener, since ll_container
        // holds the avatars and the count.
        ll_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(containerClickListener != null){
                    containerClickListener.onClick(v,0,position,rowsBean.getRecordId());
                }
            }
        });

    }

    /**
     * Chooses pause or resume from the binder's isPlaying flag and logs which one ran.
     */
    public void togglePlayback(int position) {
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
