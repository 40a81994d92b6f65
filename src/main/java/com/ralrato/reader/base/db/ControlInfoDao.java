/*
 * Maps ControlInfo entities to the CONTROL_INFO SQLite table for greenDAO's AbstractDao, with the
 * Long id as primary key. Each of the eleven columns has one fixed position, and four places must
 * agree on it: the ordinal in Properties, the column order in createTable, the 1-based parameter
 * index in bindValues, and the 0-based cursor offset in readEntity. Rows are written through one
 * of the bindValues overloads and read back through readKey or readEntity. After an insert,
 * updateKeyAfterInsert writes the new row id into the entity. Only _id, USERID and CONTROL_DATE
 * may hold NULL; every other field is a primitive stored in a NOT NULL column.
 */
package com.ralrato.reader.base.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralrato.reader.base.bean.ControlInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ControlInfoDao extends AbstractDao<ControlInfo, Long> {

    /**
     * createTable and dropTable spell this name out as literals, so renaming the table means
     * changing all three places.
     */
    public static final String TABLENAME = "CONTROL_INFO";

    /**
     * Properties of entity ControlInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 10 match the column order in createTable and the cursor offsets in
         * readEntity. Only Id is flagged as the primary key, and it maps to the column _id rather
         * than ID.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        /**
         * Properties declared with primitive classes (long.class, int.class) correspond to NOT
         * NULL columns. The String properties Userid and ControlDate are the nullable ones.
         */
        public final static Property UseTime = new Property(2, long.class, "useTime", false, "USE_TIME");
        public final static Property ReadingTime = new Property(3, int.class, "readingTime", false, "READING_TIME");
        public final static Property StartTimeHour = new Property(4, int.class, "startTimeHour", false, "START_TIME_HOUR");
        public final static Property StartTimeMinute = new Property(5, int.class, "startTimeMinute", false, "START_TIME_MINUTE");
        public final static Property EndTimeHour = new Property(6, int.class, "endTimeHour", false, "END_TIME_HOUR");
        public final static Property EndTimeMinute = new Property(7, int.class, "endTimeMinute", false, "END_TIME_MINUTE");
        public final static Property ProtectEyeStatus = new Property(8, int.class, "protectEyeStatus", false, "PROTECT_EYE_STATUS");
        public final static Property TimeControlstatus = new Property(9, int.class, "timeControlstatus", false, "TIME_CONTROLSTATUS");
        public final static Property ControlDate = new Property(10, String.class, "controlDate", false, "CONTROL_DATE");
    }


    public ControlInfoDao(DaoConfig config) {
        super(config);
    }

    public ControlInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "CONTROL_INFO", so
        // calling it again on an existing table is not an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY and therefore aliases SQLite's rowid. Inserting it unbound
        // (NULL) makes SQLite allocate a new id.
        db.execSQL("CREATE TABLE " + constraint + "\"CONTROL_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"USE_TIME\" INTEGER NOT NULL ," + // 2: useTime
                "\"READING_TIME\" INTEGER NOT NULL ," + // 3: readingTime
                "\"START_TIME_HOUR\" INTEGER NOT NULL ," + // 4: startTimeHour
                "\"START_TIME_MINUTE\" INTEGER NOT NULL ," + // 5: startTimeMinute
                "\"END_TIME_HOUR\" INTEGER NOT NULL ," + // 6: endTimeHour
                "\"END_TIME_MINUTE\" INTEGER NOT NULL ," + // 7: endTimeMinute
                "\"PROTECT_EYE_STATUS\" INTEGER NOT NULL ," + // 8: protectEyeStatus
                "\"TIME_CONTROLSTATUS\" INTEGER NOT NULL ," + // 9: timeControlstatus
                "\"CONTROL_DATE\" TEXT);"); // 10: controlDate
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "CONTROL_INFO", which does not
        // fail when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONTROL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ControlInfo entity) {
        // Null fields are skipped rather than bound, so the statement must be cleared first.
        // Without this, a reused statement would keep the previous entity's id, userid or
        // controlDate in those slots.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, so SQLite assigns the key during the insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        // Parameter index is the property ordinal plus one. The int getters are widened to long by
        // bindLong.
        stmt.bindLong(3, entity.getUseTime());
        stmt.bindLong(4, entity.getReadingTime());
        stmt.bindLong(5, entity.getStartTimeHour());
        stmt.bindLong(6, entity.getStartTimeMinute());
        stmt.bindLong(7, entity.getEndTimeHour());
        stmt.bindLong(8, entity.getEndTimeMinute());
        stmt.bindLong(9, entity.getProtectEyeStatus());
        stmt.bindLong(10, entity.getTimeControlstatus());

        String controlDate = entity.getControlDate();
        if (controlDate != null) {
            stmt.bindString(11, controlDate);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, but for Android's SQLiteStatement. The two
     * methods must stay identical in their indices and null handling.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ControlInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        stmt.bindLong(3, entity.getUseTime());
        stmt.bindLong(4, entity.getReadingTime());
        stmt.bindLong(5, entity.getStartTimeHour());
        stmt.bindLong(6, entity.getStartTimeMinute());
        stmt.bindLong(7, entity.getEndTimeHour());
        stmt.bindLong(8, entity.getEndTimeMinute());
        stmt.bindLong(9, entity.getProtectEyeStatus());
        stmt.bindLong(10, entity.getTimeControlstatus());

        String controlDate = entity.getControlDate();
        if (controlDate != null) {
            stmt.bindString(11, controlDate);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The id sits at offset + 0. With offset 3, for example, the id is read from column 3 and
        // controlDate from column 13.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ControlInfo readEntity(Cursor cursor, int offset) {
        // isNull guards only the three nullable columns; the NOT NULL columns are read directly
        // into the primitive constructor parameters.
        ControlInfo entity = new ControlInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
                cursor.getLong(offset + 2), // useTime
                cursor.getInt(offset + 3), // readingTime
                cursor.getInt(offset + 4), // startTimeHour
                cursor.getInt(offset + 5), // startTimeMinute
                cursor.getInt(offset + 6), // endTimeHour
                cursor.getInt(offset + 7), // endTimeMinute
                cursor.getInt(offset + 8), // protectEyeStatus
                cursor.getInt(offset + 9), // timeControlstatus
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // controlDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ControlInfo entity, int offset) {
        // Refills an existing instance in place, using the same offsets as the constructing
        // overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUseTime(cursor.getLong(offset + 2));
        entity.setReadingTime(cursor.getInt(offset + 3));
        entity.setStartTimeHour(cursor.getInt(offset + 4));
        entity.setStartTimeMinute(cursor.getInt(offset + 5));
        entity.setEndTimeHour(cursor.getInt(offset + 6));
        entity.setEndTimeMinute(cursor.getInt(offset + 7));
        entity.setProtectEyeStatus(cursor.getInt(offset + 8));
        entity.setTimeControlstatus(cursor.getInt(offset + 9));
        entity.setControlDate(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(ControlInfo entity, long rowId) {
        // Because _id aliases the rowid, the rowId returned by the insert is the new primary key.
        // It is stored on the entity and returned as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ControlInfo entity) {
        // A null entity yields a null key here instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ControlInfo entity) {
        // True once an id exists, whether the caller set it or updateKeyAfterInsert stored it
        // after an insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports ControlInfo as mutable, in line with the setter calls in updateKeyAfterInsert
        // and in the three-argument readEntity.
        return true;
    }
}
