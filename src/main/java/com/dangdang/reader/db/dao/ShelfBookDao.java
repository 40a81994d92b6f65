/*
 * A synchronized singleton over the shared database helper that reads and upserts one reading-time
 * text per product id in shelf_book. The tables are created once, when the instance is first
 * built.
 */
package com.dangdang.reader.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dangdang.reader.domain.shelf.ShelfBook;
import com.dangdang.reader.dread.db.DatabaseHelper;

/**
 * The reading times of the shelf's books, kept by product id.
 */
public class ShelfBookDao {
    private static ShelfBookDao instance;
    private final DatabaseHelper helper;

    private ShelfBookDao(Context context) {
        helper = DatabaseHelper.getInstance(context);
        helper.createTables();
    }

    public static synchronized ShelfBookDao getInstance(Context context) {
        if (instance == null) {
            instance = new ShelfBookDao(context);
        }
        return instance;
    }

    public synchronized ShelfBook getBook(String productId) {
        try (Cursor c = helper.getReadableDatabase().query("shelf_book", new String[]{"read_time_info"},
                "product_id=?", new String[]{productId}, null, null, null)) {
            // Only the first matching row is read; no row gives null, and try-with-resources
            // closes the cursor on every path.
            return c.moveToFirst() ? new ShelfBook(productId, c.getString(0)) : null;
        }
    }

    public synchronized void updateReadTime(String productId, String readTimeInfo) {
        ContentValues values = new ContentValues();
        values.put("product_id", productId);
        values.put("read_time_info", readTimeInfo);
        // Update first and insert only when no row matched: a new product id adds a row, and a
        // known one is overwritten in place.
        if (helper.getWritableDatabase().update("shelf_book", values, "product_id=?", new String[]{productId}) == 0) {
            helper.getWritableDatabase().insert("shelf_book", null, values);
        }
    }
}
