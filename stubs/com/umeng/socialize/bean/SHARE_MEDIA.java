/*
 * Stand-in for Umeng share (com.umeng.umsdk:share-core, not served here): the share platforms
 * that the app names.
 */
package com.umeng.socialize.bean;

/**
 * Lacks platforms such as SINA, so ordinals differ from Umeng's.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SMS, EMAIL, MORE, FLICKR, FOURSQUARE, TUMBLR, POCKET,
    PINTEREST, INSTAGRAM, GOOGLEPLUS, YNOTE, EVERNOTE
}
