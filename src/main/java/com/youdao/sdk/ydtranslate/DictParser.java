/*
 * Looks up words in an offline English–Chinese dictionary through a native library and turns each
 * raw entry into a YDLocalDictEntity. All calls share a static data directory and a static open
 * status. setDataFile or setAbsoultDataFile choose the directory. init then opens the index there,
 * unzipping it first or reading from app assets. lookUp answers only after that open has
 * succeeded, and parseFromRaw and parseSubTask split the raw slash-separated entry into phonetics,
 * translations, word forms and a study tag.
 */
package com.youdao.sdk.ydtranslate;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.youdao.dict.parser.YDLocalDictEntity;
import com.youdao.sdk.app.Auth;
import com.youdao.sdk.app.YouDaoApplication;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.ydofflinetranslate.other.DictFiles;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class DictParser {

    /**
     * Holds the last native open result; only OPEN_SUCCEEDED counts as open, and any other value
     * makes init try again.
     */
    private static int mDictFileOpenStatus = DictParser.OPEN_FAILED;

    private static String offLineDataFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Youdao/localdict/";

    static {
        // Runs before any native method below can be called; check, lookUp and open are bound to
        // the dict-parser library.
        System.loadLibrary("dict-parser");
    }

    /**
     * An empty or null path is ignored and keeps the previous directory; with rawPath false,
     * "dict" becomes the external-storage path plus /dict.
     */
    static void setDataFile(String p, boolean rawPath) {
        if (!TextUtils.isEmpty(p)) {
            if (!rawPath) {
                File path = new File(Environment.getExternalStorageDirectory().getPath(), p);
                offLineDataFilePath = path.getAbsolutePath();
            } else {
                offLineDataFilePath = p;
            }
        }
    }

    static void setAbsoultDataFile(String p) {
        if (!TextUtils.isEmpty(p)) {
            offLineDataFilePath = p;
        }
    }

    /**
     * Can return true before init has run, because an existing yddict.idx is enough, while lookUp
     * still returns null until the open status is OPEN_SUCCEEDED.
     */
    static boolean isInited() {
        if (mDictFileOpenStatus == OPEN_SUCCEEDED) {
            return true;
        }
        File datFile = new File(offLineDataFilePath, "yddict.idx");
        return datFile.exists();
    }


    /**
     * The status is checked outside and again inside the class lock, so one thread at a time runs
     * the native open and later calls skip the lock; a failed open is retried on the next call.
     */
    public static boolean init(boolean checkFileFromAssets) {
        if (mDictFileOpenStatus != OPEN_SUCCEEDED) {
            synchronized (DictParser.class) {
                if (mDictFileOpenStatus != OPEN_SUCCEEDED) {
                    mDictFileOpenStatus = open(YouDaoApplication.getApplicationContext(),
                            offLineDataFilePath, checkFileFromAssets);
                    if (mDictFileOpenStatus != OPEN_SUCCEEDED) {
                        YouDaoLog.d("English dict init fail, dict files not exist");
                        return false;
                    }
                }
            }
        }
        YouDaoLog.d("English dict init success");
        return true;
    }

    /**
     * In file mode, if yddict.idx is missing, localdict.datx is unzipped into the same directory
     * first; an unzip error is only logged and the native open is still tried. In asset mode the
     * index path stays relative: an empty directory means yddict.idx at the asset root, and the
     * AssetManager is passed only in this mode.
     */
    private static int open(Context context, String p, boolean checkFileFromAssets) {
        if (TextUtils.isEmpty(p) && !checkFileFromAssets) {
            p = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Youdao/localdict/";
        }
        final String datPath;
        if (!checkFileFromAssets) {
            final String zipMusicFile = p + "/localdict.datx";
            File datFile = new File(p, "yddict.idx");
            if (!datFile.exists()) {
                try {
                    DictFiles.unzip(zipMusicFile, p);
                } catch (IOException e) {
                    YouDaoLog.e("unzip fialed", e);
                }
            }
            datPath = datFile.getAbsolutePath();
        } else {
            datPath = TextUtils.isEmpty(p) ? "yddict.idx" : p + "/" + "yddict.idx";
        }
        return open(
                checkFileFromAssets ? context.getAssets() : null,
                datPath,
                p,
                checkFileFromAssets);
    }

    public static YDLocalDictEntity lookUp(String input, boolean assertrs) {
        return lookUp(YouDaoApplication.getApplicationContext(),
                offLineDataFilePath, input, assertrs);
    }

    /**
     * Returns null for a null context or input, missing offline authorization or an unopened
     * dictionary. The native call gets returnNum 2, and only a result whose word equals input
     * exactly, case included, is parsed.
     */
    public static YDLocalDictEntity lookUp(Context context, String configPath, String input, boolean assetrs) {
        if (context != null && input != null) {
            if (!Auth.isOfflineAuth()) {
                Log.e("EngWordTranslator", "This app is not authorized");
                return null;
            }
            if (mDictFileOpenStatus != OPEN_SUCCEEDED) {
                return null;
            }
            ArrayList<SYDDictResult> sydDictResults = lookUp(context, input, 2, assetrs);
            if (sydDictResults != null && sydDictResults.size() > 0) {
                for (SYDDictResult sydDictResult : sydDictResults) {
                    if (sydDictResult.getStrWord().equals(input)) {
                        return parseFromRaw(sydDictResult);
                    }
                }
            }
            return null;
        }
        Log.e("EngWordTranslator", "This application may be not init or word null,please use YouDaoApplication init");
        return null;
    }

    /**
     * Chinese headwords need at least three slash parts, with the phonetic at index 1. Other
     * headwords need four parts and a three-character first part whose middle character becomes
     * phoneticType, so "abc/uk/us/x/y" gives type "b" and body "x/y". Body parts are rejoined with
     * "/" so slashes inside it survive, and a shortfall or an empty translation list returns null.
     */
    private static YDLocalDictEntity parseFromRaw(SYDDictResult sydDictResult) {
        if (sydDictResult == null)
            return null;
        YDLocalDictEntity localDictEntity = new YDLocalDictEntity();
        localDictEntity.word = sydDictResult.getStrWord();
        String strInterp = sydDictResult.getStrInterp();
        if (strInterp == null)
            return null;
        String[] infParts = strInterp.split("/");
        if (DictFiles.isChinese(localDictEntity.word)) {//chinese
            if (infParts.length < 3)
                return null;
            String chinesePhonetic = infParts[1];
            String body = "";
            for (int i = 2; i < infParts.length; i++)
                if (i == infParts.length - 1)
                    body += (infParts[i]);
                else
                    body += (infParts[i] + "/");
            parseSubTask(localDictEntity, body);
            if (localDictEntity.translations.size() == 0) {
                return null;
            } else {
                localDictEntity.phonetic = chinesePhonetic;
            }
        } else {//english
            if (infParts.length < 4 || TextUtils.isEmpty(infParts[0]) || infParts[0].length() != 3)
                return null;
            String phoneticType = infParts[0];
            phoneticType = phoneticType.substring(1, 2);
            String ukPhonetic = infParts[1];
            String usPhonetic = infParts[2];
            String body = "";
            for (int i = 3; i < infParts.length; i++)
                if (i == infParts.length - 1)
                    body += (infParts[i]);
                else
                    body += (infParts[i] + "/");
            parseSubTask(localDictEntity, body);
            if (localDictEntity.translations.size() == 0) {
                return null;
            } else {
                localDictEntity.phoneticType = phoneticType;
                localDictEntity.phonetic = usPhonetic;
                localDictEntity.phoneticUK = ukPhonetic;
                localDictEntity.phoneticUS = usPhonetic;
            }
        }
        return localDictEntity;
    }

    /**
     * A trailing tag is stripped first: "a[12]" sets studyType to 12 and leaves "a", while "a[]"
     * leaves studyType unchanged. The rest splits on the literal "$#@" into meanings and optional
     * word forms, both separated by a backslash followed by n, not by a newline.
     */
    private static void parseSubTask(YDLocalDictEntity ydDictResult, String data) {
        if (data.charAt(data.length() - 1) == ']') {
            String lastTagType = data;
            int index = lastTagType.lastIndexOf('[');
            String temp = lastTagType.substring(index + 1);
            lastTagType = temp;
            lastTagType = lastTagType.substring(0,
                    lastTagType.length() - 1);
            temp = data.substring(0, index);
            data = temp;
            if (lastTagType.length() > 0) {
                Integer tagType = Integer.parseInt(lastTagType);
                ydDictResult.studyType = tagType;
            }
        }
        String[] subParts = data.split("\\$#@");
        String wordForm = null;
        if (subParts.length > 1)
            wordForm = subParts[1];
        if (!TextUtils.isEmpty(wordForm)) {
            String[] formStr = wordForm.split("\\\\n");
            for (String aFormStr : formStr) {
                // Only entries shaped type:word with an integer type are kept; extra colons or a
                // non-integer type skip the entry silently.
                String[] formData = aFormStr.split(":");
                if (formData.length == 2) {
                    try {
                        Integer formType = Integer.parseInt(formData[0]);
                        String word = formData[1];
                        YDLocalDictEntity.WordForm form = new YDLocalDictEntity.WordForm(formType, word);
                        ydDictResult.wordForms.add(form);
                    } catch (Exception e) {
                    }
                }
            }
        }
        if (subParts.length > 0) {
            String meaningPart = subParts[0];
            String[] translationData = meaningPart.split("\\\\n");
            ArrayList<String> strings = new ArrayList<>();
            // The first piece is dropped, so h\na\nb gives translations [a, b], and a part with no
            // separator gives an empty list that parseFromRaw rejects.
            strings.addAll(Arrays.asList(translationData).subList(1, translationData.length));
            ydDictResult.translations = strings;
        }
    }


    public static native boolean check(Context context);

    private static native ArrayList<SYDDictResult> lookUp(Context context, String pch, int returnNum, boolean checkAssert);

    private static native int open(AssetManager assetManager, String pch, String pchDir, boolean checkAssert);

    private static final int FILE_CORRUPTED = -2;

    private static final int OPEN_FAILED = -1;

    private static final int OPEN_SUCCEEDED = 0;
}
