package com.ralrato.student.read.listenbook.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrato.reader.base.imageLoader.ImageLoader2;
import com.ralrato.reader.base.util.AndroidUtils2;
import com.ralrato.reader.base.util.AppPrefs;
import com.ralrato.student.R;
import com.ralrato.student.base.util.AppLogger;
import com.ralrato.student.base.widget.floatwindow.ScreenUtils;
import com.ralrato.student.read.listenbook.activity.MediaPlayActivity;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.XmPlayerManager;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a mini player for XmPlayerManager in a PopupWindow and keeps it in step with playback. All
 * state is static. show records the activity and anchor view; initViews inflates the content and
 * registers a status listener, which then updates the cover, title, close and play views. Touching
 * the popup opens MediaPlayActivity with the current playlist and dismisses the window. Dismissing
 * restores the window alpha and the anchor view. The anchor view is hidden while the popup is
 * visible, so the two take turns on screen.
 */
public class PopupWindowUtil {

    /**
     * Holds the popup from the latest show call; each call replaces it with a new instance.
     */
    public static PopupWindow popupWindow;
    public static View contentView;
    private AlphaAnimation fadeAnimation = new AlphaAnimation(1.0f, 0.0f);

    /**
     * Views inside contentView. Every initViews call reassigns them, and the status listener
     * writes to the set inflated last.
     */
    public static ImageView coverView, closeView, playView;
    public static TextView titleView;

    /**
     * Assigned in initViews. The close, play, touch and sound-switch handlers use it, so show must
     * run before any of them fires.
     */
    private static XmPlayerManager playerManager;
    /**
     * Set by show. setWindowAlpha, the touch handler, DismissHandler and initViews read it.
     */
    public static Activity activity;

    /**
     * PopupWindow anchorView
     */
    public static View anchorView;


    /**
     * Holds a PopupDirection ordinal and starts at LEFT. show uses it to pick the animation and
     * placement. With TOP, show sets no animation style and calls no showAtLocation.
     */
    public static int direction = PopupDirection.LEFT.ordinal();

    public enum PopupDirection {
        LEFT, RIGHT, TOP, BOTTOM
    }

    /**
     * 获取弹出窗口的位置
     */
    public static int[] calculatePopupOffset(View anchorView, View popupView) {

        int[] positions = new int[2]; // 存放弹出窗口位置参数

        int[] anchorViewLocation = new int[2]; // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorViewLocation);

        int anchorHeight = anchorView.getHeight(); // 获得 anchorView 的高度

        // 获取屏幕的高度和宽度
        int screentHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        int screentWidth = ScreenUtils.getScreenWidth(anchorView.getContext());

        //计算contentView的宽、高度
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED lets the popup report its natural size before it is attached,
        // and the offsets below use that size.
        int contentViewHeight = popupView.getMeasuredHeight();
        int contentViewWidth = popupView.getMeasuredWidth();

        // 判断需要向上弹出还是向下弹出显示
        boolean isNeedShowUp = (screentHeight - anchorViewLocation[1] - anchorHeight < contentViewHeight);

        // The x offset puts the popup's right edge on the screen's right edge, whatever the
        // anchor's x. Example: width 1080, popup 400 gives x = 680.
        positions[0] = screentWidth - contentViewWidth;
        if (isNeedShowUp) {
            positions[1] = anchorViewLocation[1] - contentViewHeight;
        } else {
            positions[1] = anchorViewLocation[1] + anchorHeight;
        }

        return positions;
    }

    public static void show(Context context, View view) {
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        anchorView = view;
        // Must come before the PopupWindow is built, because it creates contentView. It also needs
        // activity and anchorView already set.
        initViews(context);
        if (PopupDirection.BOTTOM.ordinal() == direction) {
            // Both branches build the same WRAP_CONTENT window; the fourth argument makes it
            // focusable.
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        if (PopupDirection.LEFT.ordinal() == direction) {
            popupWindow.setAnimationStyle(R.style.AnimationLeftFade);
        } else if (PopupDirection.RIGHT.ordinal() == direction) {
            popupWindow.setAnimationStyle(R.style.AnimationRightFade);
        } else if (PopupDirection.BOTTOM.ordinal() == direction) {
            popupWindow.setAnimationStyle(R.style.AnimationBottomFade);
        }

        ColorDrawable dw = new ColorDrawable(33000000);
        popupWindow.setBackgroundDrawable(dw);
        if (PopupDirection.LEFT.ordinal() == direction) {
            // With NO_GRAVITY the offsets count from the decor view's top-left corner. Example: on
            // a 1920px screen at density 3, x = 72 and y = 1920 - 381 = 1539.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY,
                    AndroidUtils2.dpToPx(24.0f), AndroidUtils2.getScreenHeight(context) - AndroidUtils2.dpToPx(127.0f));
            popupWindow.update();
        } else if (PopupDirection.RIGHT.ordinal() == direction) {
            // The y offset here is a fixed value in raw pixels, not converted from dp.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.RIGHT, 0, 1582);
        } else if (PopupDirection.BOTTOM.ordinal() == direction) {
            // Centred horizontally and resting on the bottom edge.
            popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER | Gravity.BOTTOM, 0, 0);
        }

        // An alpha of 1.0 keeps the activity window fully opaque, the same value the dismiss
        // handler restores.
        setWindowAlpha(1.0f);


        popupWindow.setOnDismissListener(new DismissHandler());
        // Touches that the clickable close and play views consume never reach this listener. No
        // event action is checked, so the first touch event that arrives opens the player.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Track> tracks = playerManager.getPlayList();
                Track current = playerManager.getTrack(playerManager.getCurrentIndex());
                // With no playlist, no current track or no album, the touch does nothing and the
                // popup stays up.
                if (tracks == null || tracks.size() == 0 || current == null || current.getAlbum() == null) {
                    return false;
                }


                // 设置不重叠的转场（
                ActivityOptionsCompat options =
                        ActivityOptionsCompat.makeCustomAnimation(activity, R.anim.slide_bottom_in, 0);

                Intent intent = new Intent(activity, MediaPlayActivity.class);
                Bundle bundle = new Bundle();
                // The cast needs getPlayList to return an ArrayList, since putParcelableArrayList
                // takes only that type.
                bundle.putParcelableArrayList("track", (ArrayList<? extends Parcelable>) tracks);
                intent.putExtras(bundle);
                intent.putExtra("position", playerManager.getCurrentIndex());
                // Reads the album of the current track, which the check above has found present.
                intent.putExtra("album_id", String.valueOf(playerManager.getTrack(playerManager.getCurrentIndex()).getAlbum().getAlbumId()));
                // Page and sort flag are read from AppPrefs when the touch happens and passed
                // along as extras.
                boolean sort = AppPrefs.getInstance(activity).isSortEnabled();
                intent.putExtra("page", AppPrefs.getInstance(activity).getPage());
                intent.putExtra("sort", sort);
                ActivityCompat.startActivity(activity, intent, options.toBundle());
                // Dismissing runs DismissHandler, which shows the anchor again unless the player
                // status is 4.
                popupWindow.dismiss();
                return false;
            }
        });

        // The anchor is hidden only if the window really appeared; with TOP nothing was shown, so
        // the anchor stays visible.
        if (popupWindow.isShowing()) {
            anchorView.setVisibility(View.GONE);
        }

    }


    /**
     * Returns false before the first show, because popupWindow starts null.
     */
    public static boolean isShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    static class DismissHandler implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // 当 popupWindow 隐藏时恢复 屏幕正常透明度
            setWindowAlpha(1.0f);

            // The anchor is made visible first and then hidden again if the player status is 4.
            anchorView.setVisibility(View.VISIBLE);

            // Uses the activity stored by the latest show call.
            switch (XmPlayerManager.getInstance(activity).getPlayerStatus()) {
                case 4:
                    anchorView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private static void initViews(final Context context) {
        // 初始化音频播放
        playerManager = XmPlayerManager.getInstance(context);
        // Called on every show, with the same static listener instance each time.
        playerManager.addPlayerStatusListener(playerStatusListener);

        // Inflating with a null parent drops the root's layout params; the window's WRAP_CONTENT
        // size is used instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.pop, null);
        coverView = contentView.findViewById(R.id.iv_voice_cover);
        titleView = contentView.findViewById(R.id.tv_voice_title);
        closeView = contentView.findViewById(R.id.iv_close);
        playView = contentView.findViewById(R.id.iv_play);

        // If there is no current track, the cover and title keep their layout defaults.
        int index = playerManager.getCurrentIndex();
        Track track = playerManager.getTrack(index);
        if (track != null) {
            ImageLoader2.getInstance().loadImage(coverView, track.getCoverUrlSmall());
            titleView.setText(track.getTrackTitle());
        }

        // Stops playback and dismisses, which runs DismissHandler.
        closeView.setOnClickListener(v -> {
            playerManager.stop();

            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });

        // Only toggles playback. The icon and close-button changes arrive through
        // playerStatusListener.
        playView.setOnClickListener(v -> {
            if (playerManager.isPlaying()) {
                playerManager.pause();
            } else {
                playerManager.play();
            }
        });

        // Sets the first button state for status 3 or 5; other codes keep the layout defaults.
        // This reads activity, so show must assign it before calling initViews.
        switch (XmPlayerManager.getInstance(activity).getPlayerStatus()) {
            case 3:
                anchorView.setVisibility(View.VISIBLE);
                closeView.setVisibility(View.GONE);
                playView.setImageResource(R.drawable.icon_floatwindow_pause);
                break;
            case 5:
                closeView.setVisibility(View.VISIBLE);
                playView.setImageResource(R.drawable.icon_floatwindow_play);
                break;
        }
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    private static void setWindowAlpha(float bgAlpha) {
        // Requires activity to have been set by show.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Registered only in initViews, after the views it writes to exist. Its callbacks always
     * update the views from the latest inflation.
     */
    public static IXmPlayerStatusListener playerStatusListener = new IXmPlayerStatusListener() {
        @Override
        public void onPlayStart() {
            AppLogger.warn("PopupWindowUtil" + "---->" + "onPlayStart");
            // While playing, the close button is hidden and the icon shows pause; onSoundPrepared
            // does the same.
            closeView.setVisibility(View.GONE);
            playView.setImageResource(R.drawable.icon_floatwindow_pause);
        }

        @Override
        public void onPlayPause() {
            // While paused, the close button comes back and the icon shows play.
            closeView.setVisibility(View.VISIBLE);
            playView.setImageResource(R.drawable.icon_floatwindow_play);
            AppLogger.warn("PopupWindowUtil" + "---->" + "onPlayPause");
        }

        @Override
        public void onPlayStop() {
            AppLogger.warn("PopupWindowUtil" + "---->" + "onPlayStop");
        }

        @Override
        public void onSoundPlayComplete() {

        }

        @Override
        public void onSoundPrepared() {
            AppLogger.warn("PopupWindowUtil" + "---->" + "onSoundPrepared");
            closeView.setVisibility(View.GONE);
            playView.setImageResource(R.drawable.icon_floatwindow_pause);
        }

        @Override
        public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
            AppLogger.warn("PopupWindowUtil" + "---->" + "onSoundSwitch");
            // Refreshes only while the popup shows. It reads the player's current track, not
            // curModel.
            if (popupWindow != null && popupWindow.isShowing()) {
                Track track = playerManager.getTrack(playerManager.getCurrentIndex());
                ImageLoader2.getInstance().loadImage(coverView, track.getCoverUrlSmall());
                titleView.setText(track.getTrackTitle());
            }
        }

        @Override
        public void onBufferingStart() {
            AppLogger.warn("onBufferingStart");
        }

        @Override
        public void onBufferingStop() {
            AppLogger.warn("onBufferingStop");
        }

        @Override
        public void onBufferProgress(int progress) {
            AppLogger.warn("onBufferProgress  " + progress);
        }

        @Override
        public void onPlayProgress(int currPos, int duration) {
        }

        @Override
        public boolean onError(XmPlayerException exception) {
            return false;
        }
    };

}
