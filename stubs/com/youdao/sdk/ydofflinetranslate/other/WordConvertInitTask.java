/*
 * Stand-in for the missing part of the Youdao translation SDK (vendor jar, not on a registry):
 * loads the dictionary of one direction (WordConvert) on its own thread, as DictLoaderTask does
 * for all of them: the English one through DictParser, the others as DictionaryFile under their
 * direction's key; the outcome goes to the listener.
 */
package com.youdao.sdk.ydofflinetranslate.other;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.ydtranslate.DictParser;
import com.youdao.sdk.ydtranslate.EnWordTranslator;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.WordConvert;

import java.io.File;
import java.util.Arrays;

public class WordConvertInitTask implements Runnable {
    final EnWordTranslator translator;
    final WordConvert convert;
    final boolean fromAssets;
    final String dictPath;
    final EnWordTranslator.EnWordInitListener listener;

    public WordConvertInitTask(EnWordTranslator translator, WordConvert convert, boolean fromAssets,
                               String dictPath, EnWordTranslator.EnWordInitListener listener) {
        this.translator = translator;
        this.convert = convert;
        this.fromAssets = fromAssets;
        this.dictPath = dictPath;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            if (convert == WordConvert.EN2CH) {
                if (DictParser.init(fromAssets)) {
                    listener.success();
                } else {
                    listener.fail(TranslateErrorCode.UN_SPECIFIC_ERROR);
                }
                return;
            }
            int i = Arrays.asList(EnWordTranslator.dats).indexOf(convert.getCode());
            String path = dictPath + "/" + convert.getCode();
            DictionaryFile dictionaryFile;
            if (fromAssets) {
                if (translator.context == null) {
                    translator.context = YouDaoApplication.getApplicationContext();
                }
                dictionaryFile = new DictionaryFile(path, "", translator.context, translator.updateDict);
            } else if (new File(path).exists()) {
                dictionaryFile = new DictionaryFile(path, "");
            } else {
                YouDaoLog.e(EnWordTranslator.tips[i] + "file not found: " + path);
                listener.fail(TranslateErrorCode.UN_SPECIFIC_ERROR);
                return;
            }
            EnWordTranslator.lanPaserMap.put(EnWordTranslator.lans[i], dictionaryFile);
            YouDaoLog.d(EnWordTranslator.tips[i] + "init success");
            listener.success();
        } catch (Exception e) {
            YouDaoLog.e("error occurred", e);
            listener.fail(TranslateErrorCode.UN_SPECIFIC_ERROR);
        }
    }
}
