/*
 * Maps User objects to rows of the USER table for greenDAO. The positions in Properties fix both
 * the statement parameter used by bindValues (position plus one) and the cursor column used by
 * readEntity (offset plus position). The table holds the key _id, INTEGER NOT NULL columns for the
 * int fields and nullable TEXT columns for the String fields. User.id links object and row: it is
 * null until updateKeyAfterInsert fills it.
 */
package com.ralrato.reader.base.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralrato.reader.base.bean.User;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * userId is a separate int column from the _id key, and the table puts no unique
         * constraint on it, so the same userId can appear in more than one row.
         */
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(2, String.class, "userName", false, "USER_NAME");
        public final static Property RealName = new Property(3, String.class, "realName", false, "REAL_NAME");
        public final static Property HeadImgUrl = new Property(4, String.class, "headImgUrl", false, "HEAD_IMG_URL");
        public final static Property Sex = new Property(5, int.class, "sex", false, "SEX");
        public final static Property SchoolId = new Property(6, int.class, "schoolId", false, "SCHOOL_ID");
        public final static Property Grade = new Property(7, int.class, "grade", false, "GRADE");
        public final static Property ClassNum = new Property(8, int.class, "classNum", false, "CLASS_NUM");
        public final static Property ClassId = new Property(9, int.class, "classId", false, "CLASS_ID");
        public final static Property Coin = new Property(10, int.class, "coin", false, "COIN");
        public final static Property Exp = new Property(11, int.class, "exp", false, "EXP");
        public final static Property Token = new Property(12, String.class, "token", false, "TOKEN");
        public final static Property FullExp = new Property(13, int.class, "fullExp", false, "FULL_EXP");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }

    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing true makes repeated calls harmless, while false fails if USER already exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every int field of User maps to an INTEGER NOT NULL column, the String fields to
        // nullable TEXT, and _id to INTEGER PRIMARY KEY so SQLite supplies it when unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL," + // 1: userId
                "\"USER_NAME\" TEXT," + // 2: userName
                "\"REAL_NAME\" TEXT," + // 3: realName
                "\"HEAD_IMG_URL\" TEXT," + // 4: headImgUrl
                "\"SEX\" INTEGER NOT NULL," + // 5: sex
                "\"SCHOOL_ID\" INTEGER NOT NULL," + // 6: schoolId
                "\"GRADE\" INTEGER NOT NULL," + // 7: grade
                "\"CLASS_NUM\" INTEGER NOT NULL," + // 8: classNum
                "\"CLASS_ID\" INTEGER NOT NULL," + // 9: classId
                "\"COIN\" INTEGER NOT NULL," + // 10: coin
                "\"EXP\" INTEGER NOT NULL," + // 11: exp
                "\"TOKEN\" TEXT," + // 12: token
                "\"FULL_EXP\" INTEGER NOT NULL);"); // 13: fullExp
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table and every stored user; ifExists true avoids an error when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Needed because the String fields are bound only when non-null; clearing makes an unbound
        // parameter NULL rather than the last user's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving parameter 1 unbound for a null id lets SQLite assign the row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Positions and parameters differ by one: userId, position 1, goes to parameter 2, and
        // fullExp, position 13, goes to parameter 14.
        stmt.bindLong(2, entity.getUserId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }

        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(4, realName);
        }

        String headImgUrl = entity.getHeadImgUrl();
        if (headImgUrl != null) {
            stmt.bindString(5, headImgUrl);
        }
        stmt.bindLong(6, entity.getSex());
        stmt.bindLong(7, entity.getSchoolId());
        stmt.bindLong(8, entity.getGrade());
        stmt.bindLong(9, entity.getClassNum());
        stmt.bindLong(10, entity.getClassId());
        stmt.bindLong(11, entity.getCoin());
        stmt.bindLong(12, entity.getExp());

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(13, token);
        }
        stmt.bindLong(14, entity.getFullExp());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Wraps the Android statement and reuses the binding above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // NULL in the key column becomes null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Fills a new User through the overload below, which can also refill an existing one.
        User entity = new User();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // With offset 0 the key is column 0 and the token is column 12; a larger offset shifts
        // every index by the same amount.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // int columns are read with no null check, relying on NOT NULL from createTable and on
        // bindValues always binding them.
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRealName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setHeadImgUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSex(cursor.getInt(offset + 5));
        entity.setSchoolId(cursor.getInt(offset + 6));
        entity.setGrade(cursor.getInt(offset + 7));
        entity.setClassNum(cursor.getInt(offset + 8));
        entity.setClassId(cursor.getInt(offset + 9));
        entity.setCoin(cursor.getInt(offset + 10));
        entity.setExp(cursor.getInt(offset + 11));
        entity.setToken(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFullExp(cursor.getInt(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // Copies the SQLite row id into the User so that its id matches its row after insert.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(User entity) {
        // Gives null for a null User as well as for one not yet stored.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(User entity) {
        // Expects a non-null User; returns true once an insert or a read has set its id.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
