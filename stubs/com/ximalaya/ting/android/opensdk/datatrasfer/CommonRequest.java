/*
 * Stand-in for the Ximalaya open SDK's CommonRequest (the vendor jar is served by no registry): the
 * app's key settings and the content requests that the app makes (categories, an album's tracks,
 * paid albums and tracks, bought status). Each request is answered from the catalogue data file
 * (Catalog) by filtering and paging, worked out off the main thread and delivered to its
 * IDataCallBack on the main thread, as the SDK does. Paid albums answer unpaid: the stand-in has
 * no payment, so nothing is ever bought.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.BatchAlbumList;
import com.ximalaya.ting.android.opensdk.model.category.CategoryList;
import com.ximalaya.ting.android.opensdk.model.pay.BoughtStatu;
import com.ximalaya.ting.android.opensdk.model.pay.BoughtStatuList;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CommonRequest {
    /** Error codes of the answers. */
    static final int ERROR_PARAM = 1;
    static final int ERROR_NOT_FOUND = 404;
    static final int ERROR_SERVER = 500;

    private static CommonRequest instance;
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "xm-request");
        t.setDaemon(true);
        return t;
    });

    private String appKey;
    private String packId;

    private CommonRequest() {
    }

    public static synchronized CommonRequest getInstanse() {
        if (instance == null) instance = new CommonRequest();
        return instance;
    }

    public void setAppkey(String appKey) {
        this.appKey = appKey;
    }

    public void setPackid(String packId) {
        this.packId = packId;
    }

    /** The SDK's start: answers come from the catalogue, which needs neither context nor secret. */
    public void init(Context context, String appSecret) {
    }

    public String getAppKey() {
        return appKey;
    }

    public String getPackId() {
        return packId;
    }

    /** Frees the catalogue held in memory; later requests read it again. */
    public static void release() {
        Catalog.unload();
    }

    /** All categories. */
    public static void getCategories(Map<String, String> params, IDataCallBack<CategoryList> callback) {
        // The params map is ignored here, so every call answers with all categories of the
        // catalogue, whereas the SDK sends the params with its request.
        run(callback, () -> new CategoryList(new ArrayList<>(Catalog.get().categories())));
    }

    /** One page of an album's tracks: album_id, sort (time_asc / time_desc), page, count. */
    public static void getTracks(Map<String, String> params, IDataCallBack<TrackList> callback) {
        run(callback, () -> trackPage(params, false));
    }

    /** One page of a paid album's tracks, with the same parameters as getTracks. */
    public static void getPaidTrackByAlbum(Map<String, String> params, IDataCallBack<TrackList> callback) {
        run(callback, () -> trackPage(params, true));
    }

    /** The paid albums among ids (comma separated). */
    public static void batchGetPaidAlbum(Map<String, String> params, IDataCallBack<BatchAlbumList> callback) {
        run(callback, () -> {
            List<Album> albums = new ArrayList<>();
            for (long id : ids(params)) {
                Album album = Catalog.get().album(id);
                if (album != null && album.isPaid()) albums.add(album);
            }
            return new BatchAlbumList(albums);
        });
    }

    /** Whether each album of ids (comma separated) is bought: never, as nothing can be paid here. */
    public static void getBoughtAlbumStatus(Map<String, String> params, IDataCallBack<BoughtStatuList> callback) {
        run(callback, () -> {
            List<BoughtStatu> list = new ArrayList<>();
            for (long id : ids(params)) {
                if (Catalog.get().album(id) == null) throw new RequestError(ERROR_NOT_FOUND, "album " + id + " not found");
                list.add(new BoughtStatu(id, false));
            }
            return new BoughtStatuList(list);
        });
    }

    private static TrackList trackPage(Map<String, String> params, boolean paidOnly) throws RequestError {
        long albumId = number(params, "album_id", -1);
        Album album = Catalog.get().album(albumId);
        if (album == null) throw new RequestError(ERROR_NOT_FOUND, "album " + albumId + " not found");
        if (paidOnly && !album.isPaid()) throw new RequestError(ERROR_PARAM, "album " + albumId + " is not paid");
        int page = (int) number(params, "page", 1);
        int count = (int) number(params, "count", 20);
        if (page < 1 || count < 1) throw new RequestError(ERROR_PARAM, "page and count must be positive");
        List<Track> tracks = Catalog.get().tracksOf(albumId);
        if ("time_desc".equals(params.get("sort")) || "desc".equals(params.get("sort"))) {
            Collections.reverse(tracks);
        }
        int total = tracks.size();
        int from = Math.min(total, (page - 1) * count);
        List<Track> items = new ArrayList<>(tracks.subList(from, Math.min(total, from + count)));
        return new TrackList(album.getId(), album.getAlbumTitle(), album.getAlbumIntro(), album.getCoverUrlLarge(),
                (total + count - 1) / count, total, page, items);
    }

    private static long number(Map<String, String> params, String key, long fallback) throws RequestError {
        String value = params == null ? null : params.get(key);
        if (value == null || value.trim().isEmpty()) {
            if (fallback >= 0) return fallback;
            throw new RequestError(ERROR_PARAM, "missing " + key);
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            throw new RequestError(ERROR_PARAM, "bad " + key + ": " + value);
        }
    }

    private static List<Long> ids(Map<String, String> params) throws RequestError {
        String value = params == null ? null : params.get("ids");
        if (value == null || value.trim().isEmpty()) throw new RequestError(ERROR_PARAM, "missing ids");
        List<Long> ids = new ArrayList<>();
        for (String part : value.split(",")) {
            try {
                ids.add(Long.parseLong(part.trim()));
            } catch (NumberFormatException e) {
                throw new RequestError(ERROR_PARAM, "bad id: " + part);
            }
        }
        return ids;
    }

    private interface Work<T> {
        T answer() throws RequestError;
    }

    private static final class RequestError extends Exception {
        final int code;

        RequestError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** While held, the answers wait (the tests start a screen so: its first frame before its data, as over a network). */
    private static volatile java.util.concurrent.CountDownLatch gate;

    public static void holdAnswers() {
        gate = new java.util.concurrent.CountDownLatch(1);
    }

    public static void releaseAnswers() {
        java.util.concurrent.CountDownLatch g = gate;
        gate = null;
        if (g != null) g.countDown();
    }

    private static <T> void run(IDataCallBack<T> callback, Work<T> work) {
        Handler main = new Handler(Looper.getMainLooper());
        WORKER.execute(() -> {
            try {
                java.util.concurrent.CountDownLatch g = gate;
                if (g != null) g.await(10, java.util.concurrent.TimeUnit.SECONDS);
                T result = work.answer();
                main.post(() -> callback.onSuccess(result));
            } catch (RequestError e) {
                main.post(() -> callback.onError(e.code, e.getMessage()));
            } catch (RuntimeException e) {
                main.post(() -> callback.onError(ERROR_SERVER, String.valueOf(e)));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
    }
}
