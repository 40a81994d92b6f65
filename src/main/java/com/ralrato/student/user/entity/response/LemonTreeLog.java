/*
 * Serializable page of log entries: an int total plus a list of LemonTreeLogItem rows, each row
 * holding two text fields, a round, a cycle and a creation time string.
 */
package com.ralrato.student.user.entity.response;

import java.io.Serializable;
import java.util.List;

public class LemonTreeLog implements Serializable {

    private int total;
    /**
     * Each element is an inner-class object tied to a LemonTreeLog, so under Java serialization
     * writing a row also writes its enclosing log.
     */
    private List<LemonTreeLogItem> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LemonTreeLogItem> getRows() {
        return rows;
    }

    /**
     * Stores the caller's list reference as-is; total is a separate value and is not derived from
     * the list size.
     */
    public void setRows(List<LemonTreeLogItem> rows) {
        this.rows = rows;
    }

    /**
     * This is a non-static inner class, so every instance needs an enclosing LemonTreeLog. It
     * implements Serializable itself.
     */
    public class LemonTreeLogItem implements Serializable {

        private String node;
        private String describe;
        private int round;
        private int cycle;
        /**
         * Stored as a String with no parsing; its accessors use a lowercase t, so callers must
         * match that spelling.
         */
        private String createtime;

        public String getNode() {
            return node;
        }

        public void setNode(String node) {
            this.node = node;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public int getRound() {
            return round;
        }

        public void setRound(int round) {
            this.round = round;
        }

        public int getCycle() {
            return cycle;
        }

        public void setCycle(int cycle) {
            this.cycle = cycle;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

    }
}
