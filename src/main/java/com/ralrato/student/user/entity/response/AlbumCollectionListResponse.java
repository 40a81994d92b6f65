/*
 * Holds one page of collected albums, each with an id, title and cover address. There are no
 * setters, so the values are set only when the object is built from data.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the audio albums the user collected.
 */
public class AlbumCollectionListResponse implements Serializable {
    /**
     * total is not derived from rows, and nothing here keeps the two equal.
     */
    private int total;
    /**
     * Returned as held, with no null guard, so an absent list reaches callers as null.
     */
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private int albumId;
        private String title;
        private String coverUrl;

        public int getAlbumId() {
            return albumId;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

    }

}
