/*
 * Stores lists as JSON strings in private SharedPreferences and reads them back. putList
 * serializes the whole list with one shared Gson and replaces the value under the key. getList
 * parses that array and converts each element to the class it is given.
 */
package com.ralrato.student.community.navigation;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * A list kept on the device as JSON in the shared preferences file of the given name, one key per
 * list (the local search history of the recitation texts).
 */
public class LocalHistoryCache {
    private static final Gson GSON = new Gson();
    private final SharedPreferences preferences;

    public LocalHistoryCache(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public <T> void putList(String key, List<T> list) {
        // apply writes in the background, and each call replaces the stored list as a whole.
        preferences.edit().putString(key, GSON.toJson(list)).apply();
    }

    /**
     * The list stored under key, or an empty list when there is none.
     */
    public <T> List<T> getList(String key, Class<T> type) {
        List<T> list = new ArrayList<>();
        String json = preferences.getString(key, null);
        if (json != null) {
            // Converting each element with the given Class works around Gson losing T to erasure.
            // A stored value that is not a JSON array makes getAsJsonArray throw.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement element : array) {
                list.add(GSON.fromJson(element, type));
            }
        }
        return list;
    }
}
