/*
 * Base for database access classes: each instance builds its own DatabaseHelper from the given
 * context, and subclasses release databases and cursors through the close helpers without close
 * failures propagating.
 */
package com.dangdang.reader.dread.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dangdang.zframework.log.Logger;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public abstract class BaseDao {
    private static final Logger logger = Logger.getLogger(BaseDao.class);

    /**
     * One helper per DAO instance, created in the constructor.
     */
    protected DatabaseHelper helper;

    protected BaseDao(Context context) {
        helper = new DatabaseHelper(context);
    }

    protected void logDebug(String msg) {
        logger.d(false, msg);
    }

    /**
     * Null is ignored and any exception from close is printed rather than thrown, so callers can
     * use it in finally blocks.
     */
    public void closeDatabase(SQLiteDatabase database) {
        try {
            if (database != null) {
                database.close();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void closeCursor(Cursor cursor) {
        try {
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
