/*
 * Walks the recognizer JSON word by word and joins the first candidate of each word with no
 * separator.
 */
package com.ralrato.student.base.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the words out of a speech recognizer result: the JSON lists the words ("ws"), each with
 * its candidates ("cw"); the first candidate's text ("w") of each word is kept.
 */
public class ResultTextParser {

    public static String parse(String json) {
        StringBuilder text = new StringBuilder();
        try {
            // For {"ws":[{"cw":[{"w":"he"}]},{"cw":[{"w":"llo"}]}]} the loop appends "he" and then
            // "llo", giving "hello".
            JSONArray words = new JSONObject(json).getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
                text.append(candidates.getJSONObject(0).getString("w"));
            }
        } catch (JSONException e) {
            AppLogger.error("speech result: " + e.getMessage());
        }
        return text.toString();
    }
}
