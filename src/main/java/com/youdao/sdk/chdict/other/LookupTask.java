/*
 * Runs on the worker thread. It parses the query, records whether anything was found, and passes
 * the list to the listener.
 */
package com.youdao.sdk.chdict.other;

import com.youdao.sdk.app.Language;
import com.youdao.sdk.app.Stats;
import com.youdao.sdk.chdict.ChDictTranslate;
import com.youdao.sdk.chdict.DictListener;

import java.util.List;

/**
 * 在后台线程查询本地离线词典并回调结果
 */
final class LookupTask implements Runnable {
    final String word;
    final DictListener listener;

    LookupTask(String word, DictListener listener) {
        this.word = word;
        this.listener = listener;
    }

    @Override
    public void run() {
        List<ChDictTranslate> translates = DictJsonParser.parse(word);
        String result = "successed";
        // An empty list is logged as "failed" but is still delivered through onResult; this task
        // never calls onError.
        if (translates.size() < 1) {
            result = "failed";
        }
        Stats.doOtherStatistics("querysdk_chdictquery", word, result, Language.CHINESE, Language.CHINESE);
        listener.onResult(translates);
    }
}
