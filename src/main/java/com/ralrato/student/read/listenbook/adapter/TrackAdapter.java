/*
 * Binds each Track into item_batch_buy_track_layout. The tick icon only reads track.isChecked(),
 * so a changed tick shows on screen once the row is bound again.
 */
package com.ralrato.student.read.listenbook.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrato.student.R;
import com.ralrato.student.base.util.TimeUtils;
import com.ximalaya.ting.android.opensdk.model.track.Track;

/**
 * Rows of the batch buy list: a tick box for each paid track not yet bought, its title and
 * duration. Free and bought tracks show their state instead of a tick box.
 */
public class TrackAdapter extends BaseQuickAdapter<Track, BaseViewHolder> {

    public TrackAdapter() {
        super(R.layout.item_batch_buy_track_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Track track) {
        ImageView ivNormal = helper.getView(R.id.iv_normal);
        helper.setText(R.id.tv_voice_title, track.getTrackTitle());
        // The duration is multiplied by 1000 before formatting, so a duration of 125 reaches
        // formatHms as 125000.
        helper.setText(R.id.tv_voice_duration, TimeUtils.formatHms(track.getDuration() * 1000));
        // Only a paid track not yet authorized can be ticked; every other track falls to the state
        // text.
        if (track.isPayTrack() && !track.isAuthorized()) {
            ivNormal.setVisibility(View.VISIBLE);
            ivNormal.setImageResource(track.isChecked() ? R.drawable.icon_chosen_all : R.drawable.icon_normal);
            // The state text is cleared because rows are reused; otherwise a reused row could keep
            // a bought or free label.
            helper.setText(R.id.tv_state, "");
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so titles line up across rows.
            ivNormal.setVisibility(View.INVISIBLE);
            // Here a paid track is already authorized, so it reads as bought; a track that is not
            // paid reads as free.
            helper.setText(R.id.tv_state, mContext.getString(track.isPayTrack() ? R.string.listenbook_track_bought : R.string.listenbook_track_free));
        }
    }
}
