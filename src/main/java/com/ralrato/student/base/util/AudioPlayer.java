/*
 * Plays one audio source at a time through a lazily created singleton that owns a single
 * MediaPlayer. play() stops any current playback, then starts a worker thread that sets the data
 * source and, while holding the instance lock, installs the player and starts asynchronous
 * preparation; onPrepared starts playback if shouldPlay is still true, and onCompletion forwards
 * to the listener passed to the latest play(). The prepareThread field works as a token: stop()
 * clears it, so a worker that is no longer the current one releases its own player instead of
 * installing it. If the source cannot be set, the current listener is told through onComplete on
 * the main thread.
 */
package com.ralrato.student.base.util;

import android.media.MediaPlayer;

import com.ralrato.reader.base.util.MainHandler;
import com.ralrato.student.base.listener.LoadStateListener;

import java.io.IOException;

/**
 * 音频播放工具类
 */
public class AudioPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    private static AudioPlayer instance = null;
    private MediaPlayer mediaPlayer = null;
    private Thread prepareThread;
    /**
     * Set to false by stop() and back to true by play(), so a preparation that finishes after
     * stop() does not start playback.
     */
    private boolean shouldPlay = true;
    /**
     * Replaced on every play(); the most recent caller's listener gets both normal completion and
     * source-failure notifications.
     */
    private LoadStateListener completionListener;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            synchronized (AudioPlayer.class) {
                if (instance == null) {
                    instance = new AudioPlayer();
                }
            }
        }
        return instance;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Synchronized together with stop() and the worker's locked blocks, so changing prepareThread
     * and mediaPlayer never interleaves with a worker installing its player.
     */
    public synchronized void play(final String path, LoadStateListener completionListener) {
        //设置播放完成监听器
        this.completionListener = completionListener;
        //停止当前正在播放的音频
        stop();
        shouldPlay = true;
        //开启子线程，准备音频资源
        if (prepareThread == null) {
            // stop() has just set prepareThread to null, so each play() call creates and starts a
            // new worker.
            prepareThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    MediaPlayer player = new MediaPlayer();
                    try {
                        // Runs outside the lock because it may block; this is why the worker
                        // checks afterwards whether it is still current.
                        player.setDataSource(path);
                        synchronized (AudioPlayer.this) {
                            // A later stop() or play() has replaced or cleared prepareThread, so
                            // this worker is stale and drops its player instead of overwriting the
                            // current one.
                            if (prepareThread != Thread.currentThread()) {
                                player.release();
                                return;
                            }
                            mediaPlayer = player;
                            mediaPlayer.prepareAsync();//异步预加载
                            //设置预加载成功监听器，预加载成功后start音频
                            mediaPlayer.setOnPreparedListener(AudioPlayer.this);
                            //设置播放完成监听器
                            mediaPlayer.setOnCompletionListener(AudioPlayer.this);
                            mediaPlayer.setOnErrorListener(AudioPlayer.this);
                        }
                    } catch (IOException e) {
                        player.release();
                        final LoadStateListener listener;
                        synchronized (AudioPlayer.this) {
                            // Only the listener of the play() this worker serves is told, and on
                            // the main thread, as it updates views.
                            listener = prepareThread == Thread.currentThread() ? AudioPlayer.this.completionListener : null;
                        }
                        if (listener != null) {
                            MainHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onComplete();
                                }
                            });
                        }
                    }

                }
            });
            prepareThread.start();
        }
    }


    /**
     * 暂停播放
     */
    public void pause() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    /**
     * 停止播放音频并销毁实例
     */
    public synchronized void stop() {
        // Clearing the flag first means a pending onPrepared on a player that is still installed
        // will not start it.
        shouldPlay = false;
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // The player is released whether or not it was playing, so a stopped player is never
            // reused; each play() builds a new one.
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (prepareThread != null) {
            // The worker shown never checks its interrupt flag; what stops it is the identity
            // check against the nulled field.
            prepareThread.interrupt();
            prepareThread = null;
        }
    }

    //继续播放
    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    //播放完成
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Reports to whichever listener was set by the latest play(), not necessarily the one that
        // started this player.
        completionListener.onComplete();
    }

    //预加载完成时候自动开始播放
    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts the field's player rather than the mp argument; these are the same only while no
        // newer play() has replaced it.
        if (shouldPlay)
            mediaPlayer.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AppLogger.error("onError-----");
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion, and the listener is not notified of playback errors.
        return true;
    }
}
