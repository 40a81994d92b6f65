/*
 * Turns a query into ChDictTranslate objects. searchOffline looks up the word as a key in each
 * available OfflineDict database, decodes the first row with that dictionary's handler, and stores
 * the JSON under the dictionary's name. parseTranslations then reads the "hh" entry's "word"
 * array, and fillTranslate and fillMeans fill in the phonetic, headword, meanings and example
 * lines. Failures are caught, so callers get an empty or partly filled list rather than an
 * exception.
 */
package com.youdao.sdk.chdict.other;

import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.youdao.sdk.app.JsonHelper;
import com.youdao.sdk.chdict.ChDictTranslate;
import com.youdao.sdk.chdict.ChdictMeans;
import com.youdao.sdk.chdict.ExamLine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DictJsonParser {

    /**
     * Never returns null. If nothing matches or any step throws, the list is empty.
     */
    static List<ChDictTranslate> parse(String query) {
        List<ChDictTranslate> translateList = new ArrayList<ChDictTranslate>();
        try {
            JSONObject jsonObject = searchOffline(query);
            if (jsonObject != null) {
                translateList.addAll(parseTranslations(jsonObject, query));
            }
        } catch (Exception e) {
            Log.d("ch-dict", "look word json exception:" + e.getMessage());
        }
        return translateList;
    }

    /**
     * 从各个可用的离线词典数据库中查询, 以词典名为键返回json, 无结果或出错时返回null
     */
    private static JSONObject searchOffline(String word) {
        JSONObject dictContent = new JSONObject();
        boolean dictAvailable = false;
        try {
            for (OfflineDict dict : OfflineDict.values()) {
                if (dict.isAvailable) {
                    List<DictRecord> results = DictDataStore.getInstance().queryRecords(dict.db, word);
                    // When several rows share the key, only the first one is decoded.
                    if (results.size() != 0) {
                        String s = dict.decrypteHandler.decrypt(results.get(0).getVal());
                        JSONObject item = new JSONObject(s);
                        dictContent.put(dict.toString(), item);
                        if (!TextUtils.isEmpty(s)) {
                            dictAvailable = true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.d("ch-dict", "searchOfflineDict Ex:" + e.getMessage());
            ThrowableExtension.printStackTrace(e);
            // A failure in any one dictionary discards what the others found, because the whole
            // method then returns null.
            dictAvailable = false;
        }
        return dictAvailable ? dictContent : null;
    }

    private static List<ChDictTranslate> parseTranslations(JSONObject jsonObject, String query) {
        List<ChDictTranslate> translateList = new ArrayList<ChDictTranslate>();
        try {
            // Reads the entry stored under the hh dictionary's name and parses it again as a JSON
            // object holding the "word" array.
            String jsonStr = JsonHelper.parseValue(jsonObject, "hh", "");
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject wordSet = new JSONObject(jsonStr);
                if (!wordSet.isNull("word")) {
                    JSONArray words = wordSet.getJSONArray("word");
                    // 遍历每个单词
                    for (int wordIndex = 0; wordIndex < words.length(); wordIndex++) {
                        JSONObject translateJsonObject = words.getJSONObject(wordIndex);
                        ChDictTranslate newTranslate = new ChDictTranslate();
                        // The object is added before it is filled. If filling throws, that partly
                        // filled entry stays in the list and later words are skipped without any
                        // log.
                        translateList.add(newTranslate);
                        fillTranslate(translateJsonObject, query, newTranslate);
                    }
                }
            }
        } catch (Exception e) {
        }
        return translateList;
    }

    private static void fillTranslate(JSONObject translateJsonObject, String query, ChDictTranslate newTranslate)
            throws JSONException {
        // 单词音标
        String phone = JsonHelper.parseValue(translateJsonObject, "phone", "");
        // 单词key（单词原型）
        JSONObject keyObj = JsonHelper.parseJSONObject(translateJsonObject, "key");
        JSONObject keyResult = JsonHelper.parseJSONObject(keyObj, "l");
        // The headword comes from key.l.i, with the original query as the default value.
        String queryWord = JsonHelper.parseValue(keyResult, "i", query);

        // An error code of 0 makes success() true on every entry this parser produces.
        newTranslate.setErrorCode(0);
        newTranslate.setPhone(phone);
        newTranslate.setQuery(queryWord);
        JSONObject parseJSONObject = JsonHelper.parseJSONObject(translateJsonObject, "trs");
        if (null != parseJSONObject) {
            // 译文数组
            List<ChdictMeans> translations = new ArrayList<ChdictMeans>();
            // The list is attached before it is filled, so a failure in a later meaning keeps the
            // earlier ones.
            newTranslate.setTranslations(translations);
            JSONArray trs = JsonHelper.parseJSONArray(parseJSONObject, "tr");
            if (null != trs) {
                // 遍历每条译文
                for (int i = 0; i < trs.length(); i++) {
                    ChdictMeans chdictMeans = new ChdictMeans();
                    translations.add(chdictMeans);
                    JSONObject jsonObject = trs.getJSONObject(i);
                    fillMeans(jsonObject, query, chdictMeans);
                }
            }
        }
    }

    private static void fillMeans(JSONObject meansObject, String query, ChdictMeans chdictMeans) throws JSONException {
        // 具体翻译
        String translation = JsonHelper.parseValue(JsonHelper.parseJSONObject(meansObject, "l"),
                "i", "");
        chdictMeans.setTranslate(translation);

        JSONObject exam = JsonHelper.parseJSONObject(meansObject, "exam");
        JSONArray examArray = null;
        if (null != exam) {
            examArray = JsonHelper.parseJSONArray(exam, "i");
        }

        // 解析例句
        if (null != examArray) {
            List<ExamLine> examLines = new ArrayList<ExamLine>();
            chdictMeans.setExamLines(examLines);
            for (int i = 0; i < examArray.length(); i++) {
                // Each example item holds its lines at n.l.i. Lines from all items are put into
                // one flat list.
                JSONObject n = examArray.getJSONObject(i).optJSONObject("n");
                JSONObject l = n.optJSONObject("l");
                JSONArray lines = l.optJSONArray("i");
                for (int j = 0; j < lines.length(); j++) {
                    ExamLine examLine = new ExamLine();
                    String exampleLine = lines.getString(j);

                    // A line containing "#text" is parsed as JSON. For example, {"#text":"X"}
                    // becomes the text "X" with highlight set. Plain lines are stored as they are
                    // and highlight is left unset.
                    if (!TextUtils.isEmpty(exampleLine) && exampleLine.contains("#text")) {
                        // 说明这段文字是高亮文字
                        JSONObject temp = new JSONObject(exampleLine);
                        exampleLine = temp.optString("#text");
                        examLine.setHighlight(true);
                    }
                    examLine.setText(exampleLine);
                    examLines.add(examLine);
                }

            }
        }
    }
}
