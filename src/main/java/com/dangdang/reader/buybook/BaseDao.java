/*
 * Maps Book3 objects to and from rows of the book tables and loads the group record a book belongs
 * to, as a base for concrete DAOs. The constructor takes the shared DatabaseHelper instance that
 * subclasses and createTables use. toContentValues builds the values for an insert or update.
 * parseBook copies a cursor row into a Book3 and reads size, sale id and, optionally, the
 * description from the stored JSON. fillGroup runs a caller-supplied group query through
 * queryGroup and readGroup, and every cursor opened here is released through closeCursor.
 */
package com.dangdang.reader.buybook;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.dangdang.reader.dread.db.DatabaseHelper;
import com.dangdang.reader.bookshelf.domain.Book3;
import com.dangdang.reader.bookshelf.domain.BookExtInfo;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.json.JSONObject;

public abstract class BaseDao
{
    protected DatabaseHelper dbHelper;

    public BaseDao(Context context)
    {
        dbHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * Only these six columns are written; _id, group_id and the expcolumn fields are left out of
     * the values.
     */
    protected ContentValues toContentValues(Book3 book)
    {
        ContentValues cv = new ContentValues();
        cv.put("book_id", book.getBookId());
        cv.put("book_name", book.getBookName());
        cv.put("book_json", book.getBookJson());
        cv.put("user_id", book.getUserId());
        cv.put("user_name", book.getUserName());
        cv.put("author", book.getAuthor());
        return cv;
    }

    /**
     * Fills the book from the current cursor row and returns the parsed book JSON,
     * or null if the JSON could not be parsed.
     */
    protected JSONObject parseBook(Cursor cursor, Book3 book, boolean containDesc)
    {
        // Columns are looked up by name, so the cursor must include _id, book_id, author,
        // book_json, book_name, user_id, user_name, expcolumn1 to expcolumn3 and group_id, because
        // getColumnIndex gives -1 for a missing column.
        book.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        book.setBookId(cursor.getString(cursor.getColumnIndex("book_id")));
        book.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
        String bookJson = cursor.getString(cursor.getColumnIndex("book_json"));
        book.setBookJson(bookJson);
        String bookName = cursor.getString(cursor.getColumnIndex("book_name"));
        JSONObject json;
        try
        {
            json = new JSONObject(bookJson);
            long bookSize = json.optLong("bookSize", 0L);
            book.setBookSize(bookSize);
            String saleId = json.optString("saleid", "");
            book.setSaleId(saleId);
            if (containDesc)
            {
                book.setDesc(json.optString("desc", ""));
            }
            // The book_name column wins; the JSON name is used only when that column is null or
            // empty, so a column value of "" with JSON {"bookName":"X"} yields X.
            if (bookName == null || bookName.length() == 0)
                bookName = json.optString("bookName", "");
        }
        catch (Exception e)
        {
            // A null or malformed book_json lands here: any field set before the failure stays
            // set, the remaining columns are still copied, and the caller gets null instead of the
            // JSON.
            ThrowableExtension.printStackTrace(e);
            json = null;
        }

        book.setBookName(bookName);
        book.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
        book.setUserName(cursor.getString(cursor.getColumnIndex("user_name")));

        book.setExpColumn1(cursor.getString(cursor.getColumnIndex("expcolumn1")));
        book.setExpColumn2(cursor.getString(cursor.getColumnIndex("expcolumn2")));
        book.setExpColumn3(cursor.getString(cursor.getColumnIndex("expcolumn3")));

        // At this point the ext info carries only the group id; name and create time are filled in
        // only by fillGroup.
        BookExtInfo extInfo = new BookExtInfo();
        int groupId = cursor.getInt(cursor.getColumnIndex("group_id"));

        extInfo.setId(groupId);
        book.setExtInfo(extInfo);
        return json;

    }

    protected void fillGroup(SQLiteDatabase db, String groupSql, Book3 book) throws SQLException
    {
        // queryGroup never returns null, so when no group row matches, the group name set here
        // comes from an empty BookExtInfo.
        BookExtInfo extInfo = queryGroup(db, groupSql);
        book.setGroupName(extInfo.getName());
        book.setExtInfo(extInfo);
    }

    private BookExtInfo queryGroup(SQLiteDatabase db, String sql) throws SQLException
    {
        BookExtInfo extInfo = null;
        Cursor cursor = db.rawQuery(sql, null);
        // Only the first row is read, and any further rows the query returns are ignored.
        if (null != cursor && cursor.moveToFirst())
        {
            extInfo = readGroup(cursor);
        }
        closeCursor(cursor);
        // An empty result gives a fresh BookExtInfo, so callers need no null check.
        return extInfo != null ? extInfo : new BookExtInfo();
    }

    protected BookExtInfo readGroup(Cursor cursor)
    {
        BookExtInfo info = new BookExtInfo();
        info.setId(cursor.getInt(cursor.getColumnIndex("_id")));
        info.setName(cursor.getString(cursor.getColumnIndex("name")));
        info.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
        return info;
    }

    protected void closeCursor(Cursor cursor)
    {
        if (null != cursor)
        {
            try
            {
                cursor.close();
            }
            catch (Exception e)
            {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }
    /**
     * Errors are printed and swallowed, so a failed table creation does not reach the caller.
     */
    protected void createTables(SQLiteDatabase db)
    {
        try
        {
            if(dbHelper!=null){
                dbHelper.createTables(db);
            }
        }
        catch (Exception e)
        {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
