/*
 * Holds one page of recordings, each with a name, creation time, length and address. Every field
 * is read-only except playState, so a row can also carry changing screen state next to its loaded
 * data.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's recordings.
 */
public class AudioListResponse implements Serializable {
    private int total;
    private List<RowsBean> rows;

    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private int id;
        private String name;
        /**
         * createtime stays a String, unlike the numeric time below; no parsing happens here.
         */
        private String createtime;
        private long time;
        private String recordUrl;
        /**
         * playState is the only mutable field.
         */
        private int playState;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCreatetime() {
            return createtime;
        }

        public long getTime() {
            return time;
        }

        public String getRecordUrl() {
            return recordUrl;
        }

        public int getPlayState() {
            return playState;
        }

        /**
         * This changes the shared row object itself, so every holder of the same row sees the new
         * value.
         */
        public void setPlayState(int playState) {
            this.playState = playState;
        }

    }

}
