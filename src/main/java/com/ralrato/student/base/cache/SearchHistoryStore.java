/*
 * Saves the list of search words as one JSON string in a private preferences file and reads it
 * back with Gson; each call opens the file through the app context.
 */
package com.ralrato.student.base.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralrato.reader.base.app.App;

import java.util.List;

/**
 * The search words the student entered, newest first, kept in the app's preferences. The search
 * screens keep the list short and free of repeats.
 */
public class SearchHistoryStore {
    private static final String PREFS = "search_history";
    private static final String KEY = "history";
    private static final SearchHistoryStore INSTANCE = new SearchHistoryStore();

    public static SearchHistoryStore getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The stored words (a list the caller may change), or null when there are none. */
    public List<String> getHistory() {
        // Parsed anew on each call, so changes to the returned list are kept only once they are
        // passed to setHistory.
        String json = prefs().getString(KEY, null);
        return json == null ? null : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() {
        }.getType());
    }

    /** Stores the words; null clears them. */
    public void setHistory(List<String> history) {
        if (history == null) {
            // Removing the key, rather than writing null, makes getHistory return null again.
            prefs().edit().remove(KEY).apply();
        } else {
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            prefs().edit().putString(KEY, new Gson().toJson(history)).apply();
        }
    }

    public void saveHistory(List<String> history) {
        setHistory(history);
    }
}
