/*
 * Maps ReadRecord objects to rows of the READ_RECORD table for greenDAO. Properties gives each
 * field's column position and name, and createTable and dropTable manage the table. bindValues
 * writes a record into an insert or update statement at position plus one, and readEntity reads a
 * cursor row starting at a given offset. All four follow the same 18-column order, so changing one
 * field means changing it in each of them and in the ReadRecord class. The record's id is null
 * until insert, when updateKeyAfterInsert stores the new row id in it.
 */
package com.ralrato.reader.base.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralrato.reader.base.bean.ReadRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "READ_RECORD".
 */
public class ReadRecordDao extends AbstractDao<ReadRecord, Long> {

    public static final String TABLENAME = "READ_RECORD";

    /**
     * Properties of entity ReadRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 is the key: the _id column, bound as parameter 1 and read at offset + 0.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "USER_ID");
        public final static Property UniqueId = new Property(2, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property BatchId = new Property(3, String.class, "batchId", false, "BATCH_ID");
        public final static Property BookAuthor = new Property(4, String.class, "bookAuthor", false, "BOOK_AUTHOR");
        public final static Property BookId = new Property(5, int.class, "bookId", false, "BOOK_ID");
        public final static Property BookName = new Property(6, String.class, "bookName", false, "BOOK_NAME");
        public final static Property PageStartIndex = new Property(7, int.class, "pageStartIndex", false, "PAGE_START_INDEX");
        public final static Property PageStopIndex = new Property(8, int.class, "pageStopIndex", false, "PAGE_STOP_INDEX");
        public final static Property StartTime = new Property(9, long.class, "startTime", false, "START_TIME");
        public final static Property StopTime = new Property(10, long.class, "stopTime", false, "STOP_TIME");
        public final static Property ReadingTime = new Property(11, long.class, "readingTime", false, "READING_TIME");
        public final static Property PageWordsCount = new Property(12, int.class, "pageWordsCount", false, "PAGE_WORDS_COUNT");
        public final static Property PartialText = new Property(13, String.class, "partialText", false, "PARTIAL_TEXT");
        public final static Property TotalPage = new Property(14, int.class, "totalPage", false, "TOTAL_PAGE");
        public final static Property SpineTitle = new Property(15, String.class, "spineTitle", false, "SPINE_TITLE");
        public final static Property SpineIndex = new Property(16, int.class, "spineIndex", false, "SPINE_INDEX");
        /**
         * percent is a String and the PERCENT column is TEXT here, unlike the REAL PERCENT column
         * of BOOK; readEntity returns null when it is NULL.
         */
        public final static Property Percent = new Property(17, String.class, "percent", false, "PERCENT");
    }

    public ReadRecordDao(DaoConfig config) {
        super(config);
    }

    public ReadRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true turns the statement into CREATE TABLE IF NOT EXISTS, which leaves an
        // existing table and its rows alone.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns for int and long fields are NOT NULL and the others nullable; _id as INTEGER
        // PRIMARY KEY takes the row id that SQLite assigns when no id is bound.
        db.execSQL("CREATE TABLE " + constraint + "\"READ_RECORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" TEXT," + // 1: userId
                "\"UNIQUE_ID\" TEXT," + // 2: uniqueId
                "\"BATCH_ID\" TEXT," + // 3: batchId
                "\"BOOK_AUTHOR\" TEXT," + // 4: bookAuthor
                "\"BOOK_ID\" INTEGER NOT NULL," + // 5: bookId
                "\"BOOK_NAME\" TEXT," + // 6: bookName
                "\"PAGE_START_INDEX\" INTEGER NOT NULL," + // 7: pageStartIndex
                "\"PAGE_STOP_INDEX\" INTEGER NOT NULL," + // 8: pageStopIndex
                "\"START_TIME\" INTEGER NOT NULL," + // 9: startTime
                "\"STOP_TIME\" INTEGER NOT NULL," + // 10: stopTime
                "\"READING_TIME\" INTEGER NOT NULL," + // 11: readingTime
                "\"PAGE_WORDS_COUNT\" INTEGER NOT NULL," + // 12: pageWordsCount
                "\"PARTIAL_TEXT\" TEXT," + // 13: partialText
                "\"TOTAL_PAGE\" INTEGER NOT NULL," + // 14: totalPage
                "\"SPINE_TITLE\" TEXT," + // 15: spineTitle
                "\"SPINE_INDEX\" INTEGER NOT NULL," + // 16: spineIndex
                "\"PERCENT\" TEXT);"); // 17: percent
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Drops the table and all its rows; with ifExists false, a missing table is an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"READ_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReadRecord entity) {
        // Removes bindings left from the previous record, so a null String field here ends up as
        // NULL and not as the earlier record's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // With no id bound, _id gets NULL and SQLite then assigns the next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }

        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(3, uniqueId);
        }

        String batchId = entity.getBatchId();
        if (batchId != null) {
            stmt.bindString(4, batchId);
        }

        String bookAuthor = entity.getBookAuthor();
        if (bookAuthor != null) {
            stmt.bindString(5, bookAuthor);
        }
        // bookId is position 5 and so parameter 6; every numeric field is bound even when 0,
        // matching its NOT NULL column.
        stmt.bindLong(6, entity.getBookId());

        String bookName = entity.getBookName();
        if (bookName != null) {
            stmt.bindString(7, bookName);
        }
        // Parameters 8 to 13 take positions 7 to 12 in order: page start index, page stop index,
        // start time, stop time, reading time and page word count.
        stmt.bindLong(8, entity.getPageStartIndex());
        stmt.bindLong(9, entity.getPageStopIndex());
        stmt.bindLong(10, entity.getStartTime());
        stmt.bindLong(11, entity.getStopTime());
        stmt.bindLong(12, entity.getReadingTime());
        stmt.bindLong(13, entity.getPageWordsCount());

        String partialText = entity.getPartialText();
        if (partialText != null) {
            stmt.bindString(14, partialText);
        }
        stmt.bindLong(15, entity.getTotalPage());

        String spineTitle = entity.getSpineTitle();
        if (spineTitle != null) {
            stmt.bindString(16, spineTitle);
        }
        stmt.bindLong(17, entity.getSpineIndex());

        String percent = entity.getPercent();
        if (percent != null) {
            stmt.bindString(18, percent);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ReadRecord entity) {
        // Adapts the Android statement to greenDAO's interface and reuses the binding above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column; NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ReadRecord readEntity(Cursor cursor, int offset) {
        // Creates a new record and delegates to the filling variant, which can also fill an
        // existing object.
        ReadRecord entity = new ReadRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ReadRecord entity, int offset) {
        // Column i of the entity is read at offset + i; if a query places this table's columns
        // after 3 others, offset is 3 and bookId comes from column 8.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUniqueId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setBatchId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookAuthor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // String and id fields check isNull first and become null for NULL, while int and long
        // fields are read directly, relying on their NOT NULL columns.
        entity.setBookId(cursor.getInt(offset + 5));
        entity.setBookName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPageStartIndex(cursor.getInt(offset + 7));
        entity.setPageStopIndex(cursor.getInt(offset + 8));
        entity.setStartTime(cursor.getLong(offset + 9));
        entity.setStopTime(cursor.getLong(offset + 10));
        entity.setReadingTime(cursor.getLong(offset + 11));
        entity.setPageWordsCount(cursor.getInt(offset + 12));
        entity.setPartialText(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTotalPage(cursor.getInt(offset + 14));
        entity.setSpineTitle(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSpineIndex(cursor.getInt(offset + 16));
        entity.setPercent(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    }

    @Override
    protected final Long updateKeyAfterInsert(ReadRecord entity, long rowId) {
        // Stores the new row id in the record and returns it boxed as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ReadRecord entity) {
        // A null input and a not-yet-inserted record both give null.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReadRecord entity) {
        // Requires a non-null record; returns true after an insert or after a read from the table.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
