/*
 * Stand-in for the missing part of the Youdao translation SDK (vendor jar, not on a registry):
 * one entry that the native dictionary parser (libdict-parser, not here) returns: the word and
 * its packed meanings, which DictParser unpacks.
 */
package com.youdao.sdk.ydtranslate;

public class SYDDictResult {
    private String strWord;
    private String strInterp;

    public String getStrWord() {
        return strWord;
    }

    public String getStrInterp() {
        return strInterp;
    }
}
