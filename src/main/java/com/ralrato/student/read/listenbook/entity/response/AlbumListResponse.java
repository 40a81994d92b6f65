/*
 * Read-only page of album rows. No total is parsed, so the size of rows is the only count
 * available.
 */
package com.ralrato.student.read.listenbook.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of albums from /xmlyFM/fetchAlbumList or /xmlyFM/search. Each row carries the album's
 * Ximalaya id, its pay flag, and the user's own state: bought (isSelfAlbum) and collected.
 */
public class AlbumListResponse implements Serializable {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private int albumId;
        private String title;
        private String coverUrl;
        /**
         * A long, so large play counts are held without int overflow.
         */
        private long playCount;
        /**
         * 0 free, 1 paid.
         */
        private int isPaid;
        /**
         * 1 when the user bought the album.
         */
        private int isSelfAlbum;
        /**
         * 1 when the user collected the album.
         */
        private int collected;

        public int getAlbumId() {
            return albumId;
        }

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public long getPlayCount() {
            return playCount;
        }

        public int getIsPaid() {
            return isPaid;
        }

        public int getIsSelfAlbum() {
            return isSelfAlbum;
        }

        /**
         * No setter exists for collected or the other flags, so a row keeps its parsed state until
         * the page is fetched again.
         */
        public int getCollected() {
            return collected;
        }
    }
}
