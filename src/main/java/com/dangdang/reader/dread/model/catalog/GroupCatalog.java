/*
 * Catalog whose entries can be groups. Each GroupItem keeps a child list that callers fill through
 * getChildren, and the group opens at its own path.
 */
package com.dangdang.reader.dread.model.catalog;

import com.dangdang.reader.dread.model.ChapterProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of contents in groups: each group entry holds the entries under it.
 */
public class GroupCatalog extends ChapterProvider {

    /** A group entry: the file it opens at and its child entries. */
    public static class GroupItem extends ChapterItem {
        /**
         * Starts empty; getChildren returns this live list, so whatever is added shows at once in
         * getChildCount.
         */
        private final List<ChapterItem> children = new ArrayList<ChapterItem>();

        public List<ChapterItem> getChildren() {
            return children;
        }

        public int getChildCount() {
            return children.size();
        }

        /** The file the group opens at. */
        public String getSourceId() {
            return getPath();
        }
    }
}
