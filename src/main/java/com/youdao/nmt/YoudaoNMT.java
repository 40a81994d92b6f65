/*
 * Wraps a native translation engine as a lazily created shared object. trans is the main path: it
 * checks offline authorization, resolves AUTO to a direction with the isEnSent/isCnSent character
 * tests, and reloads the model through init only when the direction differs from mConvert. It then
 * splits the text with breakSentence, translates the batch natively and joins the results. init
 * loads a direction only when getInstalledOfflinePackages finds its model file under
 * mOffLineDataFile. The state shared across calls is mConvert and mEngineOpened; trans, initLang
 * and close are synchronized, but init is not. CopyAssets separately copies an asset tree to disk.
 */
package com.youdao.nmt;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.youdao.localtransengine.LanguageConvert;
import com.youdao.sdk.app.Auth;
import com.youdao.sdk.app.Stats;
import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.ydtranslate.EnLineNMTTranslator;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class YoudaoNMT {
    public static final String TAG = "YoudaoNMT";
    public static final String NMT_MODEL_PATH = Environment.getExternalStorageDirectory().toString() + "/ynmt/";
    public static final String NMT_CE_BASE = NMT_MODEL_PATH + "ce/";


    //Native方法
    public static native boolean nativeInit(Context context, String lang, String modelFolder, int threadsNum);

    public static native String nativeTranslate(String str);

    /**
     * Takes the sentences from breakSentence and returns their translations; trans treats a null
     * or empty result as a failed translation.
     */
    public static native ArrayList<String> nativeTranslateSentences(ArrayList<String> sentences);

    public static native void nativeRelease();

    /**
     * Matches runs of CJK unified ideographs in U+4E00–U+9FA5; isCnSent needs only one such
     * character to match.
     */
    private static Pattern PATTERN_CN = Pattern.compile("([\\u4e00-\\u9fa5]+)");
    /**
     * Root folder of offline data, to which getInstalledOfflinePackages appends one subfolder per
     * direction; setOffLineDataFile affects only later lookups and loads, not an engine already
     * opened.
     */
    private static String mOffLineDataFile = Environment.getExternalStorageDirectory() + "/Youdao/Translator/transdata/data/";
    private static YoudaoNMT instance = null;

    public static int length = 5000;

    /**
     * Direction the native engine is currently loaded for, or null. trans and initLang compare it
     * by identity to skip a reload, and a failed load resets it to null.
     */
    LanguageConvert mConvert = null;
    /**
     * True only while initLang is loading and calling its listener. Since initLang is
     * synchronized, a call that sees it true comes from the same thread, for example from inside
     * the listener, and is failed.
     */
    private boolean isInit = false;
    /**
     * Set by a successful nativeInit and cleared by close; a later failed init leaves it
     * unchanged.
     */
    private boolean mEngineOpened = false;

    /**
     * Package-private, so other code is expected to obtain the shared object through instance().
     */
    YoudaoNMT() {
    }

    /**
     * Synchronized, so concurrent first calls share one instance and so one lock over the model.
     */
    public static synchronized YoudaoNMT instance() {
        if (instance == null) {
            instance = new YoudaoNMT();
        }
        return instance;
    }

    public static void setOffLineDataFile(String mOffLineDataFile) {
        YoudaoNMT.mOffLineDataFile = mOffLineDataFile;
    }

    public boolean opened() {
        return mEngineOpened;
    }

    /**
     * Dropping the static reference makes the next instance() build a fresh object whose mConvert
     * is null, which forces a model reload.
     */
    public synchronized void close() {
        nativeRelease();
        mEngineOpened = false;
        instance = null;
    }


    /**
     * Uses the default-locale sentence BreakIterator. Each piece keeps its trailing spaces, so
     * joining the pieces gives back the input: "Hi. Bye." becomes "Hi. " and "Bye.". Null or empty
     * input gives an empty list.
     */
    public static ArrayList<String> breakSentence(String whole) {
        ArrayList<String> ret = new ArrayList<>();
        if (!TextUtils.isEmpty(whole)) {
            BreakIterator iterator = BreakIterator.getSentenceInstance();
            iterator.setText(whole);
            int start = iterator.first();

            // Print out the boundaries
            for (int end = iterator.next();
                 end != BreakIterator.DONE;
                 start = end, end = iterator.next()) {
                String sentence = whole.substring(start, end);
                Log.i(TAG, "" + start + " " + sentence);
                ret.add(sentence);
            }
        }
        return ret;
    }

    /**
     * Succeeds at once, with no native call, when the direction is already loaded. Otherwise init
     * returns the requested direction only on success, so comparing its result with convert
     * decides between success and fail. A failed load leaves mConvert null.
     */
    public synchronized void initLang(final LanguageConvert convert, EnLineNMTTranslator.EnLineInitListener listener) {
        if (mConvert == convert) {
            listener.success();
        } else {
            if (isInit) {
                listener.fail(TranslateErrorCode.UN_SPECIFIC_ERROR);
            } else {
                isInit = true;
                mConvert = init(convert);
                if (mConvert == convert) {
                    listener.success();
                    isInit = false;
                } else {
                    listener.fail(TranslateErrorCode.UN_SPECIFIC_ERROR);
                    isInit = false;
                }
            }
        }
    }


    /**
     * Returns the direction it loaded, or null for null or AUTO, a missing model, an exception
     * while listing models, or a false or throwing nativeInit. It is not synchronized, so callers
     * must hold the lock.
     */
    public LanguageConvert init(LanguageConvert convert) {
        if (convert == null || convert == LanguageConvert.AUTO) {
            return null;
        } else {
            String offlineFile = getTranslateFile().getAbsolutePath();
            boolean isLanguageSupport = false;
            List<String> installedOfflinePackages;
            try {
                installedOfflinePackages = getInstalledOfflinePackages();
                if (installedOfflinePackages == null) {
                    return null;
                }
            } catch (Exception e) {
                YouDaoLog.e("error occured", e);
                return null;
            }
            Iterator<String> iterator = installedOfflinePackages.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().equals(convert.getCode())) {
                    isLanguageSupport = true;
                    break;
                }
            }
            if (isLanguageSupport) {
                boolean isSuccess = false;
                try {
                    // The final argument is the native thread count, which is fixed at 4.
                    isSuccess = nativeInit(YouDaoApplication.getApplicationContext(), convert.getCode(), offlineFile, 4);
                } catch (Exception e) {
                    YouDaoLog.w("unspecified error occured in so", e);
                }
                if (isSuccess) {
                    mEngineOpened = true;
                } else {
                    // Returning null lets callers see the failure by comparing the result with the
                    // direction they asked for.
                    convert = null;
                }
                return convert;
            } else {
                return null;
            }
        }
    }

    private static File getTranslateFile() {
        return new File(mOffLineDataFile);
    }

    /**
     * Adds each of the six direction codes, in a fixed order, only when its subfolder holds
     * model.npz. A missing root folder yields an empty list.
     */
    public static List<String> getInstalledOfflinePackages() {
        List<String> installedPackages = new ArrayList<String>();
        File fileDir = getTranslateFile();
        if (fileDir.exists()) {
            if (new File(mOffLineDataFile + "/nmt_e2c/model.npz").exists()) {
                installedPackages.add(LanguageConvert.EN2CH.getCode());
            }
            if (new File(mOffLineDataFile + "/nmt_c2e/model.npz").exists()) {
                installedPackages.add(LanguageConvert.CH2EN.getCode());
            }
            if (new File(mOffLineDataFile + "/nmt_c2j/model.npz").exists()) {
                installedPackages.add(LanguageConvert.CH2JA.getCode());
            }
            if (new File(mOffLineDataFile + "/nmt_j2c/model.npz").exists()) {
                installedPackages.add(LanguageConvert.JA2CH.getCode());
            }
            if (new File(mOffLineDataFile + "/nmt_c2k/model.npz").exists()) {
                installedPackages.add(LanguageConvert.CH2KO.getCode());
            }
            if (new File(mOffLineDataFile + "/nmt_k2c/model.npz").exists()) {
                installedPackages.add(LanguageConvert.KO2CH.getCode());
            }
        }

        return installedPackages;
    }


    /**
     * Counts ASCII letters and returns true only when they are strictly more than half the length,
     * using integer division. "Hello 世界" has 8 characters, 5 of them letters, and 5 > 4 gives
     * true. "Hi 你好" gives 2 > 2, which is false. An empty string gives false.
     */
    public static boolean isEnSent(String sent) {
        int len = sent.length();
        int engChars = 0;
        for (int i = 0; i < len; i++) {
            char c = sent.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
                engChars += 1;
            }
        }
        return engChars > (len / 2);
    }

    /**
     * A single Chinese character is enough, so trans tests English first and mixed text with a
     * letter majority goes English to Chinese.
     */
    public static boolean isCnSent(String sent) {
        Matcher matcher = PATTERN_CN.matcher(sent);
        return matcher.find();
    }

    /**
     * Returns null when offline auth is missing, the model fails to load, or the native batch is
     * null or empty. AUTO text that is neither English nor Chinese stays AUTO, which init rejects,
     * so the result is null and mConvert is also reset to null.
     */
    public synchronized String trans(Context context, String info, LanguageConvert languageConvert) {
        String ret=null;
        if (!Auth.isOfflineAuth()) {
            Log.e("ChDictor", "This application may be not init or authorized,please use YouDaoApplication init");
        } else {
            LanguageConvert convert = languageConvert;
            if (convert == LanguageConvert.AUTO) {
                if (YoudaoNMT.isEnSent(info)) {
                    convert = LanguageConvert.EN2CH;
                } else if (YoudaoNMT.isCnSent(info)) {
                    convert = LanguageConvert.CH2EN;
                }
            }
            // Reloads only on a direction change; after a failed load mConvert is null, so the
            // next call tries again.
            if (mConvert != convert) {
                mConvert = init(convert);
            }
            if (mConvert == convert) {
                byte[] byt = new byte[length];
                ArrayList<String> result= breakSentence(info);
                result = YoudaoNMT.nativeTranslateSentences(result);
                if (null != result && result.size() != 0) {
                    Stats.doOtherStatistics("querysdk_translate", info,
                            "successed", mConvert.getFrom(), mConvert.getTo());
                    StringBuilder stringBuilder = new StringBuilder();
                    // The pieces are joined with no separator because each sentence from
                    // breakSentence keeps its own trailing whitespace.
                    for (int i = 0; i < result.size(); i++) {
                        stringBuilder.append(result.get(i));
                    }
                    ret = stringBuilder.toString();
                } else {
                    Stats.doOtherStatistics("querysdk_translate", info,
                            "failed", mConvert.getFrom(), mConvert.getTo());
                }
            }
        }
        return ret;
    }

    /**
     * Recurses through the asset tree: a path whose listing is non-empty is treated as a directory
     * and created with mkdirs, and any other path is copied as a file. Any exception, such as
     * opening an empty asset directory, is printed and swallowed, so the caller gets no signal of
     * failure.
     */
    public static void CopyAssets(Context context, String oldPath, String newPath) {
        try {
            String fileNames[] = context.getAssets().list(oldPath);//获取assets目录下的所有文件及目录名
            if (fileNames.length > 0) {//如果是目录
                File file = new File(newPath);
                file.mkdirs();
                for (String fileName : fileNames) {
                    CopyAssets(context, oldPath + "/" + fileName, newPath + "/" + fileName);
                }
            } else {//如果是文件
                InputStream is = context.getAssets().open(oldPath);
                FileOutputStream fos = new FileOutputStream(new File(newPath));
                // Copies in 1 KB chunks until read returns -1.
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                    fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
                }
                fos.flush();//刷新缓冲区
                is.close();
                fos.close();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
