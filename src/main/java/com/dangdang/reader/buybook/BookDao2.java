/*
 * Abstract data access for shelf books over the base DAO's helper. Saving inserts each book as a
 * row of buy_book, the content type is read from shelfbook_5, and deletion finds the row by an id
 * derived from the file path. Subclasses supply release.
 */
package com.dangdang.reader.buybook;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dangdang.reader.bookshelf.domain.Book3;
import com.dangdang.reader.util.BookFileUtils;
import com.dangdang.zframework.util.HashUtils;

import java.util.List;

/**
 * The shelf's books in the reader's database: books are saved with their details and deleted by
 * the file they came from (an imported book's id is made from its path).
 */
public abstract class BookDao2 extends BaseDao {
    public BookDao2(Context context) {
        super(context);
    }

    public abstract void release();

    public boolean saveBooks(List<Book3> books) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        createTables(db);
        boolean saved = true;
        for (Book3 book : books) {
            // Each book is tried even after a failure. The &= leaves the result false once any
            // insert returns -1, so three books with one failure give false while two are stored.
            saved &= db.insert("buy_book", null, toContentValues(book)) != -1;
        }
        return saved;
    }

    /** How much of the book the shelf lets the reader read; null when the shelf doesn't hold it. */
    protected Book3.BookContentType getContentType(SQLiteDatabase db, String bookId) {
        Cursor cursor = db.query("shelfbook_5", new String[]{"try_or_full"}, "book_id=?", new String[]{bookId}, null, null, null);
        try {
            // Only the first matching row is read; its number picks the constant by position, so 1
            // gives FULL.
            return cursor.moveToFirst() ? Book3.BookContentType.values()[cursor.getInt(0)] : null;
        } finally {
            closeCursor(cursor);
        }
    }

    public boolean deleteBook(String bookPath) {
        String id = BookFileUtils.getIdPrefix(bookPath) + HashUtils.hash(bookPath);
        return dbHelper.getWritableDatabase().delete("buy_book", "book_id=?", new String[]{id}) > 0;
    }
}
