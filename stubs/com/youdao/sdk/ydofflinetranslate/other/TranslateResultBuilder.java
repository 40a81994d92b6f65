/*
 * Stand-in for the missing part of the Youdao translation SDK (vendor jar, not on a registry):
 * makes a Translate from a dictionary entry or from a line that an engine translated.
 */
package com.youdao.sdk.ydofflinetranslate.other;

import com.youdao.dict.parser.YDLocalDictEntity;
import com.youdao.localtransengine.LanguageConvert;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateParameters;

import java.util.ArrayList;
import java.util.Collections;

public class TranslateResultBuilder {

    /** The entry's meanings become the explains. */
    public static Translate fromDictEntity(YDLocalDictEntity entity, TranslateParameters p) {
        Translate translate = new Translate();
        translate.setQuery(entity.word);
        translate.setFrom(p.getFrom().getCode());
        translate.setTo(p.getTo().getCode());
        translate.setLe(p.getFrom().getVoiceCode());
        translate.setExplains(new ArrayList<>(entity.translations));
        return translate;
    }

    /** The translated line becomes the one translation. */
    public static Translate build(String query, String result, LanguageConvert direction) {
        Translate translate = new Translate();
        translate.setQuery(query);
        translate.setFrom(direction.getFrom().getCode());
        translate.setTo(direction.getTo().getCode());
        translate.setLe(direction.getTo().getVoiceCode());
        translate.setTranslations(new ArrayList<>(Collections.singletonList(result)));
        return translate;
    }

    public static Translate fromNmtResult(String query, String result, LanguageConvert direction) {
        return build(query, result, direction);
    }
}
