/*
 * Stand-in for the Ximalaya open SDK's XmPlayerManager (the vendor jar is served by no registry):
 * the audio player that the app's screens drive. It keeps the play list, the current sound, the
 * play mode and the state (the SDK's codes: 3 playing, 4 stopped, 5 paused), moves the position on
 * by the clock of the main looper and calls its status and connect listeners on the main thread.
 * There is no sound device here, so nothing is heard. A paid track that is not bought plays only
 * its free sample; without one it is refused with onError.
 */
package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl.PlayMode;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public final class XmPlayerManager {
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_STARTED = 3;
    private static final int STATE_STOPPED = 4;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_COMPLETED = 6;
    /** The position moves on and is reported once a second. */
    private static final int TICK_MS = 1000;

    /** Told when the player service is bound. */
    public interface IConnectListener {
        void onConnected();
    }

    private static XmPlayerManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IConnectListener> connectListeners = new CopyOnWriteArrayList<>();
    private final List<IXmPlayerStatusListener> statusListeners = new CopyOnWriteArrayList<>();
    private final List<Track> playList = new ArrayList<>();
    private final Random random = new Random();
    private final Runnable tick = this::tick;
    private boolean connected;
    private int index = -1;
    private int status = STATE_IDLE;
    /** milliseconds into the current sound */
    private int position;
    private PlayMode playMode = PlayMode.PLAY_MODEL_LIST;

    private XmPlayerManager() {
    }

    /**
     * The context is not used here; the SDK's manager binds its player service through it.
     */
    public static synchronized XmPlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new XmPlayerManager();
            // The player service lives in this process: it is bound when the manager is made, and
            // the connection is reported later on the main thread, as a service connection is.
            instance.main.post(instance::connect);
        }
        return instance;
    }

    private void connect() {
        connected = true;
        for (IConnectListener listener : connectListeners) {
            listener.onConnected();
        }
    }

    public boolean isConnected() {
        return connected;
    }

    public void addOnConnectedListerner(IConnectListener listener) {
        if (!connectListeners.contains(listener)) connectListeners.add(listener);
    }

    public void removeOnConnectedListerner(IConnectListener listener) {
        connectListeners.remove(listener);
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (!statusListeners.contains(listener)) statusListeners.add(listener);
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        statusListeners.remove(listener);
    }

    /** Replaces the play list and plays it from startIndex. */
    public void playList(List<Track> list, int startIndex) {
        playList.clear();
        playList.addAll(list);
        startAt(startIndex);
    }

    public void addTracksToPlayList(List<Track> list) {
        playList.addAll(list);
    }

    public List<Track> getPlayList() {
        return new ArrayList<>(playList);
    }

    /** Resumes a paused sound, or plays the current one again. */
    public void play() {
        if (status == STATE_PAUSED) {
            status = STATE_STARTED;
            notifyListeners(IXmPlayerStatusListener::onPlayStart);
            main.postDelayed(tick, TICK_MS);
        } else if (status != STATE_STARTED) {
            startAt(index);
        }
    }

    /** Plays the sound at index of the play list, unless it is already playing. */
    public void play(int index) {
        if (index == this.index && status == STATE_STARTED) return;
        startAt(index);
    }

    public void pause() {
        if (status != STATE_STARTED) return;
        main.removeCallbacks(tick);
        status = STATE_PAUSED;
        notifyListeners(IXmPlayerStatusListener::onPlayPause);
    }

    public void stop() {
        if (status != STATE_STARTED && status != STATE_PAUSED) return;
        main.removeCallbacks(tick);
        status = STATE_STOPPED;
        position = 0;
        notifyListeners(IXmPlayerStatusListener::onPlayStop);
    }

    public void playPre() {
        if (hasPreSound()) startAt(index - 1);
    }

    public void playNext() {
        if (playMode == PlayMode.PLAY_MODEL_RANDOM && !playList.isEmpty()) {
            startAt(random.nextInt(playList.size()));
        } else if (hasNextSound()) {
            startAt(index + 1);
        }
    }

    public boolean hasPreSound() {
        return index > 0 && index < playList.size();
    }

    public boolean hasNextSound() {
        return index >= 0 && index < playList.size() - 1;
    }

    /**
     * Only the position counter moves, and progress is reported at once; no audio is sought,
     * unlike the SDK's player, which seeks in the sound's stream. For example, 0.25 on a
     * 200-second track sets the position to 50000 ms.
     */
    public void seekToByPercent(float percent) {
        Track track = getTrack(index);
        if (track == null) return;
        int duration = duration(track);
        position = Math.max(0, Math.min(duration, (int) (percent * duration)));
        int at = position;
        notifyListeners(l -> l.onPlayProgress(at, duration));
    }

    public int getPlayerStatus() {
        return status;
    }

    public boolean isPlaying() {
        return status == STATE_STARTED;
    }

    public int getCurrentIndex() {
        return index;
    }

    public Track getTrack(int index) {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    public PlayableModel getCurrSound() {
        return getTrack(index);
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    private void startAt(int newIndex) {
        if (newIndex < 0 || newIndex >= playList.size()) return;
        main.removeCallbacks(tick);
        Track last = getTrack(index);
        Track track = playList.get(newIndex);
        index = newIndex;
        position = 0;
        if (last != track) {
            notifyListeners(l -> l.onSoundSwitch(last, track));
        }
        if (track.isPayTrack() && !track.isAuthorized() && track.getSampleDuration() <= 0) {
            status = STATE_ERROR;
            XmPlayerException error = new XmPlayerException("track " + track.getDataId() + " must be bought first");
            notifyListeners(l -> l.onError(error));
            return;
        }
        status = STATE_STARTED;
        // The sound counts as prepared at once, with nothing loaded. So this stub never calls the
        // listener's buffering callbacks, while the SDK's player reports buffering as it loads a
        // sound.
        notifyListeners(IXmPlayerStatusListener::onSoundPrepared);
        notifyListeners(IXmPlayerStatusListener::onPlayStart);
        main.postDelayed(tick, TICK_MS);
    }

    /** How long the sound plays: a paid track that is not bought plays its sample only. */
    private static int duration(Track track) {
        boolean sampleOnly = track.isPayTrack() && !track.isAuthorized();
        return (sampleOnly ? track.getSampleDuration() : track.getDuration()) * 1000;
    }

    private void tick() {
        Track track = getTrack(index);
        if (status != STATE_STARTED || track == null) return;
        int duration = duration(track);
        position = Math.min(duration, position + TICK_MS);
        int at = position;
        notifyListeners(l -> l.onPlayProgress(at, duration));
        if (position < duration) {
            main.postDelayed(tick, TICK_MS);
            return;
        }
        status = STATE_COMPLETED;
        notifyListeners(IXmPlayerStatusListener::onSoundPlayComplete);
        if (playMode == PlayMode.PLAY_MODEL_SINGLE_LOOP) {
            startAt(index);
        } else if (playMode == PlayMode.PLAY_MODEL_RANDOM) {
            startAt(random.nextInt(playList.size()));
        } else if (hasNextSound()) {
            startAt(index + 1);
        }
    }

    private void notifyListeners(Consumer<IXmPlayerStatusListener> call) {
        main.post(() -> {
            for (IXmPlayerStatusListener listener : statusListeners) {
                call.accept(listener);
            }
        });
    }
}
