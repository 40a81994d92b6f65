/*
 * Holds string keys naming reader actions, including a book-change action and a TTS-uninstall
 * action.
 */
package com.dangdang.reader.dread.util;

public class ActionConstants
{
    public static final String TMP_PLEASE_MODIFY = "tmp.please.modify";

    /**
     * 换书的action
     * */
    public static final String ACTION_CHANGE_BOOK = "read.action.changebook";

    /**
     * TTS卸载的action
     * */
    public static final String ACTION_TTS_UNINSTALL    = "read.action.tts.uninstall";
}
