/*
 * Wraps a downloaded album in a list row that reports a fixed view type through MultiItemEntity,
 * so a multi-type adapter can pick a row layout. The row also keeps a mutable expanded flag for
 * that album.
 */
package com.ralrato.student.user.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ximalaya.ting.android.sdkdownloader.model.XmDownloadAlbum;

public class MultiTypeItem implements MultiItemEntity {

    public static final int typeHeader = 1;
    public static final int typeContent = 2;
    public static final int typeFooter = 3;
    /**
     * These aliases share values with other constants (typeFooterAlt is 3, typeSection is 1,
     * typeSpacer is 2), so the adapter cannot tell them apart. Only four distinct types, 1 to 4,
     * exist.
     */
    public static final int typeFooterAlt = typeFooter;
    public static final int typeSection = typeHeader;
    public static final int typeExtra = 4;
    public static final int typeSpacer = typeContent;
    private int itemType;
    private XmDownloadAlbum album;
    private boolean expanded;


    public XmDownloadAlbum getAlbum() {
        return album;
    }

    public void setAlbum(XmDownloadAlbum album) {
        this.album = album;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * itemType has no setter, so a row's view type is fixed at construction, while the album and
     * expanded flag can change later.
     */
    public MultiTypeItem(int itemType, XmDownloadAlbum album, boolean expanded) {
        this.itemType = itemType;
        this.album = album;
        this.expanded = expanded;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
