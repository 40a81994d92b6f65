/*
 * Plays one audio URL at a time for bound clients and reports playback state by broadcast. Clients
 * call play or playAt on the AudioBinder returned from onBind. These show a loading dialog and
 * pass the URL to preparePlayer, which replaces the single MediaPlayer and prepares it
 * asynchronously. The binder is also the player's listener: onPrepared starts playback and
 * dismisses the dialog. State broadcasts go to "com.ralrato.notify" plus the class name recorded
 * by playAt, and they carry the recorded list position.
 */
package com.ralrato.student.base.service;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralrato.reader.base.util.ToastUtils;
import com.ralrato.student.base.loading.LoadingDialog;
import com.ralrato.student.base.util.AppLogger;

import java.io.IOException;

public class AudioService extends Service {
    private MediaPlayer mediaPlayer;
    /**
     * Created once in onCreate, so every client that binds receives the same binder and shares the
     * same player.
     */
    private AudioBinder binder;//服务绑定器
    /**
     * List index sent as currentPlayPosition in every broadcast; it stays -1 until playAt sets it.
     */
    private int playPosition = -1;
    /**
     * Holds the dialog of the latest play request. onPrepared, a failed setDataSource and the
     * error listener each dismiss whichever dialog is stored here.
     */
    private LoadingDialog loadingDialog;
    /**
     * Set only by playAt, so play and the later controls broadcast under the name from the last
     * playAt call.
     */
    private String activityName;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new AudioBinder();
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
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 音频服务内部绑定器
     */
    public class AudioBinder extends Binder implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

        /*---------------------------------------audio接口---------------------------------------------*/
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            AppLogger.info(percent + "");
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            AppLogger.info("准备好了----》开始播放");
            // Playback starts only after asynchronous preparation, so the loading dialog stays up
            // until the audio is ready.
            mediaPlayer.start();
            broadcastPlay();
            loadingDialog.dismiss();
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            AppLogger.info("已经播放完录音");
            broadcastStop();
        }

        private void broadcastStop() {
            // Receivers listen on the action built from the activity's simple name. For example, a
            // playAt call from ReadActivity broadcasts to "com.ralrato.notifyReadActivity". Each
            // broadcast carries one boolean flag naming the event, plus the position.
            Intent broadcast = new Intent("com.ralrato.notify" + activityName);
            broadcast.putExtra("isStop", true);//播放完成
            broadcast.putExtra("currentPlayPosition", playPosition);
            sendBroadcast(broadcast);
        }

        private void broadcastPlay() {
            Intent broadcast = new Intent("com.ralrato.notify" + activityName);
            broadcast.putExtra("currentPlayPosition", playPosition);
            broadcast.putExtra("isPlay", true);//播放音频
            sendBroadcast(broadcast);
        }


        /**
         * 记录播放位置并播放指定地址的音频
         *
         * @param activity
         * @param url      音频地址
         */
        public void playAt(Activity activity,
                           String url, int playIndex) {
            playPosition = playIndex;
            activityName = activity.getClass().getSimpleName();
            AppLogger.warn("url---->" + url);
            loadingDialog = LoadingDialog.create(activity, "", false);
            loadingDialog.show();
            preparePlayer(url);

        }

        public void play(Activity activity, String url) {
            AppLogger.warn("url---->" + url);
            loadingDialog = LoadingDialog.create(activity, "", false);
            loadingDialog.show();
            preparePlayer(url);
        }

        /**
         * 重新创建播放器并异步准备指定地址的音频
         *
         * @param url 音频地址
         */
        private void preparePlayer(String url) {
            // Any previous player is reset and released before a new one is created, so at most
            // one track plays and its native resources are freed.
            if (mediaPlayer != null) {
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
                loadingDialog.dismiss();
            }
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnBufferingUpdateListener(this);
            // Returning true marks the error as handled, which stops MediaPlayer from calling
            // OnCompletion, so a failed track sends no stop broadcast.
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                    AppLogger.warn("");
                    ToastUtils.showToast("");
                    loadingDialog.dismiss();
                    return true;
                }
            });
        }

        public boolean isPlaying() {

            return mediaPlayer.isPlaying();

        }

        public void pause() {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
                broadcastPause();
            }
        }

        private void broadcastPause() {
            Intent broadcast = new Intent("com.ralrato.notify" + activityName);
            broadcast.putExtra("isPause", true);//播放暂停
            broadcast.putExtra("currentPlayPosition", playPosition);
            sendBroadcast(broadcast);
        }

        public void stop() {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        }

        public void resume() {
            mediaPlayer.start();
            broadcastStart();
        }

        private void broadcastStart() {
            Intent broadcast = new Intent("com.ralrato.notify" + activityName);
            broadcast.putExtra("isStart", true);//播放
            broadcast.putExtra("currentPlayPosition", playPosition);
            sendBroadcast(broadcast);
        }

        /**
         * Works on the player passed in, not the service's field. It returns true only when stop,
         * and release if doRelease is set, finish without throwing; it returns false for null or
         * for any exception.
         */
        public boolean releasePlayer(MediaPlayer mediaPlayer, boolean doRelease) {
            boolean hasStopped = false;
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.stop();
                    if (doRelease) {
                        mediaPlayer.release();
                    }
                    hasStopped = true;
                } catch (Exception e) {
                    // ignore
                }
            }
            return hasStopped;
        }

        public int getDuration() {
            return mediaPlayer.getDuration();
        }

        public int getCurrentPosition() {
            return mediaPlayer.getCurrentPosition();
        }


        /**
         * True before the first play request and after onDestroy, since only those leave the field
         * null.
         */
        public boolean isIdle() {
            return mediaPlayer == null;
        }

        public void playUrl(String path, int position) {
            preparePlayer(path);
        }

        public void seekTo(int progress) {
            mediaPlayer.seekTo(progress);

        }

        public MediaPlayer getPlayer() {
            return mediaPlayer;
        }
    }
}
