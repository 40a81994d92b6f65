/*
 * Stand-in for the Ximalaya SDK downloader's XmDownloadManager and its Builder (App.initTing builds
 * it with Builder(context)...create()). It records a task per track added, runs as many at a time as
 * the builder allows (first in first out, or newest first), writes each track's file into the save
 * folder step by step and reports waiting, start, progress, success, stop, failure and removal
 * through its callbacks and the request tracker, on the main thread. There is no audio server
 * here: a track's file is written with as many bytes as its declared size. Tracks are looked up in
 * the catalogue of the SDK stand-in; a paid track that is not bought is refused. Records are kept
 * in memory for the run.
 */
package com.ximalaya.ting.android.sdkdownloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.sdkdownloader.downloadutil.DownloadState;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IDoSomethingProgress;
import com.ximalaya.ting.android.sdkdownloader.downloadutil.IXmDownloadTrackCallBack;
import com.ximalaya.ting.android.sdkdownloader.exception.AddDownloadException;
import com.ximalaya.ting.android.sdkdownloader.http.RequestParams;
import com.ximalaya.ting.android.sdkdownloader.http.app.RequestTracker;
import com.ximalaya.ting.android.sdkdownloader.http.request.UriRequest;
import com.ximalaya.ting.android.sdkdownloader.model.XmDownloadAlbum;
import com.ximalaya.ting.android.sdkdownloader.task.Callback;
import com.ximalaya.ting.android.opensdk.datatrasfer.Catalog;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

public final class XmDownloadManager {
    /** Bytes written per progress step. */
    private static final int STEP_BYTES = 256 * 1024;

    private static XmDownloadManager instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Every record is lost when the process ends, while the SDK's downloader keeps its list of
     * downloads across runs.
     */
    private final Map<Long, Task> tasks = new LinkedHashMap<>();
    private final List<IXmDownloadTrackCallBack> listeners = new CopyOnWriteArrayList<>();
    private final int maxThreads;
    private final long maxSpace;
    private final boolean fifo;
    private final int maxRetry;
    private final int stepMillis;
    private final RequestTracker tracker;
    private final File saveDir;
    private long added;

    private static final class Task {
        final Track track;
        final long order;
        final RequestParams params;
        UriRequest request;
        DownloadState state;
        Runnable step;
        int retries;

        Task(Track track, long order) {
            this.track = track;
            this.order = order;
            this.params = new RequestParams("track/" + track.getDataId() + ".mp3");
        }
    }

    /** Settings of the download manager; create() makes it. */
    public static final class Builder {
        private final Context context;
        private int maxThreads = 1;
        private long maxSpace = Long.MAX_VALUE;
        private boolean fifo = true;
        private int maxRetry;
        private int stepMillis = 1000;
        private RequestTracker tracker;
        private String savePath;

        Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        /** downloads at a time */
        public Builder maxDownloadThread(int maxThreads) {
            this.maxThreads = Math.max(1, maxThreads);
            return this;
        }

        /** most bytes that the downloads may take */
        public Builder maxSpaceSize(long maxSpace) {
            this.maxSpace = maxSpace;
            return this;
        }

        /** connect time-out; no connection is made here */
        public Builder connectionTimeOut(int millis) {
            return this;
        }

        /** read time-out; no connection is made here */
        public Builder readTimeOut(int millis) {
            return this;
        }

        /** true: first added, first downloaded; false: newest first */
        public Builder fifo(boolean fifo) {
            this.fifo = fifo;
            return this;
        }

        /** retries of a failed write */
        public Builder maxRetryCount(int maxRetry) {
            this.maxRetry = maxRetry;
            return this;
        }

        /** longest time between two progress reports */
        public Builder progressCallBackMaxTimeSpan(int millis) {
            this.stepMillis = Math.max(1, millis);
            return this;
        }

        public Builder requestTracker(RequestTracker tracker) {
            this.tracker = tracker;
            return this;
        }

        /** the folder of the downloaded files */
        public Builder savePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        /** Makes the download manager that XmDownloadManager.getInstance() hands out. */
        public XmDownloadManager create() {
            File dir = savePath != null ? new File(savePath) : context.getExternalFilesDir("mp3");
            instance = new XmDownloadManager(this, dir);
            return instance;
        }
    }

    private XmDownloadManager(Builder builder, File saveDir) {
        maxThreads = builder.maxThreads;
        maxSpace = builder.maxSpace;
        fifo = builder.fifo;
        maxRetry = builder.maxRetry;
        stepMillis = builder.stepMillis;
        tracker = builder.tracker;
        this.saveDir = saveDir;
    }

    public static Builder Builder(Context context) {
        return new Builder(context);
    }

    /** The download manager; it must have been built first. */
    public static XmDownloadManager getInstance() {
        if (instance == null) throw new IllegalStateException("the download manager is not built yet");
        return instance;
    }

    public void addDownloadStatueListener(IXmDownloadTrackCallBack listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeDownloadStatueListener(IXmDownloadTrackCallBack listener) {
        listeners.remove(listener);
    }

    /** The state of a track's download (NOADD when it was never added). */
    public DownloadState getSingleTrackDownloadStatus(long trackId) {
        Task task = tasks.get(trackId);
        return task == null ? DownloadState.NOADD : task.state;
    }

    /** Adds one track; it starts in turn when start is true, else it waits stopped. */
    public void downloadSingleTrack(long trackId, boolean start, IDoSomethingProgress callback) {
        add(Collections.singletonList(trackId), start, callback);
    }

    /** Adds tracks, each starting in turn. */
    public void downloadTracks(List<Long> trackIds, IDoSomethingProgress callback) {
        add(new ArrayList<>(trackIds), true, callback);
    }

    /** Lets these tracks' stopped or failed downloads go on. */
    public void resumeDownloadTracks(List<Long> trackIds) {
        for (Long id : new ArrayList<>(trackIds)) {
            resumeDownloadSingleTrack(id);
        }
    }

    /** Stops a waiting or running download; its bytes so far are kept. */
    public void pauseDownloadSingleTrack(long trackId) {
        Task task = tasks.get(trackId);
        if (task == null || (task.state != DownloadState.WAITING
                && task.state != DownloadState.STARTED)) return;
        halt(task);
        setState(task, DownloadState.STOPPED);
        if (tracker != null && task.request != null) tracker.onCancelled(task.request);
        Track track = task.track;
        notifyListeners(l -> l.onCancelled(track, Callback.CancelReason.USER_CANCELLED));
        schedule();
    }

    /** Lets a stopped or failed download go on. */
    public void resumeDownloadSingleTrack(long trackId) {
        Task task = tasks.get(trackId);
        if (task == null || (task.state != DownloadState.STOPPED
                && task.state != DownloadState.ERROR)) return;
        task.retries = 0;
        waiting(task);
        schedule();
    }

    /** The albums with finished downloads (true) or with unfinished ones (false). */
    public List<XmDownloadAlbum> getDownloadAlbums(boolean finished) {
        Map<Long, List<Track>> byAlbum = new LinkedHashMap<>();
        for (Task task : tasks.values()) {
            if ((task.state == DownloadState.FINISHED) == finished) {
                byAlbum.computeIfAbsent(task.track.getAlbumId(), k -> new ArrayList<>()).add(task.track);
            }
        }
        List<XmDownloadAlbum> albums = new ArrayList<>();
        for (List<Track> list : byAlbum.values()) {
            Track first = list.get(0);
            albums.add(new XmDownloadAlbum(first.getAlbumId(), first.getAlbum().getAlbumTitle(), first.getAlbum().getCoverUrlLarge(), list.size()));
        }
        return albums;
    }

    /** An album's downloaded tracks, oldest first or newest first. */
    public List<Track> getDownloadTrackInAlbum(long albumId, boolean ascending) {
        List<Track> list = new ArrayList<>();
        for (Task task : tasks.values()) {
            if (task.track.getAlbumId() == albumId && task.state == DownloadState.FINISHED) {
                list.add(task.track);
            }
        }
        Comparator<Track> order = Comparator.comparing(Track::getCreatedAt).thenComparingLong(Track::getDataId);
        list.sort(ascending ? order : order.reversed());
        return list;
    }

    /** The room that the downloads take, in the given unit (1 B, 2 KB, 3 MB, 4 GB, other: fitting). */
    public String getHumanReadableDownloadOccupation(int unit) {
        long bytes = 0;
        for (Task task : tasks.values()) {
            bytes += task.track.getDownloadedSize();
        }
        String[] names = {"B", "KB", "MB", "GB"};
        int power = unit >= 1 && unit <= 4 ? unit - 1 : 0;
        if (unit < 1 || unit > 4) {
            while (power < 3 && bytes >= Math.pow(1024, power + 1)) power++;
        }
        return String.format(Locale.US, power == 0 ? "%.0f%s" : "%.2f%s", bytes / Math.pow(1024, power), names[power]);
    }

    /** Removes every unfinished download. */
    public void cancelAllDownloads(IDoSomethingProgress callback) {
        remove(task -> task.state != DownloadState.FINISHED, callback);
    }

    /** Removes every finished download. */
    public void clearAllDownloadedTracks(IDoSomethingProgress callback) {
        remove(task -> task.state == DownloadState.FINISHED, callback);
    }

    /** Removes an album's unfinished downloads. */
    public void cancelAlbumDownloads(long albumId, IDoSomethingProgress callback) {
        remove(task -> task.track.getAlbumId() == albumId && task.state != DownloadState.FINISHED, callback);
    }

    /** Removes an album's finished downloads. */
    public void clearDownloadedAlbum(long albumId, IDoSomethingProgress callback) {
        remove(task -> task.track.getAlbumId() == albumId && task.state == DownloadState.FINISHED, callback);
    }

    /** Removes these tracks' downloads. */
    public void removeDownloads(List<Long> trackIds, IDoSomethingProgress callback) {
        List<Long> ids = new ArrayList<>(trackIds);
        remove(task -> ids.contains(task.track.getDataId()), callback);
    }

    private void add(List<Long> trackIds, boolean start, IDoSomethingProgress callback) {
        List<Track> accepted = new ArrayList<>();
        long needed = 0;
        for (Long id : trackIds) {
            Task known = tasks.get(id);
            if (known != null) continue;
            Track track = Catalog.get().track(id);
            if (track == null) {
                refuse(callback, "track " + id + " not found");
                return;
            }
            if (!track.isCanDownload()) {
                refuse(callback, "track " + id + " must be bought before it is downloaded");
                return;
            }
            accepted.add(track);
            needed += track.getDownloadSize();
        }
        if (occupied() + needed > maxSpace) {
            refuse(callback, "not enough room for the downloads");
            return;
        }
        main.post(callback::begin);
        for (Track track : accepted) {
            Task task = new Task(track, added++);
            tasks.put(track.getDataId(), task);
            if (start) {
                waiting(task);
            } else {
                setState(task, DownloadState.STOPPED);
            }
        }
        main.post(callback::success);
        schedule();
    }

    private void refuse(IDoSomethingProgress callback, String why) {
        AddDownloadException error = new AddDownloadException(why);
        main.post(() -> callback.fail(error));
    }

    private void waiting(Task task) {
        setState(task, DownloadState.WAITING);
        if (tracker != null) tracker.onWaiting(task.params);
        Track track = task.track;
        notifyListeners(l -> l.onWaiting(track));
    }

    /** Starts waiting downloads while fewer than the allowed number run. */
    private void schedule() {
        int running = 0;
        for (Task task : tasks.values()) {
            if (task.state == DownloadState.STARTED) running++;
        }
        while (running < maxThreads) {
            Task next = null;
            for (Task task : tasks.values()) {
                if (task.state == DownloadState.WAITING
                        && (next == null || (fifo ? task.order < next.order : task.order > next.order))) {
                    next = task;
                }
            }
            if (next == null) return;
            begin(next);
            running++;
        }
    }

    private void begin(Task task) {
        setState(task, DownloadState.STARTED);
        // The request is made only for the tracker and nothing is sent, unlike the SDK's
        // downloader, which fetches the file over HTTP.
        task.request = new UriRequest(task.params);
        if (tracker != null) {
            tracker.onStart(task.params);
            tracker.onRequestCreated(task.request);
        }
        Track track = task.track;
        notifyListeners(l -> l.onStarted(track));
        task.step = () -> step(task);
        // Every step waits exactly stepMillis and writes STEP_BYTES, so the pace is fixed rather
        // than following the network as in the SDK. For example, a 1 MB track with the default
        // 1000 ms takes four steps: 256 KB each, finishing four seconds after it starts.
        main.postDelayed(task.step, stepMillis);
    }

    /** Writes the next part of the track's file and reports it. */
    private void step(Task task) {
        Track track = task.track;
        File file = file(track);
        long total = track.getDownloadSize();
        long done = track.getDownloadedSize();
        int length = (int) Math.min(STEP_BYTES, total - done);
        try {
            saveDir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(file, done > 0)) {
                // Only zero bytes of the step's length are written, not audio, whereas the SDK's
                // downloader saves the data it receives; the file gets just the track's declared
                // size.
                out.write(new byte[length]);
            }
        } catch (IOException e) {
            if (task.retries++ < maxRetry) {
                main.postDelayed(task.step, stepMillis);
                return;
            }
            setState(task, DownloadState.ERROR);
            if (tracker != null) {
                tracker.onError(task.request, e, false);
                tracker.onFinished(task.request);
            }
            notifyListeners(l -> l.onError(track, e));
            schedule();
            return;
        }
        long now = done + length;
        track.setDownloadedSize(now);
        notifyListeners(l -> l.onProgress(track, now, total));
        if (now < total) {
            main.postDelayed(task.step, stepMillis);
            return;
        }
        setState(task, DownloadState.FINISHED);
        if (tracker != null) {
            tracker.onSuccess(task.request, file);
            tracker.onFinished(task.request);
        }
        notifyListeners(l -> l.onSuccess(track));
        schedule();
    }

    private void remove(Predicate<Task> which, IDoSomethingProgress callback) {
        main.post(callback::begin);
        boolean any = false;
        for (Iterator<Task> it = tasks.values().iterator(); it.hasNext(); ) {
            Task task = it.next();
            if (!which.test(task)) continue;
            halt(task);
            file(task.track).delete();
            if (tracker != null && task.request != null) tracker.onRemoved(task.request);
            it.remove();
            any = true;
        }
        if (any) notifyListeners(IXmDownloadTrackCallBack::onRemoved);
        main.post(callback::success);
        schedule();
    }

    private void halt(Task task) {
        if (task.step != null) main.removeCallbacks(task.step);
    }

    private void setState(Task task, DownloadState state) {
        task.state = state;
        task.track.setDownloadStatus(state.value());
    }

    private long occupied() {
        long bytes = 0;
        for (Task task : tasks.values()) {
            bytes += task.track.getDownloadSize();
        }
        return bytes;
    }

    private File file(Track track) {
        return new File(saveDir, track.getDataId() + ".mp3");
    }

    private void notifyListeners(Consumer<IXmDownloadTrackCallBack> call) {
        main.post(() -> {
            for (IXmDownloadTrackCallBack listener : listeners) {
                call.accept(listener);
            }
        });
    }
}
