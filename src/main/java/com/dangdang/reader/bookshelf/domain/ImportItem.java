/*
 * Pairs a candidate file, fixed at construction, with a selection flag that can change later.
 */
package com.dangdang.reader.bookshelf.domain;

import java.io.File;

/**
 * A file offered for import onto the shelf, and whether the reader chose it.
 */
public class ImportItem {
    public final File file;
    public boolean selected;

    public ImportItem(File file, boolean selected) {
        this.file = file;
        this.selected = selected;
    }
}
