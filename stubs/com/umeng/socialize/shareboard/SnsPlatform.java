/*
 * Stand-in for Umeng share (com.umeng.umsdk:share-core, not served here): one button of the
 * share board.
 */
package com.umeng.socialize.shareboard;

/**
 * Lacks Umeng's icon and platform fields.
 */
public class SnsPlatform {
    public String mShowWord;
    public String mKeyword;

    public SnsPlatform(String showWord, String keyword) {
        mShowWord = showWord;
        mKeyword = keyword;
    }
}
