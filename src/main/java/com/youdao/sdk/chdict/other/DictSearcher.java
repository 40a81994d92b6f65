/*
 * Starts asynchronous lookups. It checks the listener and the offline authorization, then runs one
 * LookupTask on a new thread for each query.
 */
package com.youdao.sdk.chdict.other;

import android.util.Log;

import com.youdao.sdk.app.Auth;
import com.youdao.sdk.chdict.DictListener;

public class DictSearcher {

    public static final String dictKeys[] = {"ancientWord","wordBasic","wordNet","hh","baike"};

    public static final String dictKeysExtended[] = {"ancientWords","wordsBasic","wordsNet","idiom","hh","baike","classicalHint3_0"};

    /**
     * 异步方式去查询
     */
    public static void searchAsync(String query, final DictListener listener) {
        // A null listener only logs a warning, so no callback of any kind is made.
        if (listener == null) {
            Log.w("ChDictor", "listener can not be null!");
            return;
        }
        if (!Auth.isOfflineAuth()) {
            Log.e("ChDictor", "This application may be not init or authorized,please use YouDaoApplication init");
            // Without offline authorization, onError is called on the caller's thread with a null
            // second argument, and no search runs.
            listener.onError(query,null);
            return;
        }
        // 启动一个线程去查询
        Runnable run = new LookupTask(query, listener);
        // Every call starts its own thread, so results arrive on that worker thread and not on the
        // caller's.
        new Thread(run).start();
    }

}
