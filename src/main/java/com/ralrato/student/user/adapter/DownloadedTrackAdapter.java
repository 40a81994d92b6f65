/*
 * Binds downloaded Track items into list rows showing title, 1-based position, a scaled play
 * count, duration and creation time. One shared editMode flag decides whether every row's
 * selection icon is visible, while the icon image follows each track's own checked flag;
 * setEditMode changes the flag and rebinds all rows.
 */
package com.ralrato.student.user.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.student.R;
import com.ralrato.student.base.util.TimeUtils;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.util.List;

/**
 * 已下载的音频列表数据适配器
 */
public class DownloadedTrackAdapter extends BaseQuickAdapter<Track, BaseViewHolder> {

    /**
     * Starts false, so selection icons stay hidden until setEditMode(true) is called.
     */
    private boolean editMode = false;

    public DownloadedTrackAdapter(@Nullable List<Track> data) {
        super(R.layout.item_downloaded_detail_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Track item) {
        ImageView imageView = helper.getView(R.id.iv_chosen);
        // The image is set even while the icon is hidden, so it is already correct when edit mode
        // shows it.
        if (item.isChecked()) {
            imageView.setImageResource(R.drawable.icon_chosen_all);
        } else {
            imageView.setImageResource(R.drawable.icon_normal);
        }
        if (editMode) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_voice_title, item.getTrackTitle());
        ((TextView) helper.getView(R.id.tv_position)).setText(String.valueOf(helper.getAdapterPosition() + 1));
        // 播放次数超过一万按“万”显示，超过一亿按“亿”显示
        if (Math.round(item.getPlayCount()) > 10000) {
            // Counts above 10000 are shown in units of 万 with one decimal, e.g. 12345 becomes
            // "1.2万"; String.format uses the default locale's decimal mark.
            helper.setText(R.id.tv_voice_play_num, String.format("%.1f", item.getPlayCount() / 10000.0) + "万");
            // Above 100000000 the 万 text is overwritten, e.g. 250000000 becomes "2.5亿".
            if (Math.round(item.getPlayCount()) > 100000000) {
                helper.setText(R.id.tv_voice_play_num, String.format("%.1f", item.getPlayCount() / 10000 / 10000.0) + "亿");
            }
        } else {
            helper.setText(R.id.tv_voice_play_num, String.valueOf(item.getPlayCount()));
        }
        helper.setText(R.id.tv_voice_duration, TimeUtils.formatHms(item.getDuration() * 1000));
        helper.setText(R.id.tv_created_at, TimeUtils.convertIsoToDateTime(item.getCreatedAt()));
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Visibility is set only in convert, so every row must be rebound for the new mode to
        // show.
        notifyDataSetChanged();
    }

}
