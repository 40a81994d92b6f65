/*
 * Wraps one shared Gson instance in helpers that turn JSON into objects and objects into JSON,
 * logging and absorbing any error instead of throwing it.
 */
package com.ralrato.reader.base.util;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class JsonUtils {
    /**
     * This field is package-visible and not final, so replacing it changes what every helper below
     * and getGson use.
     */
    static Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    /**
     * Returns null both when parsing fails and when Gson itself yields null, such as for a null or
     * empty string, so callers cannot tell the two cases apart.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        T t = null;
        try {
            t = getGson().fromJson(json, classOfT);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return t;
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        T t = null;
        try {
            t = getGson().fromJson(json, typeOfT);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return t;
    }

    public static <T> T fromJson(JsonElement json, Class<T> classOfT) {
        T t = null;
        try {
            t = getGson().fromJson(json, classOfT);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return t;
    }

    /**
     * Returns "" only when serialization throws; a null o becomes the text "null".
     */
    public static String toJson(Object o) {
        String json = "";
        try {
            json = getGson().toJson(o);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return json;
    }

}
