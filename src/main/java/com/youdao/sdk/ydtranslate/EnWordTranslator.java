/*
 * Translates single words offline between Chinese and another language. Pairs with English use the
 * dictionary handled by DictParser, and other pairs use a DictionaryFile from the shared
 * lanPaserMap. Constructors and the four-argument init point DictParser and WordLemmatizer at a
 * directory, and both init variants load dictionaries on a new thread. The lookupNative methods
 * check input and authorization, call lookupSimple, and retry with WordLemmatizer lemmas when the
 * word itself is not found.
 */
package com.youdao.sdk.ydtranslate;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.youdao.dict.parser.YDLocalDictEntity;
import com.youdao.sdk.app.Auth;
import com.youdao.sdk.app.Language;
import com.youdao.sdk.app.Stats;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.ydofflinetranslate.other.DictionaryFile;
import com.youdao.sdk.ydofflinetranslate.other.DictLoaderTask;
import com.youdao.sdk.ydofflinetranslate.other.TranslateResultBuilder;
import com.youdao.sdk.ydofflinetranslate.other.WordConvertInitTask;
import com.youdao.sdk.ydofflinetranslate.other.WordLemmatizer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnWordTranslator {

    private static final String MT_STATS = "querysdk_lookup";

    public String dictFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Youdao/localdict/";
    /**
     * Set only by the Context constructor; when it is non-null, English lookups pass asset mode to
     * DictParser.lookUp.
     */
    public Context context;
    public boolean updateDict;

    /**
     * Init Parameter is update dict
     *
     * @param updateDict isUpdateDict or not
     */
    public void setUpdateDict(boolean updateDict) {
        this.updateDict = updateDict;
    }

    /**
     * Shared by all instances and keyed by getTranslateType(); lookupSimple treats a missing key
     * as a dictionary that has not been loaded.
     */
    public static Map<String, DictionaryFile> lanPaserMap = new HashMap<>();
    public static String[] dats = {"zhja.dat", "jazh.dat", "zhko.dat", "kozh.dat"};
    /**
     * Each entry joins a from-language code and a to-language code with a hyphen, e.g. the Chinese
     * code, "-", then the Japanese code.
     */
    public static String[] lans = {
            Language.CHINESE.getCode() + "-" + Language.JAPANESE.getCode(),
            Language.JAPANESE.getCode() + "-" + Language.CHINESE.getCode(),
            Language.CHINESE.getCode() + "-" + Language.KOREAN.getCode(),
            Language.KOREAN.getCode() + "-" + Language.CHINESE.getCode()
    };
    public static String[] tips = {"jazh dict ", "zhja dict ", "zhko dict ", "kozh dict "};

    public EnWordTranslator() {

    }

    /**
     * Init the OffLine DataFile
     *
     * @param context  Android Context
     * @param fileName Path of the dict data
     */
    public EnWordTranslator(Context context, String fileName) {
        this.context = context;
        // Passes fileName to DictParser as a raw path, unlike the String-only constructor, which
        // resolves it under external storage.
        DictParser.setDataFile(fileName, true);
        initOfflineLib(fileName);
    }

    public EnWordTranslator(String fileName) {
        // Both the lemmatizer and DictParser resolve fileName under external storage, so "dict"
        // becomes the external-storage path plus /dict.
        initOfflineLib(Environment.getExternalStorageDirectory()
                .getAbsolutePath()
                + "/" + fileName);
        DictParser.setDataFile(fileName, false);
    }

    /**
     * Init the OffLine DataFile
     *
     * @param filePath Absolute path of the dict data
     */
    public EnWordTranslator(String filePath, boolean absoulte) {
        initOfflineLib(filePath);
        DictParser.setAbsoultDataFile(filePath);
    }

    public static boolean isInited() {
        return DictParser.isInited();
    }

    private void initOfflineLib(String dictFilePath) {
        this.dictFilePath = dictFilePath;
        WordLemmatizer.setDictDir(dictFilePath);
    }

    /**
     * Get the Assets Model
     *
     * @param initListener English model Init Callback
     */
    public void init(final EnWordInitListener initListener, final boolean assertDict) {
        // Returns at once, and DictLoaderTask loads the dictionary on a new thread.
        new Thread(new DictLoaderTask(this, assertDict, initListener)).start();
    }

    /**
     * Get the offLine model
     *
     * @param initListener English model Init Callback
     * @param dictPath     Dict directory
     */
    public synchronized void init(EnWordInitListener initListener, String dictPath, WordConvert convert, boolean assertDict) {
        // dictFilePath is replaced for every direction, but only EN2CH also repoints the
        // lemmatizer and DictParser. The lock serializes concurrent calls on this instance, and
        // WordConvertInitTask does its work on a new thread.
        this.dictFilePath = dictPath;
        if (convert == WordConvert.EN2CH) {
            initOfflineLib(dictPath);
            DictParser.setAbsoultDataFile(dictPath);
        }
        new Thread(new WordConvertInitTask(this, convert, assertDict, dictPath, initListener)).start();
    }

    public interface EnWordInitListener {

        void success();

        void fail(TranslateErrorCode error);
    }

    /**
     * Translate the input with offLine Model
     *
     * @param input              The String wait to be translated
     * @param translateParamater Direction{@link Language}
     * @param listener           Translate callback
     */
    public void lookupNative(String input, TranslateParameters translateParamater, String jsonData, TranslateListener listener) {
        // The checks stop at the first failure and report through onError with jsonData. They run
        // in this order: empty input, more than 5000 characters, no Chinese side, then missing
        // authorization, so English to Japanese fails the third.
        if (TextUtils.isEmpty(input)) {
            listener.onError(TranslateErrorCode.INPUT_PARAM_ILLEGAL, jsonData);
            YouDaoLog.e("input is null");
            return;
        } else if (input.length() > 5000) {
            YouDaoLog.e("more than the maximum characters of queries.");
            listener.onError(TranslateErrorCode.TRANS_MAX_QUERY_LENGTH_ERROR, jsonData);
            return;
        } else if (!(translateParamater.getFrom().equals(Language.CHINESE) || translateParamater.getTo().equals(Language.CHINESE))) {
            listener.onError(TranslateErrorCode.INPUT_PARAM_ILLEGAL_NOT_SPPORT_LANG, jsonData);
            YouDaoLog.e("from or to must be one Chinese");
            return;
        }

        if (!Auth.isOfflineAuth()) {
            YouDaoLog.e("This application may be not init or authorized,please use YouDaoApplication init");
            listener.onError(TranslateErrorCode.INPUT_PARAM_ILLEGAL_KEY_INVALID, jsonData);
            return;
        }
        try {
            Translate translate = lookupSimple(input, translateParamater);
            boolean lemmaFound = false;

            // The lemma retry runs only for English sources. Each lemma that translates fires its
            // own onResult with the original input, so two matching lemmas give two callbacks.
            if (translate == null && translateParamater.getFrom() == Language.ENGLISH) {
                List<String> lemmas = WordLemmatizer.getInstance().lookupLemmas(input);
                if (lemmas.size() > 0) {
                    for (String lemma : lemmas) {
                        Translate lemmaTranslate = lookupSimple(lemma, translateParamater);
                        if (lemmaTranslate != null) {
                            listener.onResult(lemmaTranslate, input, jsonData);
                            lemmaFound = true;
                        }
                    }
                }
            }
            // UN_SPECIFIC_ERROR is sent only when neither the word nor any lemma matched.
            if (translate == null && !lemmaFound) {
                YouDaoLog.w("find no word");
                listener.onError(TranslateErrorCode.UN_SPECIFIC_ERROR, jsonData);
            } else if (translate != null) {
                listener.onResult(translate, input, jsonData);
            }

        } catch (Exception e) {
            // An exception thrown during the lookup is reported as UN_SPECIFIC_ERROR and counted
            // as a failed query.
            YouDaoLog.e("word translate unspecified error occured", e);
            listener.onError(TranslateErrorCode.UN_SPECIFIC_ERROR, jsonData);
            Stats.doOtherStatistics(MT_STATS, input, "failed", translateParamater.getFrom(), translateParamater.getTo());
        }
    }

    /**
     * Returns the result instead of calling a listener. It skips the length check, tries lemmas
     * for any source language and stops at the first lemma that translates. Exceptions are logged
     * and counted, and every failure returns null.
     */
    Translate lookupNative(String input, TranslateParameters translateParamater) {
        Translate translate = null;
        if (TextUtils.isEmpty(input)) {
            YouDaoLog.e("input is null");
            return null;
        } else if (!(translateParamater.getFrom().equals(Language.CHINESE) || translateParamater.getTo().equals(Language.CHINESE))) {
            return null;
        }

        if (!Auth.isOfflineAuth()) {
            return null;
        }
        try {
            translate = lookupSimple(input, translateParamater);
            if (translate == null) {
                List<String> lemmas = WordLemmatizer.getInstance().lookupLemmas(input);
                if (lemmas.size() > 0) {
                    for (String lemma : lemmas) {
                        translate = lookupSimple(lemma, translateParamater);
                        if (translate != null) {
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            YouDaoLog.e("word translate unspecified error occured", e);
            Stats.doOtherStatistics(MT_STATS, input, "failed", translateParamater.getFrom(), translateParamater.getTo());
        }
        if (translate == null) {
            YouDaoLog.w("find no word");
            return null;
        }
        return translate;
    }

    private Translate lookupSimple(String word, TranslateParameters p) {
        YDLocalDictEntity result;
        // Directions that touch English check isInited, which needs only yddict.idx to exist,
        // although DictParser.lookUp also requires a successful open. Other pairs, e.g. Chinese to
        // Japanese, parse the JSON from their registered DictionaryFile.
        if (p.getFrom() == Language.ENGLISH || p.getTo() == Language.ENGLISH) {
            if (!DictParser.isInited()) {
                YouDaoLog.e("Please init English dict first");
                return null;
            } else {
                YouDaoLog.d("English dict is ready");
            }
            YouDaoLog.d("start lookup in English dict");
            result = DictParser.lookUp(word, context != null);
        } else {
            DictionaryFile dictionaryFile = lanPaserMap.get(p.getTranslateType());
            if (dictionaryFile == null) {
                YouDaoLog.e("Please init " + p.getFrom() + " first");
                return null;
            }
            String string = dictionaryFile.lookup(word);
            result = YDLocalDictEntity.parseFromJSON(string, word);
        }
        // Only a result with at least one translation counts. Success is recorded under the
        // headword and failure under the queried word, and the early returns above record nothing.
        if (result != null && result.translations != null && result.translations.size() != 0) {
            Stats.doOtherStatistics(MT_STATS, result.word, "successed", p.getFrom(), p.getTo());
            return TranslateResultBuilder.fromDictEntity(result, p);
        } else {
            YouDaoLog.e("the word " + word + " is not exist");
            Stats.doOtherStatistics(MT_STATS, word, "failed", p.getFrom(), p.getTo());
            return null;
        }
    }

}
