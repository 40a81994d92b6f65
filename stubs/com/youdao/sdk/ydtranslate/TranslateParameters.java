/*
 * Stand-in for the missing part of the Youdao translation SDK (vendor jar, not on a registry):
 * the direction of a lookup, and whether the direction of a word or a line follows the script
 * of the query.
 */
package com.youdao.sdk.ydtranslate;

import com.youdao.sdk.app.Language;

public class TranslateParameters {
    private Language from = Language.ENGLISH;
    private Language to = Language.CHINESE;
    private boolean useAutoConvertWord;
    private boolean useAutoConvertLine;

    public Language getFrom() {
        return from;
    }

    public Language getTo() {
        return to;
    }

    public boolean isUseAutoConvertWord() {
        return useAutoConvertWord;
    }

    public boolean isUseAutoConvertLine() {
        return useAutoConvertLine;
    }

    /** The key of the dictionary of this direction, e.g. "zh-CHS-ja". */
    public String getTranslateType() {
        return from.getCode() + "-" + to.getCode();
    }

    public static class Builder {
        private final TranslateParameters p = new TranslateParameters();

        public Builder from(Language from) {
            p.from = from;
            return this;
        }

        public Builder to(Language to) {
            p.to = to;
            return this;
        }

        public Builder useAutoConvertWord(boolean auto) {
            p.useAutoConvertWord = auto;
            return this;
        }

        public Builder useAutoConvertLine(boolean auto) {
            p.useAutoConvertLine = auto;
            return this;
        }

        public TranslateParameters build() {
            return p;
        }
    }
}
