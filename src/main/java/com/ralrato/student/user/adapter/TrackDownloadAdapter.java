/*
 * Shows each track of a downloading album with a numbered title, a darkened cover, a circular
 * progress bar and a status label. The user can pause or resume a track by tapping its status
 * area. convert reads the track's download status and sizes on every bind, so the progress shown
 * changes only when the list is rebound. Taps go through handleDownloadClick, which maps the
 * status to a DownloadState and calls XmDownloadManager to pause or resume that single track. Edit
 * mode controls whether each track's selection mark is shown.
 */
package com.ralrato.student.user.adapter;

import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.student.R;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.util.NetworkUtils;
import com.ralrato.student.base.widget.CircleImageView;
import com.ralrato.student.user.view.CustomCircleProgressBar;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.sdkdownloader.XmDownloadManager;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;

import java.util.List;

/**
 * 专辑里面的节目
 */

public class TrackDownloadAdapter extends BaseQuickAdapter<Track, BaseViewHolder> {


    /**
     * Off by default, which hides the selection marks; it is toggled through setEditMode.
     */
    private boolean editMode = false;


    public TrackDownloadAdapter(@Nullable List<Track> data) {
        super(R.layout.item_album_download_manager_adapter, data);

    }

    @Override
    protected void convert(final BaseViewHolder helper, final Track item) {
        ImageView isChosen = (ImageView) helper.getView(R.id.iv_chosen);
        // The track's checked flag picks either the selected icon or the normal one.
        if (item.isChecked()) {
            isChosen.setImageResource(R.drawable.icon_chosen_all);

        } else {
            isChosen.setImageResource(R.drawable.icon_normal);
        }


        if (editMode) {
            isChosen.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the mark from the layout entirely, unlike INVISIBLE.
            isChosen.setVisibility(View.GONE);

        }

        // Subtracts 80 from each of red, green and blue while leaving alpha unchanged, which
        // darkens the cover. A pixel of 200,150,100 becomes 120,70,20, and channels below 80 clamp
        // to 0.
        ColorMatrix cm = new ColorMatrix(new float[]{
                1, 0, 0, 0, -80,
                0, 1, 0, 0, -80,
                0, 0, 1, 0, -80,
                0, 0, 0, 1, 0
        });

        ColorMatrixColorFilter mColorFilter = new ColorMatrixColorFilter(cm);

        //下载的状态
        TextView tvState = (TextView) helper.getView(R.id.tv_download_statue);

        //圆形进度条
        CustomCircleProgressBar downloadProgressWidget = (CustomCircleProgressBar) helper.getView(R.id.am_progressbar);

        // Skips tracks whose total size is still zero. The 1f forces float division: 3 of 12 units
        // gives 0.25 × 100 = 25, where integer division would give 0.
        if (item.getDownloadSize() != 0) {
            downloadProgressWidget.setProgress((int) (item.getDownloadedSize() * 1f / item.getDownloadSize() * 100));
        }

        ImageView ivPause = (ImageView) helper.getView(R.id.iv_pause);

        //等待图标
        ProgressBar pbWait = ((ProgressBar) helper.getView(R.id.pb_wait));
        // Adapter positions start at zero, so the first row reads "1 " followed by the title.
        helper.setText(R.id.tv_album_name, (helper.getAdapterPosition() + 1) + " " + item.getTrackTitle());
        CircleImageView cvCover = ((CircleImageView) helper.getView(R.id.cv_cover));
        ImageLoader2.getInstance().loadImage(cvCover, item.getCoverUrlSmall());
        cvCover.setColorFilter(mColorFilter);
        int downloadStatus = item.getDownloadStatus();


        AppLogger.warn("downloadStatus==" + downloadStatus + "position==" + helper.getAdapterPosition());

        // Only statuses 0, 1 and 3 change the status views here.
        switch (downloadStatus) {

            //等待的时候让他显示等待圈圈
            case 0:
                tvState.setText("等待下载");
                pbWait.setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_speed).setVisibility(View.INVISIBLE);
                break;

            // While downloading, the wait spinner stays visible until a total size is known.
            case 1:
                helper.getView(R.id.tv_speed).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_speed, NetworkUtils.getNetworkSpeed());
                tvState.setText("下载中");
                tvState.setTextColor(Color.parseColor("#F59123"));
                if (item.getDownloadSize() != 0) {
                    pbWait.setVisibility(View.INVISIBLE);
                } else {
                    pbWait.setVisibility(View.VISIBLE);
                }
                downloadProgressWidget.setTextVisibility(true);
                ivPause.setVisibility(View.INVISIBLE);
                break;

            // Paused state: shows the continue label and the pause icon, and hides the percentage
            // text.
            case 3:
                tvState.setText("继续下载");
                tvState.setTextColor(Color.parseColor("#555555"));
                ivPause.setVisibility(View.VISIBLE);
                downloadProgressWidget.setTextVisibility(false);
                pbWait.setVisibility(View.INVISIBLE);
                break;
        }
        if (item.getDownloadSize() != 0) {
            AppLogger.warn("curr==" + (int) (item.getDownloadedSize() * 1f / item.getDownloadSize() * 100));
        }

            RelativeLayout rlMyDownloState=(RelativeLayout)helper.getView(R.id.rl_my_download_state);
            // The listener is reset on every bind so it always carries the row's current track.
            rlMyDownloState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleDownloadClick(v, item);

                }
            });
    }


    private void handleDownloadClick(View view, Track currentTrack) {
        // The raw status integer is converted to the SDK's DownloadState before an action is
        // chosen.
        DownloadState state = DownloadState.valueOf(currentTrack.getDownloadStatus());
        switch (state) {
            // Waiting or running downloads are paused, and failed or stopped ones are resumed,
            // each by the track's data id.
            case WAITING:
            case STARTED:
                XmDownloadManager.getInstance().pauseDownloadSingleTrack(currentTrack.getDataId());
                break;
            case ERROR:
            case STOPPED:
                XmDownloadManager.getInstance().resumeDownloadSingleTrack(currentTrack.getDataId());
                break;
            case FINISHED:
                // A finished track only shows a toast saying the download is already complete.
                Toast.makeText(mContext, "已经下载完成", Toast.LENGTH_LONG).show();
                break;
            default:
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // A full refresh is needed, because the selection mark's visibility is decided in convert.
        notifyDataSetChanged();
    }

}
