/*
 * Stand-in for the missing part of the Youdao translation SDK (vendor jar, not on a registry):
 * the result of one query: the languages, the line translations and the dictionary meanings.
 */
package com.youdao.sdk.ydtranslate;

import java.util.List;

public class Translate {
    private String query;
    private String from;
    private String to;
    private String le;
    private List<String> translations;
    private List<String> explains;

    public void setQuery(String query) {
        this.query = query;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setLe(String le) {
        this.le = le;
    }

    public List<String> getTranslations() {
        return translations;
    }

    public void setTranslations(List<String> translations) {
        this.translations = translations;
    }

    public List<String> getExplains() {
        return explains;
    }

    public void setExplains(List<String> explains) {
        this.explains = explains;
    }
}
