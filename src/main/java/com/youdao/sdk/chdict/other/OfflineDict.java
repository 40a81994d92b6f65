/*
 * Describes each offline dictionary. Each constant carries fixed metadata and a decoder, plus
 * runtime fields (dbFile, db, isAvailable) that ChDictor.init sets and DictJsonParser reads. The
 * constants are shared singletons, so that state is shared by all lookup threads. A constant's
 * toString() gives its identifier, which is used both as the database file name and as the JSON
 * key.
 */
package com.youdao.sdk.chdict.other;

import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public enum OfflineDict {

    /**
     * The identifier hh, not the Chinese name stored in the name field, is what toString() returns
     * for file and JSON use. Stored values are decoded with SHIFT_DOWN.
     */
    hh("现代汉语大词典", 3,
            "http://codown.example/k12dict/offlineDict/hh/3",
            "收录 113845 个词条", 17388803l, 57208832l, DecryptHandler.SHIFT_DOWN, "have_xdhydcd");
    public static interface DecryptHandler {
        DecryptHandler IDENTITY = new PlainDecrypter();
        DecryptHandler SHIFT_DOWN = new ShiftDecrypter();

        String decrypt(String sub);
    }


    public String name;
    public int ver;
    public String url;
    public String recMsg;
    public long compressedSize;
    public long unCompressedSize;
    public DecryptHandler decrypteHandler;
    public String logMsg;


    public SQLiteDatabase db;
    public boolean isAvailable;
    public File dbFile;
    public boolean isOutDate;

    private OfflineDict(String name, int ver, String url, String rec_msg, long compressedSize,
            long unCompressedSize, DecryptHandler decyptHandler, String logMsg) {
        this.name = name;
        this.ver = ver;
        this.url = url;
        this.recMsg = rec_msg;
        this.compressedSize = compressedSize;
        this.unCompressedSize = unCompressedSize;
        this.decrypteHandler = decyptHandler;
        this.logMsg = logMsg;
    }

    /**
     * Returns null instead of throwing for an unknown or null name, because the exception from
     * valueOf is caught.
     */
    public static OfflineDict get(String name) {
        try {
            return valueOf(name);
        } catch (Exception e) {
            return null;
        }
    }
}
