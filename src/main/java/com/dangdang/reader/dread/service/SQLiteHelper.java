/*
 * Gives each table class the shared DatabaseHelper and asks it to create the tables whenever one
 * is built. It also closes cursors without letting a close failure escape.
 */
package com.dangdang.reader.dread.service;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dangdang.reader.dread.db.DatabaseHelper;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * Base of the reader's table classes: the reader's database and closing what they open.
 */
public abstract class SQLiteHelper {
    protected final DatabaseHelper dbHelper;

    protected SQLiteHelper(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
        dbHelper.createTables();
    }

    /** The database stays open for the app's life: the helper hands out one shared connection. */
    protected void closeDatabase(SQLiteDatabase db) {
    }

    /**
     * Accepts null; any exception from close is printed and swallowed, so a caller's cleanup never
     * throws.
     */
    protected void closeCursor(Cursor cursor) {
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
