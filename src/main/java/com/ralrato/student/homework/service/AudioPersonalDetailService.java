/*
 * Plays a single audio source for a bound activity and tells that activity about playback changes
 * by broadcast. Clients bind to get the PlaybackBinder and call play or playFromActivity. These
 * remember the activity's simple class name, show a loading dialog and call prepare, which throws
 * away any existing MediaPlayer, starts asynchronous preparation and registers the binder for
 * callbacks. onPrepared starts playback, broadcasts and dismisses the dialog. Each broadcast uses
 * the action "com.ralrato.notify" followed by the activity name, with one event flag and the
 * stored play position.
 */
package com.ralrato.student.homework.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.base.loading.LoadingDialog;
import com.ralrato.student.base.util.AppLogger;

import java.io.IOException;

public class AudioPersonalDetailService extends Service {

    /**
     * A new instance is made by each prepare call and released in onDestroy. The field is null
     * before the first prepare and after destruction, which is what isPlayerReleased checks.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Shown for each play call and dismissed on successful preparation, on a player error, or when
     * setting the source throws.
     */
    private LoadingDialog loadingDialog;
    private PlaybackBinder binder;
    /**
     * Simple class name of the activity that last started playback. It is added to the broadcast
     * action so that only receivers registered for that activity hear the events.
     */
    private String activityName;


    /**
     * Index passed to play and included in every broadcast. It stays -1 until play sets it, and
     * playFromActivity does not change it.
     */
    private int playPosition = -1;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The single binder created in onCreate goes to every client, so they all share one
        // player.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new PlaybackBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.info("onStartCommand----->服务启动");
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AppLogger.info("");
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release frees the native player, and setting the field to null lets isPlayerReleased
        // report it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public class PlaybackBinder extends Binder implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {


        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            AppLogger.info("" + percent);
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            AppLogger.info("准备好了----》开始播放");
            // prepareAsync returns before the player is ready, so start is called only in this
            // callback.
            mediaPlayer.start();
            sendPlayBroadcast();
            loadingDialog.dismiss();

        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            AppLogger.info("已经播放完录音");
            // Completion is reported as a stop broadcast. The player stays alive, so seekTo and
            // resume still work on it.
            sendStopBroadcast();
        }

        private void sendStopBroadcast() {
            Intent stopIntent = new Intent("com.ralrato.notify" + activityName);
            stopIntent.putExtra("isStop", true);
            stopIntent.putExtra("currentPlayPosition", playPosition);
            sendBroadcast(stopIntent);
        }

        private void sendPlayBroadcast() {
            Intent playIntent = new Intent("com.ralrato.notify" + activityName);
            playIntent.putExtra("currentPlayPosition", playPosition);
            playIntent.putExtra("isPlay", true);
            sendBroadcast(playIntent);
        }

        public void play(Activity activity, String path, int position) {
            // The position is stored before prepare so that the play broadcast from onPrepared
            // includes it.
            playPosition = position;
            activityName = activity.getClass().getSimpleName();
            AppLogger.warn("url---->" + path);
            loadingDialog = LoadingDialog.create(activity, "", false);
            loadingDialog.show();
            prepare(path);
        }

        /**
         * Same flow as play, except that playPosition keeps its previous value.
         */
        public void playFromActivity(Activity activity, String path) {
            activityName = activity.getClass().getSimpleName();
            AppLogger.warn("url---->" + path);
            loadingDialog = LoadingDialog.create(activity, "", false);
            loadingDialog.show();
            prepare(path);
        }

        private void prepare(String path) {
            // The existing player is reset and released before a new one is created, so a new
            // source stops the old one and frees it.
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                loadingDialog.dismiss();
            }
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    AppLogger.warn("");
                    ToastUtils.showToast("");
                    loadingDialog.dismiss();
                    // Returning true marks the error as handled, which stops MediaPlayer from
                    // calling onCompletion, so no stop broadcast follows.
                    return true;
                }
            });
        }

        public boolean isPlaying() {
            // Like the other calls made directly on mediaPlayer, this needs prepare to have run
            // first, because the field starts as null.
            return mediaPlayer.isPlaying();
        }

        public void pause() {
            mediaPlayer.pause();
            sendPauseBroadcast();
        }

        private void sendPauseBroadcast() {
            Intent pauseIntent = new Intent("com.ralrato.notify" + activityName);
            pauseIntent.putExtra("isPause", true);
            pauseIntent.putExtra("currentPlayPosition", playPosition);
            sendBroadcast(pauseIntent);
        }

        /**
         * A missing player is ignored here. A stopped player must be prepared again before it can
         * be started.
         */
        public void stop() {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        }

        /**
         * The isStart broadcast lets receivers tell a resume apart from the isPlay sent when a new
         * source starts.
         */
        public void resume() {
            mediaPlayer.start();
            sendStartBroadcast();
        }

        private void sendStartBroadcast() {
            Intent startIntent = new Intent("com.ralrato.notify" + activityName);
            startIntent.putExtra("isStart", true);
            startIntent.putExtra("currentPlayPosition", playPosition);
            sendBroadcast(startIntent);
        }

        /**
         * Works on the given player rather than the field. It returns false when that player is
         * null or stop throws, and true otherwise. setNull also releases the player but leaves the
         * field unchanged.
         */
        public boolean releasePlayer(MediaPlayer mediaPlayer, boolean setNull) {
            if (mediaPlayer == null) return false;
            try {
                mediaPlayer.stop();
                if (setNull) mediaPlayer.release();
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        public int getDuration() {
            return mediaPlayer.getDuration();
        }

        public int getCurrentPosition() {
            return mediaPlayer.getCurrentPosition();
        }

        public boolean isPlayerReleased() {
            return mediaPlayer == null;
        }

        /**
         * Switches to a new source while keeping the activity name and position from the last play
         * call, so the broadcasts still reach that activity.
         */
        public void playUrl(String readUrl, int s) {
            prepare(readUrl);
        }

        /**
         * progress is in milliseconds, the unit MediaPlayer.seekTo takes and that getDuration and
         * getCurrentPosition return.
         */
        public void seekTo(int progress) {
            mediaPlayer.seekTo(progress);
        }
    }


}
