package com.youdao.sdk.ydofflinetranslate.other;

import android.content.Context;
import android.text.TextUtils;

import com.youdao.localtransengine.LanguageConvert;
import com.youdao.localtransengine.TransEngine;
import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.ydtranslate.Translate;

public class OfflineTranslator {

    public static void setEngineDir(String dir) {
        TransEngine.setDataDir(dir);
    }

    /**
     * judge the engine is ready
     *
     * @return true the engine is ready, false the engine is not ready.
     */
    public static boolean isEngineReady() {
        return TransEngine.getInstance().isInitialized();
    }

    /**
     * offline translate
     *
     * @param query      the query string, no longer than {@link TransEngine#bufferSize}
     * @param languageId the translation direction
     * @return translate
     */
    public static Translate translateOffline(String query, LanguageConvert languageId) {
        Context context = YouDaoApplication.getApplicationContext();
        if (context == null) {
            YouDaoLog.e("context is null,please check youdao application init");
            return null;
        }
        if (TextUtils.isEmpty(query)) {
            YouDaoLog.e("input is null");
            return null;
        }
        // Longer queries are rejected here before they reach the engine buffer.
        if (query.length() > TransEngine.bufferSize) {
            YouDaoLog.e("more than the maximum characters of queries.");
            return null;
        }
        String result = TransEngine.getInstance().translate(context, query, languageId);

        // Releases the engine after every successful translation, so the next call has to
        // initialise it again. An empty result returns null without releasing it.
        if (!TextUtils.isEmpty(result)) {
            releaseEngine();
            return TranslateResultBuilder.build(query, result, languageId);
        }
        return null;
    }

    /**
     * bridge with engine {@link TransEngine#release()}
     */
    public static void releaseEngine() {
        TransEngine.getInstance().release();
    }
}
