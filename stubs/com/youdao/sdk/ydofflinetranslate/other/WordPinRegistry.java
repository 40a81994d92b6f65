/*
 * Stand-in for the missing part of the Youdao translation SDK (vendor jar, not on a registry):
 * the string test of the dictionary entity, and the words kept in WordCache whatever their age.
 * Nothing in this part of the SDK pins a word, so none is pinned.
 */
package com.youdao.sdk.ydofflinetranslate.other;

public class WordPinRegistry {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isPinned(String key) {
        return false;
    }
}
