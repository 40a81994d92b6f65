/*
 * Binds a Track into an album program row: title, play count shortened to 万 or 亿, duration,
 * creation date, a row number or playing icon, and a download control driven by XmDownloadManager.
 * The download state is read once per bind, and the click listener captures it, so a tap acts on
 * the state seen when the row was last drawn. A tap starts a single-track download for free or
 * authorized paid tracks and opens the buy screen for unauthorized paid ones. setPlayingId stores
 * which track is playing and rebinds every row.
 */
package com.ralrato.student.read.listenbook.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.R;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.TimeUtils;
import com.ralrato.student.read.navigation2.BookDanLauncher;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDoSomethingProgress;
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.opensdk.model.track.Track;

public class AlbumProgramAdapter extends BaseQuickAdapter<Track, BaseViewHolder> {

    /**
     * Data id of the playing track, compared with each item's getDataId in convert; it is 0 until
     * setPlayingId is called.
     */
    private long playingId;

    public AlbumProgramAdapter() {
        super(R.layout.item_album_program_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Track item) {


        AppLogger.warn("item.isPaid()==" + item.isPaid());
        AppLogger.warn("item.isAuthorized()==" + item.isAuthorized());
        final ProgressBar progressBar = helper.getView(R.id.pb);
        AppLogger.warn("payTrack===" + item.isPayTrack());
        AppLogger.warn("canDownload===" + item.isCanDownload());
        //设置标题
        helper.setText(R.id.tv_voice_title, item.getTrackTitle());
        final TextView ivVoice = helper.getView(R.id.iv_voice);
        final TextView tvVoiceTitle = helper.getView(R.id.tv_voice_title);
        // Counts above 10000 are shown in 万 with one decimal: 25300 gives 2.53, printed as 2.5万.
        // Counts up to 10000 print as the plain number.
        if (Math.round(item.getPlayCount()) > 10000) {
            helper.setText(R.id.tv_voice_play_num,
                    String.format("%.1f", ((double) (item.getPlayCount()) / 10000)) + "万");
            // Above 100000000 the 万 text is overwritten in 亿. The count is divided by 10000 before
            // the cast and again after it, so 123456789 prints as 1.2亿.
            if (Math.round(item.getPlayCount()) > 100000000) {
                helper.setText(R.id.tv_voice_play_num,
                        String.format("%.1f", ((double) (item.getPlayCount() / 10000) / 10000)) + "亿");
            }
        } else {
            helper.setText(R.id.tv_voice_play_num, String.valueOf(item.getPlayCount()));
        }

        helper.setText(R.id.tv_voice_duration,
                TimeUtils.formatHms(item.getDuration() * 1000));

        helper.setText(R.id.tv_created_at,
                TimeUtils.convertIsoToDateTime(item.getCreatedAt()));


        //当前正在播放的标题样式和播放按钮
        if (item.isChecked()) {
            tvVoiceTitle.setTextColor(Color.parseColor("#F59123"));
            ivVoice.setText("");
            ivVoice.setBackgroundResource(R.drawable.icon_voice_albun);
        } else {
            tvVoiceTitle.setTextColor(Color.parseColor("#222222"));
            ivVoice.setBackground(null);
            ivVoice.setText(String.valueOf(helper.getAdapterPosition() + 1));
        }

        // The playing row gets an orange title and the voice icon with its text cleared. Any other
        // row drops the background and shows its 1-based adapter position, so position 0 shows 1.
        if (playingId == item.getDataId()) {
            tvVoiceTitle.setTextColor(Color.parseColor("#F59123"));
            ivVoice.setText("");
            ivVoice.setBackgroundResource(R.drawable.icon_voice_albun);
        }else{
            tvVoiceTitle.setTextColor(Color.parseColor("#222222"));
            ivVoice.setBackground(null);
            ivVoice.setText(String.valueOf(helper.getAdapterPosition() + 1));
        }
        //下载按钮
        final ImageView downloadView = helper.getView(R.id.iv_download);
        // Rows are recycled, so each bind first makes the icon visible and hides the progress bar
        // before the state branch below adjusts them.
        downloadView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // The state is looked up by the track's data id. Any state other than FINISHED or STARTED
        // falls through to the pay check below.
        final DownloadState state = XmDownloadManager.getInstance().getSingleTrackDownloadStatus(item.getDataId());
        if (state == DownloadState.FINISHED) {
            downloadView.setImageResource(R.drawable.icon_track_finish);

        } else if (state == DownloadState.STARTED) {
            // While downloading, the progress bar replaces the download icon; every other state
            // keeps the bar hidden, since it is reset above on each bind.
            progressBar.setVisibility(View.VISIBLE);
            downloadView.setVisibility(View.GONE);

        } else {
            // A paid track shows the gray download icon only when authorized and the pay icon
            // otherwise. A free track always gets the gray download icon.
            if (item.isPayTrack()) {
                if (item.isAuthorized()) {
                    downloadView.setImageResource(R.drawable.icon_xm_down_gray);

                } else {
                    downloadView.setImageResource(R.drawable.icon_track_need_to_pay);
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                downloadView.setImageResource(R.drawable.icon_xm_down_gray);
            }
        }
        downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finished tracks ignore taps; paid tracks without authorization open the album's
                // buy screen (its track choice when it is sold per track) instead of downloading.
                if (state != DownloadState.FINISHED) {
                    if (item.isPayTrack()) {
                        if (item.isAuthorized()) {
                            // On begin() the row shows the progress bar; fail(AddDownloadException)
                            // shows a toast saying the track cannot be downloaded.
                            XmDownloadManager.getInstance().downloadSingleTrack(item.getDataId(), true, new IDoSomethingProgress() {
                                @Override
                                public void begin() {

                                    // As soon as the download starts, the progress bar takes the
                                    // icon's place. The image set on the now hidden icon is
                                    // replaced on the next bind by whatever the state then calls
                                    // for.
                                    progressBar.setVisibility(View.VISIBLE);
                                    downloadView.setVisibility(View.GONE);
                                    downloadView.setImageResource(R.drawable.album_download);

                                }

                                // Nothing changes here: the row keeps its progress bar until it is
                                // rebound, and then the FINISHED state shows the finish icon.
                                @Override
                                public void success() {

                                }

                                @Override
                                public void fail(AddDownloadException exception) {
                                    ToastUtils.showToast("此音频不支持下载");
                                }
                            });
                        } else {
                            //未授权，跳转专辑
                            BookDanLauncher.launchBuy(mContext, String.valueOf(item.getAlbum().getAlbumId()));

                        }
                    } else {
                        //可以直接下载
                        XmDownloadManager.getInstance().downloadSingleTrack(item.getDataId(), true, new IDoSomethingProgress() {
                            @Override
                            public void begin() {
                                progressBar.setVisibility(View.VISIBLE);
                                downloadView.setVisibility(View.GONE);
                                downloadView.setImageResource(R.drawable.album_download);
                            }

                            @Override
                            public void success() {

                            }

                            @Override
                            public void fail(AddDownloadException exception) {
                                ToastUtils.showToast("此音频不支持下载");
                            }
                        });
                    }
                }
            }
        });


    }

    /**
     * Both the old and the new playing rows need their highlight changed, so every row is rebound.
     */
    public void setPlayingId(long playingId) {
        this.playingId = playingId;
        notifyDataSetChanged();
    }
}
