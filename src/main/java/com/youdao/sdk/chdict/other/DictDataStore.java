/*
 * Lazily created singleton that looks up one key in a given dictionary database and wraps each
 * matching key/val row as a DictRecord.
 */
package com.youdao.sdk.chdict.other;

import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class DictDataStore extends DictDbAccess {

    private static DictDataStore instance = null;

    private DictDataStore() {
    }

    /**
     * Synchronized so that lookups running on several threads share a single instance.
     */
    public static synchronized DictDataStore getInstance() {
        if (instance == null) {
            instance = new DictDataStore();
        }
        return instance;
    }

    /**
     * Synchronized on the single instance, so concurrent lookups run one at a time. Column 0 is
     * the key and column 1 the val, in the SELECT order. A closed database gives an empty list.
     */
    public synchronized List<DictRecord> queryRecords(SQLiteDatabase db,
            String key) {
        SqlQueryHelper helper = createQueryHelper(db);
        List<String[]> results = helper
                .query("select key,val from data where key=?",
                        new String[] { key });
        List<DictRecord> voList = new ArrayList<DictRecord>();
        for (String[] imp : results) {
            String k = imp[0];
            String v = imp[1];
            voList.add(new DictRecord(k, v));
        }
        return voList;
    }

}
