/*
 * Wraps the shared greenDAO session from DaoManager to store and query Book rows, which are mostly
 * scoped to a user id. The session is opened lazily on first use, so the context handed to
 * getInstance has to reach DaoManager before any query runs. The boolean write methods catch any
 * exception, print it and return false. The query methods let exceptions through. saveBook,
 * updateReadTime and updatePercent first look a row up by user id and book id, then write through
 * updateBook or insertBook.
 */
package com.ralrato.reader.base.manager;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.Book;
import com.ralrato.reader.base.db.BookDao;
import com.ralrato.reader.base.util.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Book表增删改查
 */

public class BookDbUtils {

    private DaoManager daoManager;
    private static BookDbUtils instance;

    /**
     * Every DbUtils constructor calls setContext on the same DaoManager, so the context set most
     * recently by any of them is the one used when the database is first opened.
     */
    private BookDbUtils(Context context) {
        daoManager = DaoManager.getInstance();
        daoManager.setContext(context);
    }

    /**
     * 获得单例对象
     */
    public static BookDbUtils getInstance(Context context) {
        // Only the first call's context reaches DaoManager; later calls return the cached instance
        // and ignore their argument.
        if (instance == null) {
            instance = new BookDbUtils(context);
        }
        return instance;
    }

    /**
     * 添加一条记录
     */
    public boolean insertBook(Book book) {
        boolean result = false;
        try {
            // A plain insert throws when the row's key is already present, and that case comes
            // back as false; insertOrReplaceBook is the variant that overwrites.
            daoManager.getDaoSession().insert(book);
            result = true;
            Log.i("BookDBUtils", "----insertBook----result is---" + result);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

    /**
     * 更新book，不存在则添加
     */
    public void saveBook(Book book, String uid, String bookId) {
        // Existence is decided by the user id and book id pair, not by the row key, so for the
        // update branch the passed book must carry the key of the stored row.
        List<Book> bookItems = getBooksByBookId(uid, bookId);
        if (bookItems == null || bookItems.size() == 0) {
            // If the first insert reports false, it is tried exactly once more and that second
            // result is not checked.
            if (!insertBook(book)) {
                insertBook(book);
            }
        } else {
            updateBook(book);
        }
    }

    /**
     * 插入一条记录，id重复则覆盖
     */
    public boolean insertOrReplaceBook(Book book) {

        boolean result = false;
        try {
            daoManager.getDaoSession().insertOrReplace(book);
            result = true;
            Log.i("BookDBUtils", "----insertOrReplace----result is---" + result);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

    /**
     * 在一个事务中添加多条数据，id重复则覆盖
     */
    public boolean insertMultBook(final List<Book> books) {
        boolean result = false;
        try {
            // runInTx puts the whole loop in one transaction: if any insertOrReplace throws, the
            // batch is rolled back and the method returns false.
            daoManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (Book book : books) {
                        daoManager.getDaoSession().insertOrReplace(book);
                    }
                }
            });
            result = true;
            Log.i("BookDBUtils", "----insertMultBook----result is---" + result);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

    /**
     * 在一个事务中更新多条数据
     */
    public boolean updateMultBook(final List<Book> books) {
        boolean result = false;
        try {
            // Same transaction rule as insertMultBook: one failing update undoes the earlier ones
            // in the list, while an empty list changes nothing and still returns true.
            daoManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (Book book : books) {
                        daoManager.getDaoSession().update(book);
                    }
                }
            });
            result = true;
            Log.i("BookDBUtils", "----updateMultBook----result is---" + result);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

    public void updateReadTime(String uid, String bookId) {
        // Only the first matching row is stamped with the current time in milliseconds;
        // getBooksByUser and the group queries sort on that field, newest first.
        List<Book> bookItems = getBooksByBookId(uid, bookId);
        if (bookItems.size() > 0) {
            Book item = bookItems.get(0);
            item.setCurrentTime(System.currentTimeMillis());
            updateBook(item);
        }
    }

    /**
     * 更新一条数据
     */
    public boolean updateBook(Book book) {

        boolean result = false;
        try {
            // update finds the row by primary key, so a true result only means no exception was
            // thrown.
            daoManager.getDaoSession().update(book);
            result = true;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }

    /**
     * 删除一条数据
     */
    public boolean deleteBook(Book book) {
        boolean result = false;
        try {
            //按照id删除
            daoManager.getDaoSession().delete(book);
            result = true;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return result;
    }


    /**
     * 查询所有记录
     */
    public List<Book> getAllBooks() {
        // Returns the books of every user, with no filter and no sort order.
        return daoManager.getDaoSession().loadAll(Book.class);
    }

    /**
     * 按照id查询
     */
    public Book getBook(long key) {
        // load looks the row up by primary key and gives null when no row has that key.
        return daoManager.getDaoSession().load(Book.class, key);
    }

    /**
     * 使用native sql进行查询操作
     */
    public void logBookQuery() {
        //这里用了一个raw方法，此方法可以执行一些复杂的raw SQL query。
        List<Book> books = daoManager.getDaoSession().queryRaw(Book.class, "where name like ? and _id > ?", "%李%", "1001");
        // The raw text passed to queryRaw is appended after greenDAO's own SELECT over the book
        // columns, which is why it begins with where; the two ? are bound in order to the two
        // strings that follow.
        Log.i("--->>", "" + books);

    }

    /**
     * 按照用户id查询，按阅读时间倒序
     */

    public List<Book> getBooksByUser(String uid) {
        // Sorting by CurrentTime descending puts the book most recently stamped by updateReadTime
        // first.
        return daoManager.getDaoSession().queryBuilder(Book.class).where(BookDao.Properties.Userid.eq(uid)).orderDesc(BookDao.Properties.CurrentTime).list();
    }

    public List<String> getGroupNames() {
        // The user id is written into the SQL text, and DISTINCT over the single group column
        // leaves one entry per group name, which can include null for rows with no group.
        String SQL_DISTINCT_ENAME = "SELECT DISTINCT " + BookDao.Properties.GroupName.columnName + " FROM BOOK" + " WHERE userId = " + App.getmUserId();
        Logger2.warn("SQL_DISTINCT_ENAME==  " + SQL_DISTINCT_ENAME);
        List<String> result = new ArrayList<>();
        // The finally block closes the cursor even if reading a row throws; an empty result skips
        // the loop because moveToFirst returns false.
        Cursor c = daoManager.getDaoSession().getDatabase().rawQuery(SQL_DISTINCT_ENAME, null);
        try {
            if (c.moveToFirst()) {
                do {
                    String lastName = c.getString(0);
                    result.add(lastName);
                } while (c.moveToNext());

            }

        } finally {
            c.close();
        }
        return result;
    }

    public List<Book> getUngroupedBooks(String uid) {
        QueryBuilder<Book> qb = daoManager.getDaoSession().queryBuilder(Book.class);
        // A book counts as ungrouped when its group name is null or the empty string; that OR is
        // combined by AND with the user match.
        qb.where(BookDao.Properties.Userid.eq(uid), qb.or(BookDao.Properties.GroupName.isNull(), BookDao.Properties.GroupName.eq(""))).orderDesc(BookDao.Properties.CurrentTime).list();
        return qb.list();
    }

    public List<Book> getGroupedBooks(String uid) {
        // isNotNull alone lets rows whose group name is the empty string through, so such a row
        // appears both here and in getUngroupedBooks.
        return daoManager.getDaoSession().queryBuilder(Book.class).where(BookDao.Properties.Userid.eq(uid)).where(BookDao.Properties.GroupName.isNotNull()).orderDesc(BookDao.Properties.CurrentTime).list();
    }

    /**
     * query book by bookid
     */
    public List<Book> getBooksByBookId(String uid, String bookid) {
        // saveBook, updateReadTime and updatePercent rely on this pair lookup to decide whether a
        // row exists; more than one row can match, and they use the first.
        return daoManager.getDaoSession().queryBuilder(Book.class).where(BookDao.Properties.Userid.eq(uid)).where(BookDao.Properties.Bookid.eq(bookid)).list();
    }

    /**
     * 按照书名查询
     */
    public List<Book> getBooksByName(String uid, String name) {
        return daoManager.getDaoSession().queryBuilder(Book.class).where(BookDao.Properties.Userid.eq(uid))
                .where(BookDao.Properties.Bookname.eq(name))
                .list();
    }

    public List<Book> getBooksByGroup(String uid, String group) {
        // eq compares with = in SQL, and = never matches NULL, so this cannot find books with no
        // group; getUngroupedBooks covers those.
        return daoManager.getDaoSession().queryBuilder(Book.class).where(BookDao.Properties.Userid.eq(uid)).where(BookDao.Properties.GroupName.eq(group)).list();
    }

    public static boolean isInvalidString(String str) {
        // The string is trimmed first, so whitespace-only text counts as empty, and the word null
        // in any letter case also counts: "  NULL " gives true, while "a" gives false.
        return (null == str || "".equalsIgnoreCase(str.trim()) || "null".equalsIgnoreCase(str.trim()));
    }


    public boolean updatePercent(String uid, String bookid, double percent) {
        boolean result = false;
        // Runs the same query as getBooksByBookId; only the first match gets the new percent, and
        // the result is updateBook's, or false when no row matched.
        List<Book> books = daoManager.getDaoSession().queryBuilder(Book.class).where(BookDao.Properties.Userid.eq(uid)).where(BookDao.Properties.Bookid.eq(bookid)).list();
        Log.i("--->>", books + "");
        if (books != null && books.size() > 0) {
            Book tBook = books.get(0);
            tBook.setPercent(percent);
            result = updateBook(tBook);
        }
        return result;
    }

}
