package com.youdao.sdk.ydtranslate;

import android.content.Context;
import android.text.TextUtils;

import com.youdao.localtransengine.LanguageConvert;
import com.youdao.nmt.YoudaoNMT;
import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.ydofflinetranslate.other.TranslateResultBuilder;

/**
 * Static facade over the YoudaoNMT singleton; every method acts on the same shared model.
 */
public class EnLineNMTTranslator {

    public interface EnLineInitListener {
        void success();

        void fail(TranslateErrorCode error);
    }

    /**
     * Init OffLineDataFilePath of English Model File
     */
    public static void initAbsoultDictPath(String path) {
        YoudaoNMT.setOffLineDataFile(path);
        YoudaoNMT.instance();
    }

    public static boolean isLineInited() {
        return YoudaoNMT.instance().opened();
    }


    /**
     * Translate the input with offLine Model
     *
     * @param input            The String wait to be translated
     * @param direction        Translation direction
     * @return The Translated result, or null if the input is invalid or nothing was translated
     */
    public static Translate lookup(String input, LanguageConvert direction) {
        // Returns null without calling the model when the context is missing or the input is empty
        // or over 5000 chars. An empty model result also yields null.
        Context context = YouDaoApplication.getApplicationContext();
        if (context == null) {
            YouDaoLog.e("context is null,please check youdao application init");
            return null;
        }
        if (TextUtils.isEmpty(input)) {
            YouDaoLog.e("input is null");
            return null;
        }
        if (input.length() > 5000) {
            YouDaoLog.e("more than the maximum characters of queries.");
            return null;
        }
        String result = YoudaoNMT.instance().trans(context, input, direction);
        Translate translate = null;
        if (!TextUtils.isEmpty(result)) {
            translate = TranslateResultBuilder.fromNmtResult(input, result, direction);
        }
        return translate;
    }

    /**
     * If don't use the current model,you can close it;
     */
    public static void close() {
        YoudaoNMT.instance().close();
    }

    /**
     * Get the offLine model
     *
     * @param direction  Translation direction
     * @param initListener English model Init Callback
     */
    public static void init(LanguageConvert direction, EnLineInitListener initListener) {
        // This method returns nothing; the outcome arrives through initListener.
        YoudaoNMT.instance().initLang(direction, initListener);
    }
}
