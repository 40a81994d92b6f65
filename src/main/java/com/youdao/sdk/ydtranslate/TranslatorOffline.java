/*
 * Runs offline Chinese–English lookups by combining a word-dictionary result from the
 * enWordTranslator field with a whole-sentence result from the offline line engine, then reports
 * the merged Translate through a TranslateListener. The word side is prepared by initWordDict or
 * initWordDictWithWordConvert. The sentence side is prepared by initLineDict, which sets the
 * isLineOfflineInit flag that the lookups check before calling the engine. lookupNative and
 * lookupNativeWithList each follow the same order: validate the input, query the dictionary,
 * adjust the language direction, overlay the sentence translation, apply the echo rules, and then
 * choose between an error and a result. Because getUseN returns false, every getUseN branch in
 * this class goes to OfflineTranslator.
 */
package com.youdao.sdk.ydtranslate;

import android.Manifest;

import com.youdao.localtransengine.LanguageConvert;
import com.youdao.localtransengine.TransEngine;
import com.youdao.sdk.app.Auth;
import com.youdao.sdk.app.Language;
import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.AndroidUtils;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.ydofflinetranslate.other.OfflineTranslator;

import java.util.ArrayList;
import java.util.List;

/**
 * 有道离线翻译功能管理类
 * <p>使用离线翻译功能前，需先使用{@link com.youdao.sdk.app.YouDaoApplication}完成初始化，之后才能使用该类的翻译功能</p>
 */
public class TranslatorOffline {

    /**
     * 初始化标识
     */
    private boolean isLineOfflineInit;
    /**
     * 词典查询类
     */
    private EnWordTranslator enWordTranslator;

    /**
     * 是否使用N翻译
     */
    public boolean getUseN() {
        // Fixed at false, so initLineDict, isLineInited, both lookups and close all take their
        // OfflineTranslator branch rather than EnLineNMTTranslator.
        return false;
    }

    /**
     * 初始化有道离线词典
     * <p>初始化结果通过{@link EnWordTranslator.EnWordInitListener}回调</p>
     *
     * @param englishDatasPathDir     有道离线词典数据文件夹路径
     * @param needInitJaKo            为true时使用应用Context创建词典查询对象
     * @param enWordOfflineInitListener 离线词典初始化结果回调
     */
    public void initWordDict(String englishDatasPathDir,boolean needInitJaKo, EnWordTranslator.EnWordInitListener enWordOfflineInitListener) {
        // On denial, the listener gets STORAGE_PERMISSION_ERROR and the existing enWordTranslator
        // is left untouched.
        if (!AndroidUtils.isPermissionGranted(YouDaoApplication.getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            enWordOfflineInitListener.fail(TranslateErrorCode.STORAGE_PERMISSION_ERROR);
            YouDaoLog.e("Init failed, storage permission request.");
        } else {
            // needInitJaKo picks the constructor: the application-Context one when true, and the
            // path-plus-true one otherwise. The same flag is also passed to init.
            if (needInitJaKo){
                // Each successful call replaces any earlier translator, discarding dictionaries
                // loaded by previous init calls.
                enWordTranslator=new EnWordTranslator(YouDaoApplication.getApplicationContext(),englishDatasPathDir);
            }else {
                enWordTranslator=new EnWordTranslator(englishDatasPathDir,true);
            }
            // Success or failure of loading reaches the caller only through this listener. A
            // lookup made before it succeeds may still find a non-null enWordTranslator.
            enWordTranslator.init(enWordOfflineInitListener,needInitJaKo);
        }
    }

    /**
     * 单独对词典进行初始化
     * @param wordDir 词典目录
     * @param needInitJaKo 是否需要初始化日韩词典
     * @param wordConvertEnums 需要初始化的词典（可使用WordConvert.getName()获得名称）
     * @param englishWordInitListener 初始化回调
     */
    public synchronized void initWordDictWithWordConvert(String wordDir,boolean needInitJaKo,WordConvert wordConvertEnums, EnWordTranslator.EnWordInitListener englishWordInitListener){
        if (!AndroidUtils.isPermissionGranted(YouDaoApplication.getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            englishWordInitListener.fail(TranslateErrorCode.STORAGE_PERMISSION_ERROR);
            YouDaoLog.e("Init failed, storage permission request.");
        } else {
            // Unlike initWordDict, an existing translator is reused, so repeated calls with
            // different WordConvert values all go to one object.
            if (enWordTranslator==null){//单个词典对象
                enWordTranslator = new EnWordTranslator();
            }
            enWordTranslator.init(englishWordInitListener,wordDir,wordConvertEnums,needInitJaKo);
        }
    }

    /**
     * 初始化整句翻译数据目录
     * @param lineDatasPathDir     有道离线翻译数据文件夹路径
     */
    public synchronized void initLineDict( String lineDatasPathDir){
        // On denial this only logs; no callback exists, and isLineOfflineInit keeps its previous
        // value.
        if (!AndroidUtils.isPermissionGranted(YouDaoApplication.getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            YouDaoLog.e("Init failed, storage permission request.");
        } else {
            if(getUseN()){
                EnLineNMTTranslator.initAbsoultDictPath(lineDatasPathDir);
            }else {
                OfflineTranslator.setEngineDir(lineDatasPathDir);
            }
            // The same permission is checked again after the directory is set. The flag becomes
            // true only when the check passes, and nothing in this class resets it to false.
            if (!AndroidUtils.isPermissionGranted(YouDaoApplication.getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                YouDaoLog.e("Init failed, storage permission request.");
            } else {
                isLineOfflineInit = true;
            }
        }
    }

    /**
     * 判断词典是否初始化完成
     */
    public static boolean isWordInited(){
        // Static and independent of any instance; it reflects DictParser state, not the
        // enWordTranslator field.
        return DictParser.isInited();
    }

    /**
     * 判断整句翻译引擎是否就绪
     */
    public boolean isLineInited(){
        // Reports actual engine readiness, which can differ from isLineOfflineInit; that flag only
        // records that a directory was handed over.
        if (getUseN()){
            return EnLineNMTTranslator.isLineInited();
        }else {
            return OfflineTranslator.isEngineReady();
        }
    }

    /**
     * 有道离线本地查询
     * <p>初始化成功后，可以通过源语言语种、目标语言语种以及查询内容进行离线查询</p>
     *
     * @param query                  要查询的内容
     * @param translateParameters    源语言语种、目标语言语种
     * @param content                查询添加的标识，结果回调中会原样返回
     * @param translateListener      离线发送结果回调接口
     */
    public synchronized void lookupNative(String query, TranslateParameters translateParameters, String content, TranslateListener translateListener) {
        // With no listener there is nowhere to report, so the call just logs and returns.
        if (translateListener == null) {
            YouDaoLog.e("translate result callback is null listener!");
        } else if (null == query || query.length() == 0) {
            translateListener.onError(TranslateErrorCode.INPUT_PARAM_ILLEGAL, content);
            YouDaoLog.e("input is null");
        } else if (query.length() > TransEngine.maxInputLength) {
            YouDaoLog.e("more than the maximum characters of queries.");
            translateListener.onError(TranslateErrorCode.TRANS_MAX_QUERY_LENGTH_ERROR, content);
        } else if (!translateParameters.getFrom().equals(Language.CHINESE)
                && !translateParameters.getTo().equals(Language.CHINESE)) {
            // Reached when neither side is Chinese, e.g. Japanese to English; only pairs with
            // Chinese on one side are served.
            translateListener.onError(TranslateErrorCode.INPUT_PARAM_ILLEGAL_NOT_SPPORT_LANG, content);
            YouDaoLog.e("from or to must be one Chinese");
        } else if (!Auth.isOfflineAuth()) {
            YouDaoLog.e("This application may be not init or authorized,please use YouDaoApplication init");
            translateListener.onError(TranslateErrorCode.INPUT_PARAM_ILLEGAL_KEY_INVALID, content);
        } else {
            // Unlike the batch method, authorization is checked before storage permission here, so
            // an unauthorized app without permission gets the key error.
            if (!AndroidUtils.isPermissionGranted(YouDaoApplication.getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                translateListener.onError(TranslateErrorCode.STORAGE_PERMISSION_ERROR, content);
                YouDaoLog.e("lookup failed, storage permission request.");
            } else {
                // Stays null when neither word-init method has been called, and the sentence
                // engine then supplies the whole result.
                Translate resultTranslate = null;
                if (enWordTranslator!=null) {
                    resultTranslate = enWordTranslator.lookupNative(query,translateParameters);
                }

                //词典结果的语言方向处理
                if (!translateParameters.isUseAutoConvertWord()) {
                    boolean enflag = false;
                    boolean cnflag = false;
                    if (translateParameters.getTo().equals(Language.ENGLISH) && TransEngine.isEnglishText(query)) {
                        enflag = true;
                    } else if (translateParameters.getTo().equals(Language.CHINESE) && TransEngine.containsChinese(query) && translateParameters.getFrom().equals(Language.ENGLISH)) {
                        cnflag = true;
                    }
                    if (enflag) {
                        List<String> explains = new ArrayList<String>();
                        explains.add(query);
                        if (resultTranslate != null) {
                            resultTranslate.setExplains(explains);
                            resultTranslate.setFrom(Language.ENGLISH.getCode());
                            resultTranslate.setTo(Language.ENGLISH.getCode());
                            resultTranslate.setLe(Language.ENGLISH.getVoiceCode());
                        }
                    } else if (cnflag) {
                        List<String> explains = new ArrayList<String>();
                        explains.add(query);
                        if (resultTranslate != null) {
                            resultTranslate.setExplains(explains);
                            resultTranslate.setFrom(Language.CHINESE.getCode());
                            resultTranslate.setTo(Language.CHINESE.getCode());
                            resultTranslate.setLe(Language.ENGLISH.getVoiceCode());
                        }
                    }
                } else {
                    // Automatic mode with English on either side labels the direction by the text:
                    // English text becomes English→Chinese, and anything else becomes
                    // Chinese→English. The batch method decides with containsChinese instead, so
                    // text that is neither maps differently there.
                    if (translateParameters.getTo().equals(Language.ENGLISH)
                            || translateParameters.getFrom().equals(Language.ENGLISH)) {
                        if (TransEngine.isEnglishText(query)) {
                            if (resultTranslate != null) {
                                resultTranslate.setFrom(Language.ENGLISH.getCode());
                                resultTranslate.setTo(Language.CHINESE.getCode());
                                resultTranslate.setLe(Language.ENGLISH.getVoiceCode());
                            }
                        } else {
                            if (resultTranslate != null) {
                                resultTranslate.setTo(Language.ENGLISH.getCode());
                                resultTranslate.setFrom(Language.CHINESE.getCode());
                                resultTranslate.setLe(Language.ENGLISH.getVoiceCode());
                            }
                        }
                    }
                }
                //整句翻译
                if (isLineOfflineInit) {
                    // May yield null for an unsupported pair, which skips the sentence step at the
                    // null check below.
                    LanguageConvert languageConvert = LanguageConvert.getLanguageConvert(translateParameters.getFrom(), translateParameters.getTo());
                    // Automatic line conversion replaces the requested pair with AUTO whenever
                    // English is on either side, so the text alone decides the direction.
                    if (translateParameters.isUseAutoConvertLine()&&(translateParameters.getTo().equals(Language.ENGLISH) || translateParameters.getFrom().equals(Language.ENGLISH))) {
                        languageConvert = LanguageConvert.AUTO;
                    }

                    //自动识别中英文
                    if (languageConvert == LanguageConvert.AUTO) {
                        boolean isEng = TransEngine.isEnglishText(query);
                        boolean isZh = TransEngine.containsChinese(query);
                        if (isEng) {
                            languageConvert = LanguageConvert.EN2CH;
                        } else if (isZh) {
                            languageConvert = LanguageConvert.CH2EN;
                        }
                    }
                    if (languageConvert != null) {
                        Translate lineTranslate ;
                        // Any exception is logged and swallowed, so the dictionary result, if any,
                        // is still reported.
                        try {
                            if (getUseN()) {
                                lineTranslate = EnLineNMTTranslator.lookup(query, languageConvert);
                            } else {
                                lineTranslate = OfflineTranslator.translateOffline(query, languageConvert);
                            }
                            // With no dictionary result, the sentence result is used as-is, and
                            // its labels come from the resolved conversion, e.g. EN2CH gives from
                            // English, to Chinese, le Chinese voice code.
                            if (resultTranslate == null) {
                                resultTranslate = lineTranslate;
                                if (lineTranslate != null) {
                                    resultTranslate.setFrom(languageConvert.getFrom().getCode());
                                    resultTranslate.setTo(languageConvert.getTo().getCode());
                                    resultTranslate.setLe(languageConvert.getTo().getVoiceCode());
                                }
                            } else {
                                // With a dictionary result, only its translations are overwritten;
                                // explains and direction labels from the dictionary stay.
                                if (lineTranslate != null) {
                                    resultTranslate.setTranslations(lineTranslate.getTranslations());
                                }
                            }
                        } catch (Exception e) {
                            YouDaoLog.e("line translate unspecified error occured", e);
                        }
                    }
                }
                // With automatic line conversion off, an empty Translate is created when nothing
                // was found. Its le gets the target language code rather than a voice code. The
                // echo cases then overwrite any sentence translation with the query itself. E.g.
                // English→Chinese with query "你好" yields translations ["你好"].
                if (!translateParameters.isUseAutoConvertLine()) {
                    boolean enflag = false;
                    boolean cnflag = false;
                    if (translateParameters.getTo().equals(Language.ENGLISH) && TransEngine.isEnglishText(query)) {
                        enflag = true;
                    } else if (translateParameters.getTo().equals(Language.CHINESE) && TransEngine.containsChinese(query) && translateParameters.getFrom().equals(Language.ENGLISH)) {
                        cnflag = true;
                    }
                    if (resultTranslate == null) {
                        resultTranslate = new Translate();
                        resultTranslate.setFrom(translateParameters.getFrom().getCode());
                        resultTranslate.setTo(translateParameters.getTo().getCode());
                        resultTranslate.setLe(translateParameters.getTo().getCode());
                        resultTranslate.setQuery(query);
                    }
                    if (enflag || cnflag) {
                        List<String> translations = new ArrayList<String>();
                        translations.add(query);
                        resultTranslate.setTranslations(translations);
                    }
                }
                // A Translate created just above without an echo has neither translations nor
                // explains, so it also ends here as UN_SPECIFIC_ERROR.
                if (resultTranslate == null || (resultTranslate.getTranslations() == null && resultTranslate.getExplains() == null)) {
                    translateListener.onError(TranslateErrorCode.UN_SPECIFIC_ERROR, content);
                } else {
                    translateListener.onResult(resultTranslate, query, content);
                }
            }
        }
    }


    /**
     * 有道离线本地查询List文字
     * <p>初始化成功后，可以通过源语言语种、目标语言语种以及查询内容进行离线查询</p>
     *
     * @param queries                要查询的内容集合
     * @param translateParameters    查询参数列表，要和查询数量对应一致
     * @param content                查询添加的标识，结果回调中会原样返回
     * @param translateListener      离线发送结果回调接口
     */
    public synchronized void lookupNativeWithList(List<String> queries, List<TranslateParameters> translateParameters, String content, TranslateListener translateListener) {
        // Checks up to the permission test reject the whole batch with one error and no per-item
        // lists.
        if (translateListener == null) {
            YouDaoLog.e("translate result callback is null listener!");
        } else if (null == queries || queries.size() == 0) {
            translateListener.onError(TranslateErrorCode.INPUT_PARAM_ILLEGAL, content);
            YouDaoLog.e("input is null");
        } else if (hasOverlongQuery(queries)) {
            YouDaoLog.e("more than the maximum characters of queries.");
            translateListener.onError(TranslateErrorCode.TRANS_MAX_QUERY_LENGTH_ERROR, content);
        } else if(translateParameters==null||queries.size()!=translateParameters.size()){
            YouDaoLog.e("words size is not equal parameter size.");
            translateListener.onError(TranslateErrorCode.JSON_PARSE_PARAMETER_ERROR, content);
        } else {
            // Permission is tested before authorization, the reverse of lookupNative.
            if (!AndroidUtils.isPermissionGranted(YouDaoApplication.getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                translateListener.onError(TranslateErrorCode.STORAGE_PERMISSION_ERROR, content);
                YouDaoLog.e("lookup failed, storage permission request.");
            } else if (!Auth.isOfflineAuth()) {
                YouDaoLog.e("This application may be not init or authorized,please use YouDaoApplication init");
                translateListener.onError(TranslateErrorCode.INPUT_PARAM_ILLEGAL_KEY_INVALID, content);
            } else {
                // Both lists grow in step with queries. For each index, a result is paired with a
                // null error code, and a failed item is paired with a null result.
                List<Translate> resultTranslates=new ArrayList<>();
                List<TranslateErrorCode> errorCodes=new ArrayList<>();
                for (int i = 0; i <queries.size() ; i++) {
                    String query= queries.get(i);
                    TranslateParameters translateParameter=translateParameters.get(i);
                    // The Chinese-side rule is applied per item, so a bad pair fails only its own
                    // index and the loop continues.
                    if (!translateParameter.getFrom().equals(Language.CHINESE)
                            && !translateParameter.getTo().equals(Language.CHINESE)) {
                        errorCodes.add(TranslateErrorCode.INPUT_PARAM_ILLEGAL_NOT_SPPORT_LANG);
                        YouDaoLog.e("from or to must be one Chinese");
                        resultTranslates.add(null);
                        continue;
                    }

                    Translate resultTranslate = null;
                    if (enWordTranslator!=null) {
                        resultTranslate = enWordTranslator.lookupNative(query,translateParameter);
                    }

                    //词典结果的语言方向处理
                    if (!translateParameter.isUseAutoConvertWord()) {
                        boolean enflag = false;
                        boolean cnflag = false;
                        if (translateParameter.getTo().equals(Language.ENGLISH) && TransEngine.isEnglishText(query)) {
                            enflag = true;
                        } else if (translateParameter.getTo().equals(Language.CHINESE) && TransEngine.containsChinese(query) && translateParameter.getFrom().equals(Language.ENGLISH)) {
                            cnflag = true;
                        }
                        if (enflag) {
                            List<String> explains = new ArrayList<String>();
                            explains.add(query);
                            if (resultTranslate != null) {
                                resultTranslate.setExplains(explains);
                                resultTranslate.setFrom(Language.ENGLISH.getCode());
                                resultTranslate.setTo(Language.ENGLISH.getCode());
                                resultTranslate.setLe(Language.ENGLISH.getVoiceCode());
                            }
                        } else if (cnflag) {
                            List<String> explains = new ArrayList<String>();
                            explains.add(query);
                            if (resultTranslate != null) {
                                resultTranslate.setExplains(explains);
                                resultTranslate.setFrom(Language.CHINESE.getCode());
                                resultTranslate.setTo(Language.CHINESE.getCode());
                                resultTranslate.setLe(Language.ENGLISH.getVoiceCode());
                            }
                        }
                    } else {
                        // Direction here is decided by containsChinese: Chinese-containing text
                        // becomes Chinese→English, and all other text English→Chinese.
                        if (translateParameter.getTo().equals(Language.ENGLISH)
                                || translateParameter.getFrom().equals(Language.ENGLISH)) {
                            if (TransEngine.containsChinese(query)) {
                                if (resultTranslate != null) {
                                    resultTranslate.setFrom(Language.CHINESE.getCode());
                                    resultTranslate.setTo(Language.ENGLISH.getCode());
                                    resultTranslate.setLe(Language.ENGLISH.getVoiceCode());
                                }
                            } else {
                                if (resultTranslate != null) {
                                    resultTranslate.setFrom(Language.ENGLISH.getCode());
                                    resultTranslate.setTo(Language.CHINESE.getCode());
                                    resultTranslate.setLe(Language.ENGLISH.getVoiceCode());
                                }
                            }
                        }
                    }
                    //整句翻译
                    if (isLineOfflineInit) {
                        LanguageConvert languageConvert = LanguageConvert.getLanguageConvert(translateParameter.getFrom(), translateParameter.getTo());
                        if (translateParameter.isUseAutoConvertLine()&&(translateParameter.getTo().equals(Language.ENGLISH) || translateParameter.getFrom().equals(Language.ENGLISH))) {
                            languageConvert = LanguageConvert.AUTO;
                        }

                        //自动识别中英文
                        if (languageConvert == LanguageConvert.AUTO) {
                            boolean isEng = TransEngine.isEnglishText(query);
                            boolean isZh = TransEngine.containsChinese(query);
                            if (isEng) {
                                languageConvert = LanguageConvert.EN2CH;
                            } else if (isZh) {
                                languageConvert = LanguageConvert.CH2EN;
                            }
                        }
                        if (languageConvert != null) {
                            Translate lineTranslate ;
                            try {
                                if (getUseN()) {
                                    lineTranslate = EnLineNMTTranslator.lookup(query, languageConvert);
                                } else {
                                    lineTranslate = OfflineTranslator.translateOffline(query, languageConvert);
                                }
                                // Unlike lookupNative, an adopted sentence result keeps whatever
                                // from/to/le the engine set; they are not relabelled from
                                // languageConvert.
                                if (resultTranslate == null) {
                                    resultTranslate = lineTranslate;
                                } else {
                                    if (lineTranslate != null) {
                                        resultTranslate.setTranslations(lineTranslate.getTranslations());
                                    }
                                }
                            } catch (Exception e) {
                                YouDaoLog.e("line translate unspecified error occured", e);
                            }
                        }
                    }
                    if (!translateParameter.isUseAutoConvertLine()) {
                        boolean enflag = false;
                        boolean cnflag = false;
                        if (translateParameter.getTo().equals(Language.ENGLISH) && TransEngine.isEnglishText(query)) {
                            enflag = true;
                        } else if (translateParameter.getTo().equals(Language.CHINESE) && TransEngine.containsChinese(query) && translateParameter.getFrom().equals(Language.ENGLISH)) {
                            cnflag = true;
                        }
                        if (resultTranslate == null) {
                            resultTranslate = new Translate();
                            resultTranslate.setFrom(translateParameter.getFrom().getCode());
                            resultTranslate.setTo(translateParameter.getTo().getCode());
                            resultTranslate.setLe(translateParameter.getTo().getCode());
                            resultTranslate.setQuery(query);
                        }
                        if (enflag || cnflag) {
                            List<String> translations = new ArrayList<String>();
                            translations.add(query);
                            resultTranslate.setTranslations(translations);
                        }
                    }
                    // Same failure test as the single lookup, recorded per item instead of ending
                    // the call.
                    if (resultTranslate == null || (resultTranslate.getTranslations() == null && resultTranslate.getExplains() == null)) {
                        errorCodes.add(TranslateErrorCode.UN_SPECIFIC_ERROR);
                        resultTranslates.add(null);
                    } else {
                        resultTranslates.add(resultTranslate);
                        errorCodes.add(null);
                    }
                }
                // Called once for the batch even when every item failed; callers must inspect each
                // index of errorCodes.
                translateListener.onResult(resultTranslates, queries,errorCodes, content);

            }
        }
    }

    /**
     * Returns true as soon as any non-null entry exceeds maxInputLength; null entries are skipped
     * rather than rejected.
     */
    private static boolean hasOverlongQuery(List<String> queries) {
        for (String q : queries) {
            if (q != null && q.length() > TransEngine.maxInputLength) {
                return true;
            }
        }
        return false;
    }

    /**
     * 停止翻译引擎
     */
    public void close() {
        // Releases only the sentence engine. isLineOfflineInit and enWordTranslator are kept, so a
        // later lookup still attempts the sentence step.
        if(getUseN()){
            //释放神经网络
            EnLineNMTTranslator.close();
        }else {
            OfflineTranslator.releaseEngine();
        }
    }

    /**
     * 初始化整句翻译的语言方向
     * @param initLanguage 语言方向
     * @param enLineInitListener 初始化回调
     */
    public synchronized void initLineLanguage(LanguageConvert initLanguage, EnLineNMTTranslator.EnLineInitListener enLineInitListener){
        // Calls EnLineNMTTranslator directly, regardless of getUseN, with the outcome delivered to
        // the listener.
        EnLineNMTTranslator.init(initLanguage,enLineInitListener);
    }


}
