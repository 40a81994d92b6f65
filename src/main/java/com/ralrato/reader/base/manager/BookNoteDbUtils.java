/*
 * Stores and queries reading notes through the same greenDAO session as the other DbUtils classes,
 * taken from DaoManager after the constructor sets its context. Insert, update and delete catch
 * any exception and return false. Each query builds a list from where clauses, which greenDAO
 * joins with AND. The filters cover the logged-in user, the author, the book, the chapter index
 * and character positions, so notes can be found by quote text or by sync state. They can also be
 * found by how their start and end positions relate to a given range or point.
 */
package com.ralrato.reader.base.manager;

import android.content.Context;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralrato.reader.base.bean.BaseBookNote;
import com.ralrato.reader.base.db.BaseBookNoteDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * BookNote表增删改查
 */

public class BookNoteDbUtils {

    private DaoManager daoManager;
    private static BookNoteDbUtils instance;

    /**
     * 获得单例对象
     */
    public static BookNoteDbUtils getInstance(Context context) {
        // The first call wins: later calls get the cached instance and their context is ignored.
        if (instance == null) {
            instance = new BookNoteDbUtils(context);
        }
        return instance;
    }

    private BookNoteDbUtils(Context context) {
        daoManager = DaoManager.getInstance();
        daoManager.setContext(context);
    }


    /**
     * 添加一条记录
     */
    public boolean insertBookNote(BaseBookNote bookNote) {
        boolean result = false;
        try {
            // insert throws when the note's key is already in the table, and that case is reported
            // as false.
            daoManager.getDaoSession().insert(bookNote);
            result = true;
            Log.i("BookNoteDBUtils", "----insertBookNote----result is---" + result);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }


    /**
     * 更新一条数据
     */
    public boolean updateBookNote(BaseBookNote bookNote) {
        boolean result = false;
        try {
            // Updates by primary key, so the note must have been loaded or inserted first to carry
            // its key.
            daoManager.getDaoSession().update(bookNote);
            result = true;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }


    /**
     * 查询所有记录
     */
    public List<BaseBookNote> getAllBookNotes() {
        return daoManager.getDaoSession().loadAll(BaseBookNote.class);
    }


    /**
     * 按照用户id，书籍id，同步成功状态查询
     */
    public List<BaseBookNote> getBookNotesBySyncState(String loginuserId, String bookid, boolean syncState) {
        // The boolean lets callers pick either the notes not yet synced (false) or the ones
        // already synced (true) for one user and book.
        return daoManager.getDaoSession().queryBuilder(BaseBookNote.class)
                .where(BaseBookNoteDao.Properties.LoginuserId.eq(loginuserId))
                .where(BaseBookNoteDao.Properties.BookId.eq(bookid))
                .where(BaseBookNoteDao.Properties.IsSyncSuccess.eq(syncState))
                .list();
    }


    /**
     * 按照用户id，书籍id,查询书籍笔记
     */

    public List<BaseBookNote> getBookNotes(String loginuserId, String bookid) {
        return daoManager.getDaoSession().queryBuilder(BaseBookNote.class)
                .where(BaseBookNoteDao.Properties.LoginuserId.eq(loginuserId))
                .where(BaseBookNoteDao.Properties.BookId.eq(bookid))
                .list();
    }

    /**
     * 按照loginuserId，作者id，书籍id,和笔记内容，查看笔记是否存在
     */

    public List<BaseBookNote> getBookNotesByQuoteAndBook(String loginuserId, String authorId, String bookid, String quote) {
        // Exact equality on all four fields; a non-empty result means this user already saved this
        // quote for that author and book.
        return daoManager.getDaoSession().queryBuilder(BaseBookNote.class)
                .where(BaseBookNoteDao.Properties.LoginuserId.eq(loginuserId))
                .where(BaseBookNoteDao.Properties.AuthorId.eq(authorId))
                .where(BaseBookNoteDao.Properties.BookId.eq(bookid))
                .where(BaseBookNoteDao.Properties.Quote.eq(quote))
                .list();
    }

    /**
     * 按照LoginuserId，作者id，书籍id，和quoteId，查询
     */

    public List<BaseBookNote> getBookNotesByQuote(String loginuserId, String authorId, String bookId, int quoteId) {
        // Same four-way match as getBookNotesByQuoteAndBook, but the note is identified by its
        // numeric quoteId instead of its text.
        return daoManager.getDaoSession().queryBuilder(BaseBookNote.class)
                .where(BaseBookNoteDao.Properties.LoginuserId.eq(loginuserId))
                .where(BaseBookNoteDao.Properties.AuthorId.eq(authorId))
                .where(BaseBookNoteDao.Properties.BookId.eq(bookId))
                .where(BaseBookNoteDao.Properties.QuoteId.eq(quoteId))
                .list();
    }

    /**
     * 按照UniqueId查询
     */

    public List<BaseBookNote> getBookNotesByUniqueId(String uniqueId) {
        // Returns a list, empty when nothing matches, so callers have to handle zero or several
        // rows.
        return daoManager.getDaoSession().queryBuilder(BaseBookNote.class)
                .where(BaseBookNoteDao.Properties.UniqueId.eq(uniqueId))
                .list();
    }

    /**
     * 按照书籍id，内容查询
     * noteStart<=realStart && noteEnd >=realEnd;
     */

    public List<BaseBookNote> searchBookNotes(String uid, String bookId, String quote, int realStart, int realEnd) {
        // The quote is wrapped in % for a substring LIKE match, so any % or _ inside it also act
        // as wildcards. The bounds keep notes that enclose the range: for realStart 20 and realEnd
        // 30, a note 15–35 matches, but 22–35 does not because 22 is after 20.
        return daoManager.getDaoSession().queryBuilder(BaseBookNote.class)
                .where(BaseBookNoteDao.Properties.LoginuserId.eq(uid))
                .where(BaseBookNoteDao.Properties.BookId.eq(bookId))
                .where(BaseBookNoteDao.Properties.Quote.like("%" + quote + "%"))
                .where(BaseBookNoteDao.Properties.NoteStart.le(realStart))
                .where(BaseBookNoteDao.Properties.NoteEnd.ge(realEnd))
                .list();
    }

    /**
     * 按照用户id，章节id，书籍，范围查询书籍笔记
     *  noteStart>=start && noteEnd <=end;
     */

    public List<BaseBookNote> getBookNotesInRange(String loginuserId, int chapterIndex, String bookid, int start, int end) {
        // The reverse containment: the note must lie inside start and end. For start 100 and end
        // 200, a note 120–180 matches, while 90–150 does not.
        return daoManager.getDaoSession().queryBuilder(BaseBookNote.class)
                .where(BaseBookNoteDao.Properties.LoginuserId.eq(loginuserId))
                .where(BaseBookNoteDao.Properties.ChapterIndex.eq(chapterIndex))
                .where(BaseBookNoteDao.Properties.BookId.eq(bookid))
                .where(BaseBookNoteDao.Properties.NoteStart.ge(start))
                .where(BaseBookNoteDao.Properties.NoteEnd.le(end))
                .list();
    }

    /**
     * 按照loginuserId，书籍id，章节id,查找对应章节位置的其他人发布的想法
     *  authorId!=uid &&  start<= position && position <=end;
     */

    public List<BaseBookNote> getBookNotesByChapterPosition(String loginuserId, int chapterIndex, String bookId, int position) {
        // Filters on AuthorId differing from the given id and has no LoginuserId filter, so notes
        // by other authors stored under any login are returned when they cover the position. For
        // position 50, a note 40–60 matches, but 55–70 does not.
        return daoManager.getDaoSession().queryBuilder(BaseBookNote.class)
                .where(BaseBookNoteDao.Properties.AuthorId.notEq(loginuserId))
                .where(BaseBookNoteDao.Properties.ChapterIndex.eq(chapterIndex))
                .where(BaseBookNoteDao.Properties.BookId.eq(bookId))
                .where(BaseBookNoteDao.Properties.NoteStart.le(position))
                .where(BaseBookNoteDao.Properties.NoteEnd.ge(position))
                .list();
    }



    /**
     * 按照LoginuserId，书籍id,章节id，查找自己发布的想法
     */

    public List<BaseBookNote> getBookNotesByChapter(String loginuserId, int chapterIndex, String bookId, String quote) {
        // Returns every note stored for that user, chapter and book, with no position limits.
        return daoManager.getDaoSession().queryBuilder(BaseBookNote.class)
                .where(BaseBookNoteDao.Properties.LoginuserId.eq(loginuserId))
                .where(BaseBookNoteDao.Properties.ChapterIndex.eq(chapterIndex))
                .where(BaseBookNoteDao.Properties.BookId.eq(bookId))
                .list();
    }

    /**
     * 按照书籍id,用户查找  重叠的笔记
     */

    public List<BaseBookNote> getOverlappingBookNotes(String uid, String bookId, String quote, int realStart, int realEnd) {
        // All conditions in one where call are ANDed, and qb.or and qb.and build a bracketed
        // group, so the user, author and book filters hold for every branch. Both LoginuserId and
        // AuthorId must equal uid, so only the user's own notes count. Ranges that only touch do
        // not match: for the range 20–30, a note 30–40 fails all three branches.
        QueryBuilder<BaseBookNote> qb = daoManager.getDaoSession().queryBuilder(BaseBookNote.class);
        // A note matches if its start lies in [realStart, realEnd), its end lies in (realStart,
        // realEnd), or it starts before realStart and ends at or after realEnd. For the range 20–30,
        // notes 25–40 and 10–25 match. A note 10–40, which encloses the range, matches as well.
        qb.where(BaseBookNoteDao.Properties.LoginuserId.eq(uid), BaseBookNoteDao.Properties.AuthorId.eq(uid)
                 , BaseBookNoteDao.Properties.BookId.eq(bookId),
                qb.or(
                        qb.and(BaseBookNoteDao.Properties.NoteStart.ge(realStart), BaseBookNoteDao.Properties.NoteStart.lt(realEnd)),
                        qb.and(BaseBookNoteDao.Properties.NoteEnd.gt(realStart), BaseBookNoteDao.Properties.NoteEnd.lt(realEnd)),
                        qb.and(BaseBookNoteDao.Properties.NoteStart.lt(realStart), BaseBookNoteDao.Properties.NoteEnd.ge(realEnd)
                        )));

        return qb.list();
    }

    /**
     * 按照书籍id,内容精确查询
     */

    public List<BaseBookNote> getBookNotesByExactQuote(String uid, String bookId, String quote) {
        // Uses =, so the whole quote must match exactly and letter case matters.
        // getBookNotesByQuoteLike instead does a LIKE substring test, which in SQLite ignores
        // ASCII letter case.
        return daoManager.getDaoSession().queryBuilder(BaseBookNote.class)
                .where(BaseBookNoteDao.Properties.LoginuserId.eq(uid))
                .where(BaseBookNoteDao.Properties.Quote.eq(quote))
                .where(BaseBookNoteDao.Properties.BookId.eq(bookId))
                .list();
    }

    /**
     * 按照书籍id,内容查询
     */

    public List<BaseBookNote> getBookNotesByQuoteLike(String uid, String bookId, String quote) {
        return daoManager.getDaoSession().queryBuilder(BaseBookNote.class)
                .where(BaseBookNoteDao.Properties.LoginuserId.eq(uid))
                .where(BaseBookNoteDao.Properties.Quote.like("%" + quote + "%"))
                .where(BaseBookNoteDao.Properties.BookId.eq(bookId))
                .list();
    }

    /**
     * 按照用户id，书籍id查询
     */

    public List<BaseBookNote> getBookNotesByUserAndBook(String uid, String bookId) {
        return daoManager.getDaoSession().queryBuilder(BaseBookNote.class)
                .where(BaseBookNoteDao.Properties.LoginuserId.eq(uid))
                .where(BaseBookNoteDao.Properties.BookId.eq(bookId))
                .list();
    }


    /**
     * 删除一条笔记
     */

    public boolean deleteBookNote(BaseBookNote note) {
        boolean result = false;
        try {

            // delete removes the row by the note's key; true only means no exception was thrown.
            daoManager.getDaoSession().delete(note);

            result = true;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }


}
