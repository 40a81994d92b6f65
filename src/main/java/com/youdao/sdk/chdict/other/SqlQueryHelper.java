/*
 * Runs raw SQL with bound arguments on the database it was given and copies every result row into
 * a String array, one element per column.
 */
package com.youdao.sdk.chdict.other;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class SqlQueryHelper {

    private SQLiteDatabase database;

    public SqlQueryHelper(SQLiteDatabase database) {
        super();
        this.database = database;
    }

    public List<String[]> query(String sql, String args[]) {
        List<String[]> res = new ArrayList<String[]>();
        // A closed database returns an empty list without running the query.
        if (database.isOpen()) {
            Cursor c = database.rawQuery(sql, args);

            // The column count is read once, so every row array has the same length.
            int columns = c.getColumnCount();
            while (c.moveToNext()) {
                String line[] = new String[columns];
                for (int i = 0; i < line.length; i++) {
                    line[i] = c.getString(i);
                }
                res.add(line);
            }
            c.close();
        }
        return res;
    }
}
