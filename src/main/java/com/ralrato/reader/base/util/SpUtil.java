/*
 * Holds one SharedPreferences handle in a static field set by init. Objects pass through Java
 * serialization to bytes and then to Base64 text. encode and decode have package access, so
 * AppPrefs can decode text it has read itself.
 */
package com.ralrato.reader.base.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * The app's preference file, set up once by the Application; objects are kept in it as Base64 of
 * their serialized form.
 */
public class SpUtil {

    /**
     * Null until init runs. A later init replaces it, so calls made after that go to the new file.
     */
    private static SpUtil instance;

    private final SharedPreferences prefs;

    private SpUtil(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static void init(Context context, String name, int mode) {
        instance = new SpUtil(context.getSharedPreferences(name, mode));
    }

    public static SpUtil getInstance() {
        return instance;
    }

    /**
     * Stores a Serializable object under the key; any other object is not stored.
     */
    public void putSerializable(String key, Object object) {
        // A non-Serializable object makes writeObject throw an IOException subclass, so encode
        // returns null and nothing is written.
        String encoded = encode(object);
        if (encoded != null) {
            // apply returns at once and writes in the background, unlike the commit that AppPrefs
            // uses.
            prefs.edit().putString(key, encoded).apply();
        }
    }

    public Object getSerializable(String key) {
        return decode(prefs.getString(key, null));
    }

    static String encode(Object object) {
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream();
             ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
            out.flush();
            // NO_WRAP keeps the text on one line, and decode reads it with the same flag.
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }

    /**
     * The object stored in this text, or null for none or a text that does not decode.
     */
    static Object decode(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException on malformed text, which is why that
        // exception is caught along with the stream errors.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
            ThrowableExtension.printStackTrace(e);
            return null;
        }
    }
}
