/*
 * Maps BaseBookNote objects to and from rows of the BASE_BOOK_NOTE SQLite table for greenDAO's
 * AbstractDao, which calls the hooks here when it inserts, updates, loads and identifies notes.
 * Writes go through bindValues, reads go through readKey and the two readEntity overloads, and
 * after an insert updateKeyAfterInsert copies SQLite's new row id back into the entity. The
 * Property ordinals, the column order in createTable, the bind positions in bindValues and the
 * cursor offsets in readEntity must all line up. Adding or moving a column therefore means
 * changing every one of them together.
 */
package com.ralrato.reader.base.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralrato.reader.base.bean.BaseBookNote;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BASE_BOOK_NOTE".
*/
public class BaseBookNoteDao extends AbstractDao<BaseBookNote, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable, which spell it
     * directly instead of using this constant.
     */
    public static final String TABLENAME = "BASE_BOOK_NOTE";

    /**
     * Properties of entity BaseBookNote.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column's position: readEntity reads it at cursor offset plus
         * this value, and bindValues binds it at this value plus one. The id is the only primary
         * key and is stored in the conventional Android column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LoginuserId = new Property(1, String.class, "loginuserId", false, "LOGINUSER_ID");
        public final static Property AuthorId = new Property(2, String.class, "authorId", false, "AUTHOR_ID");
        public final static Property HeadImgUrl = new Property(3, String.class, "headImgUrl", false, "HEAD_IMG_URL");
        public final static Property RealName = new Property(4, String.class, "realName", false, "REAL_NAME");
        public final static Property BookId = new Property(5, String.class, "bookId", false, "BOOK_ID");
        public final static Property ChapterId = new Property(6, String.class, "chapterId", false, "CHAPTER_ID");
        /**
         * Fields declared with primitive int types become INTEGER NOT NULL columns, so they never
         * need a null check when read back.
         */
        public final static Property ChapterIndex = new Property(7, int.class, "chapterIndex", false, "CHAPTER_INDEX");
        public final static Property ChapterName = new Property(8, String.class, "chapterName", false, "CHAPTER_NAME");
        public final static Property IsLogicDelete = new Property(9, int.class, "isLogicDelete", false, "IS_LOGIC_DELETE");
        public final static Property Note = new Property(10, String.class, "note", false, "NOTE");
        public final static Property NoteStart = new Property(11, int.class, "noteStart", false, "NOTE_START");
        public final static Property NoteEnd = new Property(12, int.class, "noteEnd", false, "NOTE_END");
        public final static Property Quote = new Property(13, String.class, "quote", false, "QUOTE");
        public final static Property QuoteId = new Property(14, int.class, "quoteId", false, "QUOTE_ID");
        public final static Property NoteId = new Property(15, int.class, "noteId", false, "NOTE_ID");
        public final static Property PostId = new Property(16, int.class, "postId", false, "POST_ID");
        public final static Property Share = new Property(17, int.class, "share", false, "SHARE");
        public final static Property UniqueId = new Property(18, String.class, "uniqueId", false, "UNIQUE_ID");
        public final static Property VoiceNoteUrl = new Property(19, String.class, "voiceNoteUrl", false, "VOICE_NOTE_URL");
        public final static Property MergedQuoteIds = new Property(20, String.class, "mergedQuoteIds", false, "MERGED_QUOTE_IDS");
        /**
         * The boolean is stored as an INTEGER holding 1 or 0, since SQLite has no separate boolean
         * column type.
         */
        public final static Property IsSyncSuccess = new Property(21, boolean.class, "isSyncSuccess", false, "IS_SYNC_SUCCESS");
    }


    public BaseBookNoteDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the config-only constructor, but also hands the DaoSession to the base class.
     */
    public BaseBookNoteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, running this on a database that already has the table does
        // nothing instead of throwing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Object-typed fields become nullable columns, while primitive fields become NOT NULL.
        // Because _id is an INTEGER PRIMARY KEY, it is SQLite's rowid alias, so an insert that
        // leaves it unbound gets a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"BASE_BOOK_NOTE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LOGINUSER_ID\" TEXT," + // 1: loginuserId
                "\"AUTHOR_ID\" TEXT," + // 2: authorId
                "\"HEAD_IMG_URL\" TEXT," + // 3: headImgUrl
                "\"REAL_NAME\" TEXT," + // 4: realName
                "\"BOOK_ID\" TEXT," + // 5: bookId
                "\"CHAPTER_ID\" TEXT," + // 6: chapterId
                "\"CHAPTER_INDEX\" INTEGER NOT NULL ," + // 7: chapterIndex
                "\"CHAPTER_NAME\" TEXT," + // 8: chapterName
                "\"IS_LOGIC_DELETE\" INTEGER NOT NULL ," + // 9: isLogicDelete
                "\"NOTE\" TEXT," + // 10: note
                "\"NOTE_START\" INTEGER NOT NULL ," + // 11: noteStart
                "\"NOTE_END\" INTEGER NOT NULL ," + // 12: noteEnd
                "\"QUOTE\" TEXT," + // 13: quote
                "\"QUOTE_ID\" INTEGER NOT NULL ," + // 14: quoteId
                "\"NOTE_ID\" INTEGER NOT NULL ," + // 15: noteId
                "\"POST_ID\" INTEGER NOT NULL ," + // 16: postId
                "\"SHARE\" INTEGER NOT NULL ," + // 17: share
                "\"UNIQUE_ID\" TEXT," + // 18: uniqueId
                "\"VOICE_NOTE_URL\" TEXT," + // 19: voiceNoteUrl
                "\"MERGED_QUOTE_IDS\" TEXT," + // 20: mergedQuoteIds
                "\"IS_SYNC_SUCCESS\" INTEGER NOT NULL );"); // 21: isSyncSuccess
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes the table with every stored note in it; ifExists avoids an error when the table
        // is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BASE_BOOK_NOTE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BaseBookNote entity) {
        // Statements are reused from one entity to the next, so earlier values are cleared first.
        // A null field then simply skips its bind and its parameter stays NULL instead of keeping
        // the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite picks the next row id on insert and
        // updateKeyAfterInsert later stores it in the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String loginuserId = entity.getLoginuserId();
        if (loginuserId != null) {
            stmt.bindString(2, loginuserId);
        }
 
        String authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindString(3, authorId);
        }
 
        String headImgUrl = entity.getHeadImgUrl();
        if (headImgUrl != null) {
            stmt.bindString(4, headImgUrl);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(5, realName);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(6, bookId);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(7, chapterId);
        }
        // SQL parameters count from 1, so each bind index is the Property ordinal plus one;
        // chapterIndex has ordinal 7 and binds at 8. Primitive fields have no null case and are
        // always bound, so an unset int is stored as 0.
        stmt.bindLong(8, entity.getChapterIndex());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(9, chapterName);
        }
        stmt.bindLong(10, entity.getIsLogicDelete());
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(11, note);
        }
        stmt.bindLong(12, entity.getNoteStart());
        stmt.bindLong(13, entity.getNoteEnd());
 
        String quote = entity.getQuote();
        if (quote != null) {
            stmt.bindString(14, quote);
        }
        stmt.bindLong(15, entity.getQuoteId());
        stmt.bindLong(16, entity.getNoteId());
        stmt.bindLong(17, entity.getPostId());
        stmt.bindLong(18, entity.getShare());
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(19, uniqueId);
        }
 
        String voiceNoteUrl = entity.getVoiceNoteUrl();
        if (voiceNoteUrl != null) {
            stmt.bindString(20, voiceNoteUrl);
        }
 
        String mergedQuoteIds = entity.getMergedQuoteIds();
        if (mergedQuoteIds != null) {
            stmt.bindString(21, mergedQuoteIds);
        }
        // Written as 1 or 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(22, entity.getIsSyncSuccess() ? 1L: 0L);
    }

    /**
     * Binds exactly as the DatabaseStatement overload above, but for the platform SQLiteStatement,
     * so both must be kept identical when a column changes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BaseBookNote entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String loginuserId = entity.getLoginuserId();
        if (loginuserId != null) {
            stmt.bindString(2, loginuserId);
        }
 
        String authorId = entity.getAuthorId();
        if (authorId != null) {
            stmt.bindString(3, authorId);
        }
 
        String headImgUrl = entity.getHeadImgUrl();
        if (headImgUrl != null) {
            stmt.bindString(4, headImgUrl);
        }
 
        String realName = entity.getRealName();
        if (realName != null) {
            stmt.bindString(5, realName);
        }
 
        String bookId = entity.getBookId();
        if (bookId != null) {
            stmt.bindString(6, bookId);
        }
 
        String chapterId = entity.getChapterId();
        if (chapterId != null) {
            stmt.bindString(7, chapterId);
        }
        stmt.bindLong(8, entity.getChapterIndex());
 
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(9, chapterName);
        }
        stmt.bindLong(10, entity.getIsLogicDelete());
 
        String note = entity.getNote();
        if (note != null) {
            stmt.bindString(11, note);
        }
        stmt.bindLong(12, entity.getNoteStart());
        stmt.bindLong(13, entity.getNoteEnd());
 
        String quote = entity.getQuote();
        if (quote != null) {
            stmt.bindString(14, quote);
        }
        stmt.bindLong(15, entity.getQuoteId());
        stmt.bindLong(16, entity.getNoteId());
        stmt.bindLong(17, entity.getPostId());
        stmt.bindLong(18, entity.getShare());
 
        String uniqueId = entity.getUniqueId();
        if (uniqueId != null) {
            stmt.bindString(19, uniqueId);
        }
 
        String voiceNoteUrl = entity.getVoiceNoteUrl();
        if (voiceNoteUrl != null) {
            stmt.bindString(20, voiceNoteUrl);
        }
 
        String mergedQuoteIds = entity.getMergedQuoteIds();
        if (mergedQuoteIds != null) {
            stmt.bindString(21, mergedQuoteIds);
        }
        stmt.bindLong(22, entity.getIsSyncSuccess() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Here offset is the index where this table's columns begin in the cursor row, so column i
        // is read at offset + i. A NULL _id yields null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BaseBookNote readEntity(Cursor cursor, int offset) {
        // The constructor arguments must follow the Property ordinal order exactly. Nullable
        // columns are checked with isNull first so that a NULL becomes Java null rather than a
        // default value, while NOT NULL columns are read directly.
        BaseBookNote entity = new BaseBookNote( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // loginuserId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // authorId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // headImgUrl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // realName
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bookId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // chapterId
            cursor.getInt(offset + 7), // chapterIndex
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // chapterName
            cursor.getInt(offset + 9), // isLogicDelete
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // note
            cursor.getInt(offset + 11), // noteStart
            cursor.getInt(offset + 12), // noteEnd
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // quote
            cursor.getInt(offset + 14), // quoteId
            cursor.getInt(offset + 15), // noteId
            cursor.getInt(offset + 16), // postId
            cursor.getInt(offset + 17), // share
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // uniqueId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // voiceNoteUrl
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // mergedQuoteIds
            cursor.getShort(offset + 21) != 0 // isSyncSuccess
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing entity from the row instead of building a new one. The
     * offsets and null handling must stay identical to the constructor path above, or the two
     * kinds of load will disagree.
     */
    @Override
    public void readEntity(Cursor cursor, BaseBookNote entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLoginuserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthorId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHeadImgUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setRealName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBookId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChapterId(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChapterIndex(cursor.getInt(offset + 7));
        entity.setChapterName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIsLogicDelete(cursor.getInt(offset + 9));
        entity.setNote(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setNoteStart(cursor.getInt(offset + 11));
        entity.setNoteEnd(cursor.getInt(offset + 12));
        entity.setQuote(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setQuoteId(cursor.getInt(offset + 14));
        entity.setNoteId(cursor.getInt(offset + 15));
        entity.setPostId(cursor.getInt(offset + 16));
        entity.setShare(cursor.getInt(offset + 17));
        entity.setUniqueId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setVoiceNoteUrl(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setMergedQuoteIds(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsSyncSuccess(cursor.getShort(offset + 21) != 0);
     }
    
    /**
     * Receives SQLite's row id after an insert; because _id aliases the rowid, that id is the
     * entity's primary key. Writing it back lets later updates and deletes find the row, so
     * inserting a note with a null id that SQLite gives row 5 leaves getId() returning 5.
     */
    @Override
    protected final Long updateKeyAfterInsert(BaseBookNote entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for a note that has not been inserted yet.
     */
    @Override
    public Long getKey(BaseBookNote entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads from entity without a null check, so the caller must pass a
     * non-null entity. A note has a key only once its id is set, either by the caller or by
     * updateKeyAfterInsert.
     */
    @Override
    public boolean hasKey(BaseBookNote entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true unconditionally, so the base class treats every BaseBookNote as an entity whose
     * fields may be changed after loading.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
