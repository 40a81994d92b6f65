/*
 * Maps Book objects to rows of the BOOK table for greenDAO. Properties lists each field with its
 * column position, createTable and dropTable build and remove the schema, bindValues writes a
 * Book's fields into a prepared statement, and readEntity copies a cursor row back into a Book.
 * The column order must agree in all four, because binding uses position plus one and reading uses
 * offset plus position. A Book's id ties object and row together: it is null before insert, is
 * filled by updateKeyAfterInsert afterwards, and is reported by getKey and hasKey.
 */
package com.ralrato.reader.base.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralrato.reader.base.bean.Book;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BOOK".
 */
public class BookDao extends AbstractDao<Book, Long> {

    public static final String TABLENAME = "BOOK";

    /**
     * Properties of entity Book.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first number is the column position that bindValues and readEntity rely on, and the
         * flag true marks the primary key, mapped to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Userid = new Property(1, String.class, "userid", false, "USERID");
        /**
         * Fields typed as primitives here (int, double, long, boolean) become NOT NULL columns in
         * createTable and are always bound, while Long and String fields become nullable columns.
         */
        public final static Property Bookid = new Property(2, int.class, "bookid", false, "BOOKID");
        public final static Property BookAuthor = new Property(3, String.class, "bookAuthor", false, "BOOK_AUTHOR");
        public final static Property Bookname = new Property(4, String.class, "bookname", false, "BOOKNAME");
        public final static Property Percent = new Property(5, double.class, "percent", false, "PERCENT");
        public final static Property Md5 = new Property(6, String.class, "md5", false, "MD5");
        public final static Property Coverurl = new Property(7, String.class, "coverurl", false, "COVERURL");
        public final static Property BookUrl = new Property(8, String.class, "bookUrl", false, "BOOK_URL");
        public final static Property CurrentTime = new Property(9, long.class, "currentTime", false, "CURRENT_TIME");
        public final static Property Bookpath = new Property(10, String.class, "bookpath", false, "BOOKPATH");
        public final static Property IsFromSD = new Property(11, boolean.class, "isFromSD", false, "IS_FROM_SD");
        public final static Property IsDownLoad = new Property(12, boolean.class, "isDownLoad", false, "IS_DOWN_LOAD");
        public final static Property IsHaveBuy = new Property(13, int.class, "isHaveBuy", false, "IS_HAVE_BUY");
        public final static Property GroupName = new Property(14, String.class, "groupName", false, "GROUP_NAME");
        public final static Property IsLibraryBook = new Property(15, int.class, "isLibraryBook", false, "IS_LIBRARY_BOOK");
        public final static Property SecretKey = new Property(16, String.class, "secretKey", false, "SECRET_KEY");
        public final static Property WordNum = new Property(17, long.class, "wordNum", false, "WORD_NUM");
        public final static Property ReadingAbility = new Property(18, String.class, "readingAbility", false, "READING_ABILITY");
    }

    public BookDao(DaoConfig config) {
        super(config);
    }

    public BookDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "BOOK" (...), so
        // calling it on an existing table does nothing instead of failing;
        // DaoMaster.OpenHelper.onCreate passes false.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one when the
        // insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"BOOK\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USERID\" TEXT," + // 1: userid
                "\"BOOKID\" INTEGER NOT NULL," + // 2: bookid
                "\"BOOK_AUTHOR\" TEXT," + // 3: bookAuthor
                "\"BOOKNAME\" TEXT," + // 4: bookname
                "\"PERCENT\" REAL NOT NULL," + // 5: percent
                "\"MD5\" TEXT," + // 6: md5
                "\"COVERURL\" TEXT," + // 7: coverurl
                "\"BOOK_URL\" TEXT," + // 8: bookUrl
                "\"CURRENT_TIME\" INTEGER NOT NULL," + // 9: currentTime
                "\"BOOKPATH\" TEXT," + // 10: bookpath
                "\"IS_FROM_SD\" INTEGER NOT NULL," + // 11: isFromSD
                "\"IS_DOWN_LOAD\" INTEGER NOT NULL," + // 12: isDownLoad
                "\"IS_HAVE_BUY\" INTEGER NOT NULL," + // 13: isHaveBuy
                "\"GROUP_NAME\" TEXT," + // 14: groupName
                "\"IS_LIBRARY_BOOK\" INTEGER NOT NULL," + // 15: isLibraryBook
                "\"SECRET_KEY\" TEXT," + // 16: secretKey
                "\"WORD_NUM\" INTEGER NOT NULL," + // 17: wordNum
                "\"READING_ABILITY\" TEXT);"); // 18: readingAbility
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is missing raises an SQL error; DevOpenHelper
        // passes true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BOOK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Book entity) {
        // Clearing first matters because nullable fields are bound only when non-null; without it,
        // a value left from the previous row would be reused for that column instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so the insert writes NULL to _id and SQLite picks
        // the row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
        // Parameter numbers are one more than the property position: bookid is position 2 and is
        // bound to parameter 3.
        stmt.bindLong(3, entity.getBookid());

        String bookAuthor = entity.getBookAuthor();
        if (bookAuthor != null) {
            stmt.bindString(4, bookAuthor);
        }

        String bookname = entity.getBookname();
        if (bookname != null) {
            stmt.bindString(5, bookname);
        }
        stmt.bindDouble(6, entity.getPercent());

        String md5 = entity.getMd5();
        if (md5 != null) {
            stmt.bindString(7, md5);
        }

        String coverurl = entity.getCoverurl();
        if (coverurl != null) {
            stmt.bindString(8, coverurl);
        }

        String bookUrl = entity.getBookUrl();
        if (bookUrl != null) {
            stmt.bindString(9, bookUrl);
        }
        stmt.bindLong(10, entity.getCurrentTime());

        String bookpath = entity.getBookpath();
        if (bookpath != null) {
            stmt.bindString(11, bookpath);
        }
        // Booleans are stored as 1 or 0: isFromSD true binds 1L, and readEntity turns it back into
        // true because getShort returns 1, which is not 0.
        stmt.bindLong(12, entity.getIsFromSD() ? 1L : 0L);
        stmt.bindLong(13, entity.getIsDownLoad() ? 1L : 0L);
        stmt.bindLong(14, entity.getIsHaveBuy());

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(15, groupName);
        }
        stmt.bindLong(16, entity.getIsLibraryBook());

        String secretKey = entity.getSecretKey();
        if (secretKey != null) {
            stmt.bindString(17, secretKey);
        }
        stmt.bindLong(18, entity.getWordNum());

        String readingAbility = entity.getReadingAbility();
        if (readingAbility != null) {
            stmt.bindString(19, readingAbility);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Book entity) {
        // Wraps the Android statement so both statement kinds share the one binding routine above.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's selection, read at offset + 0; a NULL there
        // yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Book readEntity(Cursor cursor, int offset) {
        // Builds a fresh Book and fills it through the three-argument readEntity, so the column
        // mapping lives in one place.
        Book entity = new Book();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Book entity, int offset) {
        // offset is the index of this entity's first column in the cursor; with offset 0 percent
        // is read from column 5, and with offset 4 it is read from column 9.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        // Primitive fields are read without a null check because createTable declares their
        // columns NOT NULL and bindValues always binds them.
        entity.setBookid(cursor.getInt(offset + 2));
        entity.setBookAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBookname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPercent(cursor.getDouble(offset + 5));
        entity.setMd5(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCoverurl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBookUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCurrentTime(cursor.getLong(offset + 9));
        entity.setBookpath(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setIsFromSD(cursor.getShort(offset + 11) != 0);
        entity.setIsDownLoad(cursor.getShort(offset + 12) != 0);
        entity.setIsHaveBuy(cursor.getInt(offset + 13));
        entity.setGroupName(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setIsLibraryBook(cursor.getInt(offset + 15));
        entity.setSecretKey(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setWordNum(cursor.getLong(offset + 17));
        entity.setReadingAbility(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    }

    @Override
    protected final Long updateKeyAfterInsert(Book entity, long rowId) {
        // Writes the SQLite row id back into the Book, so getKey returns the row's key for later
        // updates and deletes of the same object.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Book entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Book entity) {
        // Expects a non-null Book; returns true once the id has been set by an insert or by
        // readEntity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
