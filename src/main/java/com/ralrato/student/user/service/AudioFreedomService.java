/*
 * Bound Android service that plays one audio URL at a time through a single MediaPlayer and
 * reports play, pause, start and stop as broadcasts. Clients bind, receive the FreedomPlayerBinder
 * from onBind, call playAudio to store the list position and action suffix, then use pause, start,
 * seekTo or stop. preparePlayer replaces any existing player and prepares it asynchronously;
 * onPrepared then starts playback, sends the play broadcast and closes the loading dialog. The
 * player, dialog, position and suffix are service fields shared by the binder's methods, and
 * onDestroy releases the player.
 */
package com.ralrato.student.user.service;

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

public class AudioFreedomService extends Service{

    /**
     * The binder is created in onCreate and returned to every bound client, so all clients drive
     * the same player. As an inner class it reads and writes the fields below.
     */
    private FreedomPlayerBinder binder;
    /**
     * 加载中对话框
     */
    private LoadingDialog loadingDialog;
    /**
     * 播放器
     */
    private MediaPlayer mediaPlayer;
    /**
     * This is the list position of the current item, sent in every broadcast as
     * currentPlayPosition. It stays -1 until playAudio sets it.
     */
    private int playPosition = -1;
    /**
     * The suffix is appended to the broadcast action. It is null until playAudio stores one, and
     * Java concatenation then puts the text null into the action.
     */
    private String notifySuffix;

    public AudioFreedomService() {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new FreedomPlayerBinder();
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
        // The native player is freed when the service ends, and the field is nulled so isReleased
        // reports true afterwards.
        if(null != mediaPlayer){
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    public class FreedomPlayerBinder extends Binder implements MediaPlayer.OnBufferingUpdateListener,
            MediaPlayer.OnCompletionListener,MediaPlayer.OnPreparedListener{
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            AppLogger.info(percent+"");
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            AppLogger.info("准备好了----》开始播放");
            // Playback starts as soon as preparation finishes. After that the play broadcast goes
            // out and the dialog opened by playAudio or loadAndPlay is closed.
            mediaPlayer.start();
            //发送开始播放广播
            sendPlayBroadcast();
            //隐藏加载中对话框
            if(null != loadingDialog) loadingDialog.dismiss();
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            AppLogger.info("已经播放完录音");
            // When playback reaches its natural end, an isStop broadcast is sent with the last
            // stored position.
            sendStopBroadcast();
        }

        /**
         * description: 发送播放完成广播
         */
        private void sendStopBroadcast() {
            // The action is the fixed prefix plus notifySuffix, so suffix A gives
            // com.ralrato.notifyA and receivers can filter on the suffix they registered.
            Intent intent = new Intent("com.ralrato.notify" + notifySuffix);
            intent.putExtra("isStop", true);
            intent.putExtra("currentPlayPosition", playPosition);
            sendBroadcast(intent);
        }

        /**
         * 播放录音广播说明
         */
        private void sendPlayBroadcast() {
            Intent intent = new Intent("com.ralrato.notify" + notifySuffix);
            intent.putExtra("currentPlayPosition", playPosition);
            intent.putExtra("isPlay", true);
            sendBroadcast(intent);
        }

        /**
         * description:播放录音
         * @params  position 播放的列表的position
         *          playUrl:录音的播放地址
         */
        public void playAudio(String suffix, Activity activity, String playUrl, int position){
            // Position and suffix must be stored before preparePlayer, because the broadcasts sent
            // from onPrepared and later calls read them.
            playPosition = position;
            notifySuffix = suffix;
            AppLogger.warn("url---->"+playUrl);
            loadingDialog = LoadingDialog.create(activity,"",false);//创建加载中对话框
            loadingDialog.show();
            preparePlayer(playUrl);
        }


        /**
         * This works like playAudio but keeps the previously stored position and suffix, so its
         * broadcasts reuse whatever was last set.
         */
        public void loadAndPlay(Activity activity, String playUrl){
            AppLogger.warn("url---->"+playUrl);
            loadingDialog = LoadingDialog.create(activity,"",false);//创建加载中对话框
            loadingDialog.show();
            preparePlayer(playUrl);
        }


        private void preparePlayer(String playUrl){
            // Any earlier player is reset and released first, so a new URL never plays on top of
            // the old one.
            if(null != mediaPlayer){
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            mediaPlayer = new MediaPlayer();
            try {
                //设置播放的地址
                mediaPlayer.setDataSource(playUrl);
                // prepareAsync returns at once. Playback begins later in onPrepared through the
                // listener attached below.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
                // If the data source cannot be set, the dialog is closed here because onPrepared
                // will not run to close it.
                if(null != loadingDialog) loadingDialog.dismiss();
            }
            //播放准备完成
            mediaPlayer.setOnPreparedListener(this);
            //播放完录音
            mediaPlayer.setOnCompletionListener(this);
            //缓冲
            mediaPlayer.setOnBufferingUpdateListener(this);
            //播放错误
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    AppLogger.warn("");
                    ToastUtils.showToast("");
                    //隐藏loading对话框
                    if(null != loadingDialog) loadingDialog.dismiss();
                    // Returning true marks the error as handled, so MediaPlayer does not go on to
                    // call onCompletion and no stop broadcast follows a failed load.
                    return true;
                }
            });
        }



        public boolean isPlaying() {
            return mediaPlayer.isPlaying();
        }


        /**
         * Pause and the later start each send their own broadcast, isPause and isStart, both
         * carrying the stored position.
         */
        public void pause() {
             mediaPlayer.pause();
             sendPauseBroadcast();
        }

        private void sendPauseBroadcast(){
            Intent intent = new Intent("com.ralrato.notify" + notifySuffix);
            intent.putExtra("isPause", true);
            intent.putExtra("currentPlayPosition", playPosition);
            sendBroadcast(intent);
        }



        /**
         * This stops without broadcasting and without releasing. The player must go through
         * preparePlayer again before it can play.
         */
        public void stop() {
            if(mediaPlayer != null){
                mediaPlayer.stop();
            }

        }


        public void start() {
            mediaPlayer.start();
            sendStartBroadcast();
        }

        private void sendStartBroadcast(){
            Intent intent = new Intent("com.ralrato.notify" + notifySuffix);
            intent.putExtra("isStart", true);
            intent.putExtra("currentPlayPosition", playPosition);
            sendBroadcast(intent);
        }


        /**
         * This acts on the player passed in, not the service field. It stops the player, releases
         * it only when release is true, and returns true only if the player was non-null and
         * neither call threw; any exception is swallowed and the result is false.
         */
        public boolean releasePlayer(MediaPlayer ppp, boolean release) {
            boolean isok = false;
            try{
                if(ppp != null){
                    ppp.stop();
                    if(release == true){
                        ppp.release();
                    }
                    isok = true;
                }
            }catch(Exception ex){
            }
            return isok;
        }



        public int getDuration() {
            return mediaPlayer.getDuration();
        }


        public int getCurrentPosition() {
            return mediaPlayer.getCurrentPosition();
        }



        /**
         * This is true only once onDestroy has nulled the field; preparePlayer nulls it only
         * briefly before assigning a new player.
         */
        public boolean isReleased() {
            return mediaPlayer==null;
        }

        /**
         * The default prepared listener is replaced so playback begins at a given second: second
         * 12 seeks to 12000 ms, then the normal onPrepared start and broadcast run.
         */
        public void playUrl(String playUrl, final int second) {
            preparePlayer(playUrl);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.seekTo(second * 1000);
                    FreedomPlayerBinder.this.onPrepared(mp);
                }
            });
        }

        /**
         * This takes milliseconds, unlike playUrl, which takes seconds.
         */
        public void seekTo(int duration) {
            mediaPlayer.seekTo(duration);
        }

        public MediaPlayer getMediaPlayer() {
            return mediaPlayer;
        }

    }
}
