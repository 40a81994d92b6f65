/*
 * Registers each dictionary file named in EnWordTranslator.dats into the shared static
 * lanPaserMap, keyed by the lans entry at the same index, and then reports to the listener. When
 * fromAssets is set, it reads from the app's assets folder dictFilePath and falls back to the
 * application context. Otherwise it checks files under the dictFilePath directory on disk. Absent
 * files are skipped, and success is reported even when none was found.
 */
package com.youdao.sdk.ydofflinetranslate.other;

import android.text.TextUtils;

import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.ydtranslate.DictParser;
import com.youdao.sdk.ydtranslate.EnWordTranslator;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class DictLoaderTask implements Runnable {

    final EnWordTranslator translator;

    final boolean fromAssets;

    final EnWordTranslator.EnWordInitListener listener;

    public DictLoaderTask(EnWordTranslator translator, boolean fromAssets, EnWordTranslator.EnWordInitListener listener) {
        this.translator = translator;
        this.fromAssets = fromAssets;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (fromAssets) {
            if (translator.context == null) {
                translator.context = YouDaoApplication.getApplicationContext();
            }
            // 使用本地assets目录加载
            try {
                // AssetManager.list returns bare entry names directly under dictFilePath, so
                // presence is tested on the bare name while DictionaryFile gets the joined path.
                // An empty dictFilePath lists the assets root and uses the name alone.
                List<String> filenames = Arrays.asList(translator.context.getAssets().list(translator.dictFilePath));
                String path;
                // Index i must be valid for lans and tips as well as dats, since all three are
                // read together.
                for (int i = 0; i < EnWordTranslator.dats.length; i++) {
                    if (!TextUtils.isEmpty(translator.dictFilePath)) {
                        path = translator.dictFilePath + "/" + EnWordTranslator.dats[i];
                    } else {
                        path = EnWordTranslator.dats[i];
                    }
                    if (filenames.contains(EnWordTranslator.dats[i])) {
                        DictionaryFile dictionaryFile = new DictionaryFile(path, "", translator.context, translator.updateDict);
                        EnWordTranslator.lanPaserMap.put(EnWordTranslator.lans[i], dictionaryFile);
                        YouDaoLog.d(EnWordTranslator.tips[i] + "init success");
                    }
                }
                DictParser.init(translator.context != null);
                listener.success();
            } catch (Exception e) {
                YouDaoLog.e("error occurred", e);
                listener.fail(TranslateErrorCode.UN_SPECIFIC_ERROR);
            }

        } else {
            String path;
            for (int i = 0; i < EnWordTranslator.dats.length; i++) {
                path = translator.dictFilePath + "/" + EnWordTranslator.dats[i];
                if (new File(path).exists()) {
                    DictionaryFile dictionaryFile = new DictionaryFile(path, "");
                    EnWordTranslator.lanPaserMap.put(EnWordTranslator.lans[i], dictionaryFile);
                    YouDaoLog.d(EnWordTranslator.tips[i] + "init success");
                }
            }
            DictParser.init(translator.context != null);
            listener.success();
        }

    }
}
