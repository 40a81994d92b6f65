/*
 * Gives DictDataStore SqlQueryHelper wrappers around whatever database the caller passes in. The
 * constructor needs YouDaoApplication's context to create a DictDbHelper.
 */
package com.youdao.sdk.chdict.other;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.youdao.sdk.app.YouDaoApplication;

public class DictDbAccess {

    private String dbPath;

    private DictDbHelper dbHelper;

    public DictDbAccess() {
        dbPath = Environment.getExternalStorageDirectory()
                + "/security/db/data.db";
        dbHelper = new DictDbHelper(YouDaoApplication.getApplicationContext());
    }

    public SqlQueryHelper createQueryHelper(SQLiteDatabase database) {
        return new SqlQueryHelper(database);
    }
}
