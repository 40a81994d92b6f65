/*
 * Bound Android service that keeps the audio play mode and persists it in the private "audio"
 * SharedPreferences file under the key "play_mode". onCreate loads the saved mode, falling back to
 * MODE_SEQUENTIAL when nothing is stored. Clients get the AudioBinder from onBind and read or
 * change the mode through it. Each change is written back at once, so the next onCreate restores
 * it.
 */
package com.ralrato.student.read.listenbook.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ralrato.reader.base.logger.AppLog;
import com.ralrato.student.read.listenbook.localaudio.LocalAudio;

import java.util.ArrayList;

public class AudioService extends Service {

    /**
     * Play mode values kept under "play_mode"; setPlayMode stores whatever int it receives as is,
     * without checking it against these three.
     */
    public static final int MODE_SEQUENTIAL = 0;
    public static final int MODE_SINGLE_LOOP = 1;
    public static final int MODE_SHUFFLE = 2;

    public static final int ACTION_PLAY = 5;
    public static final int ACTION_PAUSE = 6;
    public static final int ACTION_NEXT = 7;

    private static final String TAG = "AudioService";
    private MediaPlayer mediaPlayer;
    private AudioBinder binder;
    private int playMode = MODE_SEQUENTIAL;
    private int currentIndex;
    private ArrayList<LocalAudio> playList;

    private SharedPreferences prefs;

    @Override
    public void onCreate() {
        super.onCreate();
        AppLog.debug(TAG, "首次创建服务");
        binder = new AudioBinder();

        prefs = getSharedPreferences("audio", MODE_PRIVATE);
        playMode = prefs.getInt("play_mode", MODE_SEQUENTIAL);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        AppLog.debug(TAG, "服务绑定");
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLog.debug(TAG, "onStartCommand");
        // A start intent without a "from" extra yields -1.
        int from = intent.getIntExtra("from", -1);


        switch (from) {

        }
        // START_NOT_STICKY means the system does not recreate the service after killing it unless
        // new start intents are pending.
        return START_NOT_STICKY;
    }

    public class AudioBinder extends Binder {
        private void sendNotifyBroadcast() {
            Intent intent = new Intent("com.student.notify");
            AudioService.this.sendBroadcast(intent);
        }

        public int getPlayMode() {
            return playMode;
        }

        public void setPlayMode(int playMode) {
            AudioService.this.playMode = playMode;
            // commit() writes synchronously, so the new mode is saved before setPlayMode returns.
            prefs.edit().putInt("play_mode", playMode).commit();
        }
    }


}
