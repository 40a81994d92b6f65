/*
 * Extends the JzvdStd player so its mobile-data warning can carry the caller's own text, and adds
 * two read-only queries on player state. When a tip is set, showWifiDialog builds its own dialog
 * with the library's confirm and cancel strings. With no tip, the library's dialog runs unchanged.
 */
package cn.jzvd;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;

/**
 * 课程视频播放器：JzvdStd 加上移动网络提示文字（含视频大小）
 */
public class LemonVideoView extends JzvdStd {

    /**
     * Shown instead of the library's text when playback would use mobile data; null keeps it.
     */
    private String mobileDataDialogTip;

    public LemonVideoView(Context context) {
        super(context);
    }

    public LemonVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMobileDataDialogTip(String tip) {
        mobileDataDialogTip = tip;
    }

    public String getCurrentUrl() {
        // Null only when no data source is set; otherwise the current URL object is turned into
        // text with String.valueOf.
        return jzDataSource == null ? null : String.valueOf(jzDataSource.getCurrentUrl());
    }

    /**
     * True while this view is the player that holds the media.
     */
    public boolean isCurrentPlay() {
        return CURRENT_JZVD == this;
    }

    @Override
    public void showWifiDialog() {
        if (mobileDataDialogTip == null) {
            super.showWifiDialog();
            return;
        }
        new AlertDialog.Builder(getContext())
                .setMessage(mobileDataDialogTip)
                .setPositiveButton(getResources().getString(R.string.tips_not_wifi_confirm), (dialog, which) -> {
                    dialog.dismiss();
                    startVideo();
                    // Set only on confirm, after startVideo is called; cancelling leaves the flag
                    // as it was.
                    WIFI_TIP_DIALOG_SHOWED = true;
                })
                .setNegativeButton(getResources().getString(R.string.tips_not_wifi_cancel), (dialog, which) -> {
                    dialog.dismiss();
                    clearFloatScreen();
                })
                .create()
                .show();
    }
}
