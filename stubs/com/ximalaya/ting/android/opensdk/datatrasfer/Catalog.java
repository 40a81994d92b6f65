/*
 * Part of the stand-in for the Ximalaya open SDK: the content that the vendor's server would hold,
 * read from the data file catalog.json beside this package (categories, albums, tracks), and the
 * filtering and paging of the content requests. Nothing here is bought: the stand-in has no payment,
 * so a paid track is authorized only when it is one of the album's free tracks.
 */
package com.ximalaya.ting.android.opensdk.datatrasfer;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ximalaya.ting.android.opensdk.model.album.Album;
import com.ximalaya.ting.android.opensdk.model.album.SubordinatedAlbum;
import com.ximalaya.ting.android.opensdk.model.category.Category;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Catalog {
    private static final String FILE = "/com/ximalaya/ting/android/opensdk/catalog.json";
    private static Catalog loaded;

    private List<Category> categories;
    private List<Album> albums;
    @SerializedName("tracks")
    private List<Track> tracks;

    /** The catalogue, read from the data file on first use. */
    public static synchronized Catalog get() {
        if (loaded == null) {
            InputStream in = Catalog.class.getResourceAsStream(FILE);
            if (in == null) throw new IllegalStateException("missing " + FILE);
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                Catalog catalog = new Gson().fromJson(reader, Catalog.class);
                for (Album album : catalog.albums) {
                    album.setIncludeTrackCount(catalog.tracksOf(album.getId()).size());
                }
                for (Track track : catalog.tracks) {
                    Album album = catalog.album(track.getAlbumId());
                    track.setAlbum(new SubordinatedAlbum(album.getId(), album.getAlbumTitle(), album.getCoverUrlLarge()));
                    track.setAuthorized(!track.isPayTrack());
                    track.setAudition(track.isPayTrack());
                }
                loaded = catalog;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return loaded;
    }

    /** Drops the catalogue from memory; the next request reads it again. */
    static synchronized void unload() {
        loaded = null;
    }

    public List<Category> categories() {
        return categories;
    }

    public List<Album> albums() {
        return albums;
    }

    public Album album(long id) {
        for (Album album : albums) {
            if (album.getId() == id) return album;
        }
        return null;
    }

    public Track track(long id) {
        for (Track track : tracks) {
            if (track.getDataId() == id) return track.copy();
        }
        return null;
    }

    /** An album's tracks in the order of their release, oldest first, as copies. */
    public List<Track> tracksOf(long albumId) {
        List<Track> list = new ArrayList<>();
        for (Track track : tracks) {
            if (track.getAlbumId() == albumId) list.add(track.copy());
        }
        Collections.sort(list, Comparator.comparing(Track::getCreatedAt).thenComparingLong(Track::getDataId));
        return list;
    }
}
