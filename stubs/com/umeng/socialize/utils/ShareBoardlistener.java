/*
 * Stand-in for Umeng share (com.umeng.umsdk:share-core, not served here): a click on the share
 * board; the platform is null for a button added with ShareAction.addButton.
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

public interface ShareBoardlistener {
    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media);
}
