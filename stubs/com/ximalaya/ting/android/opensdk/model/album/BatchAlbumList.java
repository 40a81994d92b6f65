/*
 * Stand-in for the Ximalaya open SDK's BatchAlbumList: the albums asked for by id.
 */
package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

public class BatchAlbumList {
    private final List<Album> albums;

    public BatchAlbumList(List<Album> albums) {
        this.albums = albums;
    }

    public List<Album> getAlbums() {
        return albums;
    }

    @Override
    public String toString() {
        return "BatchAlbumList{albums=" + albums.size() + "}";
    }
}
