/*
 * Stores reading-time records (product id, start time, end time) in the SQLite table
 * "readtimestable", with each row tagged by a user id column. Each public method is synchronized,
 * opens a writable database from the inherited dbHelper, runs one insert, delete or query, and
 * closes the database (and any cursor) in finally, so no connection outlives a call. Rows go to
 * and from ReadTimes through toContentValues and fromCursor. Every insert and every filter uses
 * getUserId(), so all rows share one user value. Errors are printed and come back as false, or as
 * an empty or partly filled list.
 */
package com.dangdang.reader.dread.service;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dangdang.reader.DDApplication;
import com.dangdang.reader.dread.data.ReadTimes;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.List;

/**
 * 阅读时长数据存储
 */
public class ReadTimesDao extends SQLiteHelper {

    public ReadTimesDao() {
        super(DDApplication.getApplication());
    }

    /**
     * Returns true when insert returns without throwing; the row id that insert returns is not
     * checked.
     */
    public synchronized boolean saveReadTimes(ReadTimes readTimes) {
        boolean result = false;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            ContentValues values = toContentValues(readTimes);
            // The nullColumnHack argument matters only for empty values, which toContentValues
            // never produces because it always puts four keys.
            db.insert("readtimestable", "column_productid", values);
            result = true;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            closeDatabase(db);
        }
        return result;
    }

    public synchronized boolean deleteByProduct(String productId) {
        // Starts as true and becomes false only on an exception, so deleting zero rows still
        // reports success.
        boolean result = true;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.delete("readtimestable", "column_productid=? and column_userid=? ",
                    new String[] { productId, getUserId() });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            result = false;
        } finally {
            closeDatabase(db);
        }
        return result;
    }

    /**
     * Removes every row whose user column matches getUserId(), whatever the product.
     */
    public synchronized boolean deleteByUser() {
        boolean result = true;

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.delete("readtimestable", "column_userid=? ", new String[] { getUserId() });
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            result = false;
        } finally {
            closeDatabase(db);
        }
        return result;
    }

/////////////////////////////////////////////////////////////  Query ///////////////////////////////////////////////////////////////////////
    public synchronized List<ReadTimes> queryByProduct(String productId) {
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<ReadTimes> lists = new ArrayList<ReadTimes>();
        try {
            // Only three columns are projected; fromCursor reads exactly these, so a column added
            // there must be added here too.
            cursor = db.query("readtimestable", new String[] { "column_productid", "column_starttime", "column_endtime" },
                    "column_productid=? and column_userid=? ",
                    new String[] { productId, getUserId() }, null, null, null);
            // If reading a row throws mid-loop, the rows read so far are still returned.
            while (cursor != null && cursor.moveToNext()) {
                lists.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            // The cursor is closed before its database; either may be null-safe only as far as the
            // inherited helpers make it.
            closeCursor(cursor);
            closeDatabase(db);
        }
        return lists;
    }

    /**
     * Same flow as queryByProduct, filtered by user only, so it returns every stored record for
     * that user.
     */
    public synchronized List<ReadTimes> queryAllByUser() {
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        List<ReadTimes> lists = new ArrayList<ReadTimes>();
        try {
            cursor = db.query("readtimestable", new String[] { "column_productid", "column_starttime", "column_endtime" },
                    "column_userid=? ", new String[] { getUserId() }, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                lists.add(fromCursor(cursor));
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            closeCursor(cursor);
            closeDatabase(db);
        }
        return lists;
    }
/////////////////////////////////////////////////////////////  Query ///////////////////////////////////////////////////////////////////////

    private ContentValues toContentValues(ReadTimes readTimes) {
        ContentValues values = new ContentValues();
        values.put("column_productid", readTimes.getProductId());
        values.put("column_starttime", readTimes.getStartTime());
        values.put("column_endtime", readTimes.getEndTime());
        values.put("column_userid", getUserId());
        return values;
    }

    /**
     * getColumnIndex returns -1 for a column missing from the projection, which would make the
     * getter fail.
     */
    private ReadTimes fromCursor(Cursor cursor) {
        ReadTimes readTimes = new ReadTimes();
        readTimes.setProductId(cursor.getString(cursor.getColumnIndex("column_productid")));
        readTimes.setStartTime(cursor.getLong(cursor.getColumnIndex("column_starttime")));
        readTimes.setEndTime(cursor.getLong(cursor.getColumnIndex("column_endtime")));

        return readTimes;
    }

    /**
     * Returns the constant "undefine", so every row is written with it and every where clause
     * matches it.
     */
    private String getUserId() {
        return "undefine";
    }

}
