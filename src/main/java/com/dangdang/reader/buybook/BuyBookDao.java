/*
 * Keeps a local SQLite record of purchased books in the buy_book table, along with per-group
 * counts in cloud_category (keyed by relation type) and cloud_type (keyed by type id), and reads
 * them back as Book3 objects. Writes arrive through addBook and addBooks, which turn BookDetail
 * objects into Book3 records with increasing last_time values and pass them to syncBooks.
 * syncBooks inserts, updates or deletes buy_book rows inside one transaction, adds up how each
 * group's count changes, and then applies those changes to both count tables. All SQL runs under
 * the lock of the one shared instance, and each entry point that opens the database calls
 * createTables on it when done. Reads turn rows back into books through toBook, which also works
 * out each book's content type.
 */
package com.dangdang.reader.buybook;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.dangdang.reader.dread.db.DatabaseHelper;
import com.dangdang.reader.bookshelf.domain.Book3;
import com.dangdang.reader.bookshelf.domain.Book3.BookContentType;
import com.dangdang.reader.bookshelf.domain.Book3.BookType;
import com.dangdang.reader.bookshelf.domain.BookExtInfo;
import com.dangdang.reader.bookshelf.domain.CategoryWithBooks;
import com.dangdang.reader.model.BookDetail;
import com.alibaba.fastjson.JSONObject;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BuyBookDao extends BookDao2 {
	/**
	 * The one shared instance; getInstance creates it, and release sets it back to null so the
	 * next getInstance builds a new one.
	 */
	private static volatile BuyBookDao instance;

	/**
	 * Set to null by release, so any database method called after release without a fresh
	 * getInstance fails when it uses the helper.
	 */
	private DatabaseHelper dbHelper;

	/**
	 * Fills the book_name_pinyin column on insert; queryBooks type 1 sorts by that column.
	 */
	private PinyinConverter pinyinHelper;

	/**
	 * Synchronized so two threads can't both see null and build two instances; the application
	 * context is kept so that no shorter-lived context is held.
	 */
	public static synchronized BuyBookDao getInstance(Context context) {
		if (instance == null) {
			instance = new BuyBookDao(context.getApplicationContext());
		}
		return instance;
	}

	private BuyBookDao(Context context) {
		super(context);
		dbHelper = DatabaseHelper.getInstance(context);
		pinyinHelper = new PinyinConverter();
	}

	/**
	 * Closes the helper and drops the singleton; the next caller of getInstance gets a new
	 * instance with a new helper.
	 */
	@Override
	public void release() {
		if (dbHelper != null) {
			try {
				dbHelper.closeHelper();
				dbHelper = null;
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			}
		}
		if (instance != null) {
			instance = null;
		}
	}

	/****************************** 私有方法 ********************************/
	/***
	 * 如果关系类型字段为：9999,则删除已购书中相同书，并标识此书为删除
	 * 
	 * @param buyBook
	 * @param db
	 * @param removedBookIds
	 * @return "int"为-100表示不被统计在列表中，-1表示要减（此时"type"为原关系类型）
	 */
	private HashMap<String, Object> removeBuyRecord(Book3 buyBook, SQLiteDatabase db,
			HashSet<String> removedBookIds) {
		// Result map: "int" holds the change to the count (-1, or -100 for no change) and, only
		// for -1, "type" holds the relation type the row had.
		HashMap<String, Object> stat = new HashMap<String, Object>();
		Cursor cursor = db.query("buy_book", new String[] { "relation_type",
				"is_down" }, "book_id=?", new String[] { buyBook.getBookId() }, null, null, null);
		if (cursor != null && cursor.moveToFirst()) {
			String relationType = cursor.getString(0);
			int isDown = cursor.getInt(1);
			// Only an existing row is added to the set here; the caller has already added the id
			// whether or not a row exists.
			removedBookIds.add(buyBook.getBookId());

			db.delete("buy_book", "book_id=?", new String[] { buyBook.getBookId() });

			// Only rows with is_down other than 1 were counted, so only those take the count down.
			// For example, a not-downloaded book of relation type 1001 gives int -1, type "1001".
			if (isDown == 1) {
				stat.put("int", -100);
			} else {
				stat.put("int", -1);
				stat.put("type", relationType);
			}
		} else {
			stat.put("int", -100);
		}
		if (cursor != null) {
			cursor.close();
		}
		return stat;
	}

	/**
	 * Builds a purchased-book record with relation type 1001, download status 0 and the given
	 * last_time; returns null if any getter or setter throws, and addBooks then leaves that book
	 * out.
	 */
	private Book3 toBuyBook(BookDetail book, long lastTime2) {
		Book3 buyBook = null;
		try {
			buyBook = new Book3();
			buyBook.setRelationType("1001");
			buyBook.setAuthor(book.getAuthor());
			buyBook.setCoverUrl(book.getCoverUrl());
			buyBook.setDesc(book.getDesc());
			buyBook.setBookId(book.getBookId());
			buyBook.setBookSize(book.getBookSize());
			buyBook.setSaleId(book.getSaleId());
			buyBook.setBookName(book.getBookName());
			buyBook.setLastReadTimeValue(lastTime2);
			buyBook.setDownloadStatus(0);
			// Tests the novel flag of the new Book3, not of the BookDetail. Novels store the
			// reader count in publishDate; all other books get "1", the not-novel type and
			// fullFlag 1.
			if (buyBook.getNovelFlag() == 1) {
				if (book.getIsFull() == 1) {
					buyBook.setBookType(BookType.BOOK_TYPE_IS_FULL_YES);
				} else {
					buyBook.setBookType(BookType.BOOK_TYPE_IS_FULL_NO);
				}
				String publishDate = book.getReaderCount() + "";
				buyBook.setPublishDate(publishDate);
			} else {
				buyBook.setPublishDate("1"); // 不是小说的书也归为全本书
				buyBook.setBookType(BookType.BOOK_TYPE_NOT_NOVEL);
				buyBook.fullFlag = 1;
			}
			buyBook.setCategoryCode(book.getCategoryCode());
			String strCategory = book.getCategorys();
			// An empty or null category falls back to the fixed label, which also becomes the type
			// id used for the cloud_type count.
			if (TextUtils.isEmpty(strCategory)) {
				strCategory = "未分组";
			}
			buyBook.setCategory(strCategory);
			BookExtInfo extInfo = new BookExtInfo();
			extInfo.setTypeId(buyBook.getCategory());
			buyBook.setExtInfo(extInfo);
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			buyBook = null;
		}
		return buyBook;
	}

	/**
	 * Returns the largest last_time in buy_book, or 0 when the table is empty or the query fails;
	 * addBooks counts on from this value.
	 */
	private long getLastTime() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		long lastTime = 0;
		// Holds the instance lock, but addBooks releases it before syncBooks takes it again, so
		// another writer can run between the two calls.
		synchronized (this) {
			try {
				db = dbHelper.getWritableDatabase();
				cursor = db
						.rawQuery(
								"select last_time from buy_book order by last_time desc limit 0,1",
								null);
				if (cursor != null && cursor.moveToNext()) {
					lastTime = cursor.getLong(0);
				}
			} catch (Throwable e) {
				ThrowableExtension.printStackTrace(e);
			} finally {
				closeCursor(cursor);
				createTables(db);
			}
		}
		return lastTime;
	}

	/**************************** publiic方法 **********************************/
	/**
	 * 加入一个单书
	 * 
	 * @param book
	 */
	public void addBook(BookDetail book) {
		// A null book is ignored; otherwise this is addBooks with a one-item list.
		if (null != book) {
			List<BookDetail> buyList = new ArrayList<BookDetail>();
			buyList.add(book);
			addBooks(buyList);
		}
	}

	/***
	 * 保存购买记录
	 * 
	 * @param books
	 * 
	 */
	public void addBooks(List<BookDetail> books) {
		if (null == books) {
			return;
		}
		// Each converted book gets the next last_time after the current largest. With a stored
		// largest of 50, three books get 51, 52 and 53, so the newest-first queries list them in
		// list order, last one first.
		long lastTime = getLastTime();
		List<Book3> buyBooks = new LinkedList<Book3>();
		for (BookDetail book : books) {
			lastTime++;
			Book3 buyBook = toBuyBook(book, lastTime);
			if (null != buyBook) {
				buyBooks.add(buyBook);
			}
		}
		// Books that failed conversion are skipped; if none are left, syncBooks is not called at
		// all.
		if (!buyBooks.isEmpty()) {
			syncBooks(buyBooks);
		}
	}

	/***
	 * 同步购买记录
	 * 
	 * @param books
	 * 
	 */
	public List<String> syncBooks(List<Book3> books) {
		// Ids of newly inserted books whose shelfbook_5 entry was changed to a full content type;
		// this is the return value.
		List<String> bookIds = new ArrayList<String>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		// Count change and newest last_time per relation type, applied to cloud_category after the
		// loop.
		HashMap<String, BookStat> bookNumMap = new HashMap<String, BookStat>();
		// The same per type id, applied to cloud_type.
		HashMap<String, BookStat> bookTypeMap = new HashMap<String, BookStat>();
		synchronized (this) {
			try {
				db = dbHelper.getWritableDatabase();
				HashSet<String> removedBookIds = new HashSet<String>();
				// The row changes and both count updates commit together; if any step throws,
				// setTransactionSuccessful is skipped and endTransaction rolls everything back.
				db.beginTransaction();
				for (Book3 buyBook : books) {
					int stat = 0;
					// 处理取消购买的话
					if ("9999".equals(buyBook.getRelationType())) {
						removedBookIds.add(buyBook.getBookId());
						HashMap<String, Object> res = removeBuyRecord(buyBook, db, removedBookIds);
						stat = (Integer) res.get("int");
						// For a removed counted book, the book's relation type is reset to the
						// type the row had, so the -1 is booked against the group it was counted
						// in rather than against 9999.
						if (stat == -1) {
							buyBook.setRelationType((String) res.get("type"));
						}
					} else {
						removedBookIds.remove(buyBook.getBookId());
						stat = insertBuyRecordOrSync(db, buyBook, bookIds);
					}
					// -100 means the book leaves every count unchanged, so it is kept out of both
					// maps, and its last_time can't move any group's create_time.
					if (stat == -100) {
						continue;
					}
					BookStat statStat = bookNumMap.get(buyBook.getRelationType());
					if (statStat == null) {
						statStat = new BookStat();
						// The first book of a group starts the entry; later ones add their change
						// and keep the largest last_time. For example, changes +1, +1 and -1 at
						// times 51, 52 and 40 give count 1 and lastTime 52.
						statStat.count = stat;
						statStat.lastTime = buyBook.getLastReadTimeValue();
					} else {
						statStat.count += stat;
						if (buyBook.getLastReadTimeValue() > statStat.lastTime) {
							statStat.lastTime = buyBook.getLastReadTimeValue();
						}
					}
					bookNumMap.put(buyBook.getRelationType(), statStat);

					// Assumes every book has ext info; a null one throws here and the whole batch
					// rolls back.
					BookStat typeStat = bookTypeMap.get(buyBook.getExtInfo().getTypeId());
					if (typeStat == null) {
						typeStat = new BookStat();
						typeStat.count = stat;
						typeStat.lastTime = buyBook.getLastReadTimeValue();
					} else {
						typeStat.count += stat;
						if (buyBook.getLastReadTimeValue() > typeStat.lastTime) {
							typeStat.lastTime = buyBook.getLastReadTimeValue();
						}
					}
					bookTypeMap.put(buyBook.getExtInfo().getTypeId(), typeStat);
				}

				// 更新统计表
				for (Map.Entry<String, BookStat> entry : bookNumMap.entrySet()) {
					String category = entry.getKey();
					BookStat statStat = entry.getValue();
					cursor = db.query("cloud_category", new String[] { "book_num", "create_time" },
							"category=?", new String[] { category }, null, null, null);
					if (cursor != null && cursor.moveToFirst()) {
						int num = cursor.getInt(0);
						// Applies the net change to the stored count and never lets it go below 0.
						// For example, stored 1 plus change -3 is saved as 0.
						num += statStat.count;
						if (num < 0) {
							num = 0;
						}
						ContentValues values = new ContentValues();
						values.put("book_num", num);
						// create_time only moves forward, so the newest-first order of
						// getCloudCategories follows the latest book added to each group.
						if (cursor.getLong(1) < statStat.lastTime) {
							values.put("create_time", statStat.lastTime);
						}
						db.update("cloud_category", values, "category=?",
								new String[] { category });
					} else {
						// No row for this group yet: one is inserted with the change as its count
						// (a negative change is stored as 0).
						ContentValues values = new ContentValues();
						values.put("category", category);
						if (statStat.count < 0) {
							statStat.count = 0;
						}
						values.put("book_num", statStat.count);
						values.put("create_time", statStat.lastTime);
						db.insert("cloud_category", null, values);
					}
					if (cursor != null) {
						cursor.close();
						cursor = null;
					}
				}

				// 按typeId统计
				for (Map.Entry<String, BookStat> entry : bookTypeMap.entrySet()) {
					String category = entry.getKey();
					BookStat statStat = entry.getValue();
					cursor = db.query("cloud_type", new String[] { "book_num", "create_time" },
							"category=?", new String[] { category }, null, null, null);
					if (cursor != null && cursor.moveToFirst()) {
						int num = cursor.getInt(0);
						num += statStat.count;
						if (num < 0) {
							num = 0;
						}
						ContentValues values = new ContentValues();
						values.put("book_num", num);
						if (cursor.getLong(1) < statStat.lastTime) {
							values.put("create_time", statStat.lastTime);
						}
						db.update("cloud_type", values, "category=?", new String[] { category });
					} else {
						ContentValues values = new ContentValues();
						values.put("category", category);
						if (statStat.count < 0) {
							statStat.count = 0;
						}
						values.put("book_num", statStat.count);
						values.put("create_time", statStat.lastTime);
						db.insert("cloud_type", null, values);
					}
					if (cursor != null) {
						cursor.close();
						cursor = null;
					}
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			} finally {
				// db is null only if getWritableDatabase threw, and then no transaction was begun.
				if (db != null) {
					db.endTransaction();
				}
				createTables(db);
			}
			// Returned even after a rollback, so the list may name books whose changes were not
			// saved.
			return bookIds;
		}
	}

	/**
	 * 插入购买记录或者是同步数据时使用
	 * 
	 * @param db
	 * @param buyBook
	 * @param bookIds
	 * 
	 */
	private int insertBuyRecordOrSync(SQLiteDatabase db, Book3 buyBook, List<String> bookIds) {
		// Returns the change this book makes to its group count: 1 or -1 when the is_down state
		// changes or a not-downloaded book is newly added, 0 for a new book with another status,
		// and -100 for no countable change or a failure.
		Cursor cursor = null;
		try {
			cursor = db.query("buy_book", new String[] { "is_down", "publish_date" }, "book_id=?",
					new String[] { buyBook.getBookId() }, null, null, null);
			// The book already has a row, so it is updated rather than inserted again.
			if (cursor != null && cursor.moveToNext()) {
				ContentValues values = new ContentValues();
				try {
					String publishDate = cursor.getString(1);
					// A null publish date on the incoming book throws here; the error is only
					// logged and the field is not changed.
					if (!buyBook.getPublishDate().equals(publishDate)) {
						values.put("publish_date", buyBook.getPublishDate());
					}
				} catch (Exception e) {
					ThrowableExtension.printStackTrace(e);
				}
				// The download flag changed: both changes are saved in one update. Going to 0
				// counts the book again (+1); going to anything else takes it out (-1).
				if (cursor.getInt(0) != buyBook.getDownloadStatus()) {
					values.put("is_down", buyBook.getDownloadStatus());
					db.update("buy_book", values, "book_id=?",
							new String[] { buyBook.getBookId() });
					// 状态改变了：变为0时加一，否则减一
					return (buyBook.getDownloadStatus() == 0) ? 1 : -1;
				}
				// 字段改变
				if (values.size() > 0) {
					db.update("buy_book", values, "book_id=?",
							new String[] { buyBook.getBookId() });
				}
				// 如果有改动不统计，如果没改动也不统计
				return -100;
			} else {
				// insert returns -1 on failure; the book is then left out of the counts.
				if (insertBuyRecord(db, buyBook) != -1) {
					// getContentType is inherited; a null result means no content type was found
					// for the id, and the shelf entry is left alone.
					BookContentType type = getContentType(db, buyBook.getBookId());
					if (type != null) {
						// A 1004 purchase turns a monthly or borrowed full entry into GIFT_FULL;
						// any other relation type turns monthly, borrowed or gift full entries
						// into FULL. The enum ordinal is stored, so reordering BookContentType
						// changes what the stored numbers mean.
						if ("1004".equals(buyBook.getRelationType())) {
							if (type == BookContentType.MONTH_FULL
									|| type == BookContentType.BORROW_FULL) {
								ContentValues values = new ContentValues();
								values.put("try_or_full",
										BookContentType.GIFT_FULL.ordinal());
								db.update("shelfbook_5", values, "book_id=?",
										new String[] { buyBook.getBookId() });
								bookIds.add(buyBook.getBookId());
							}
						} else {
							if (type == BookContentType.MONTH_FULL
									|| type == BookContentType.BORROW_FULL
									|| type == BookContentType.GIFT_FULL) {
								ContentValues values = new ContentValues();
								values.put("try_or_full",
										BookContentType.FULL.ordinal());
								db.update("shelfbook_5", values, "book_id=?",
										new String[] { buyBook.getBookId() });
								bookIds.add(buyBook.getBookId());
							}
						}
					}
					// Only a new book with download status 0 adds to the count; for example,
					// status 0 gives +1 and status 1 gives 0.
					return (buyBook.getDownloadStatus() == 0) ? 1 : 0;
				} else {
					return -100;
				}
			}
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		} finally {
			closeCursor(cursor);
		}
		// Reached only after an exception; the book then leaves the counts unchanged.
		return -100;
	}

	/**
	 * Writes one buy_book row and returns its row id, or -1 if the insert failed. Description and
	 * sale id are packed into the book_json text, and toBook unpacks them.
	 */
	private long insertBuyRecord(SQLiteDatabase db, Book3 buyBook) throws SQLException {
		ContentValues values = new ContentValues();
		values.put("book_id", buyBook.getBookId());
		values.put("book_name", buyBook.getBookName());
		values.put("author", buyBook.getAuthor());
		values.put("publish_date", buyBook.getPublishDate());
		values.put("book_size", buyBook.getBookSize());
		values.put("cover_url", buyBook.getCoverUrl());
		values.put("user_id", buyBook.getUserId());
		values.put("user_name", buyBook.getUserName());
		values.put("relation_type", buyBook.getRelationType());
		values.put("last_time", buyBook.getLastReadTimeValue());
		values.put("is_down", buyBook.getDownloadStatus());
		// Stores the book type code, which toBook reads back through BookType.fromCode; a null
		// book type throws here, and the caller catches it.
		values.put("expcolumn1", buyBook.getBookType().getCode());
		JSONObject jo = JSONObject.parseObject("{}");
		jo.put("desc", buyBook.getDesc());
		jo.put("saleId", buyBook.getSaleId());
		values.put("book_json", jo.toJSONString());
		values.put("book_name_pinyin", pinyinHelper.toPinyin(buyBook.getBookName()));
		values.put("type_id", buyBook.getExtInfo().getTypeId());

		long rowId = db.insert("buy_book", null, values);
		buyBook.setPinyinKey("");
		// The row id is set on the book only when the insert worked.
		if (rowId != -1) {
			buyBook.setRowId(rowId);
		}
		return rowId;
	}

	public List<Book3> getBuyBooks() {
		// Leaves out relation type 1004 and rows whose publish_date is '2', newest last_time
		// first.
		String sql = "select * from buy_book where relation_type<>'1004' and publish_date<>'2' order by last_time desc";
		return queryBySql(sql);
	}

	/**
	 * type picks the query: 0 by last_time, 1 by pinyin name, 2 limited to relation_type equal to
	 * typeId. Each one keeps only rows with the given is_down and skips start rows, then returns
	 * up to count. Any other type returns null without querying.
	 */
	public List<Book3> queryBooks(int type, int start, int count, int is_down, String typeId) {
		String sql = null;
		switch (type) {
		case 0:
			sql = "select * from buy_book where is_down=" + is_down
					+ " order by last_time desc limit " + start + "," + count;
			break;
		case 1:
			sql = "select * from buy_book where is_down=" + is_down
					+ " order by book_name_pinyin asc limit " + start + "," + count;
			break;
		case 2:
			sql = "select * from buy_book where is_down=" + is_down + " and relation_type='"
					+ typeId + "' order by last_time desc limit " + start + "," + count;
			break;
		default:
			break;
		}
		if (!TextUtils.isEmpty(sql)) {
			return queryBySql(sql);
		}
		return null;
	}

	/**
	 * Gives an empty list when no rows match and null when the query throws, so callers must
	 * handle both.
	 */
	private List<Book3> queryBySql(String sql) {
		synchronized (this) {
			List<Book3> list = new LinkedList<Book3>();
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			Cursor cursor = null;
			try {
				cursor = db.rawQuery(sql, null);
				while (cursor != null && cursor.moveToNext()) {
					list.add(this.toBook(cursor));
				}
				return list;
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			} finally {
				closeCursor(cursor);
				createTables(db);
			}
		}
		return null;
	}

	/**
	 * Ids of every row with relation type 2000; null if the query throws.
	 */
	public List<String> getRelatedBookIds() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		synchronized (this) {
			List<String> bookIds = new LinkedList<String>();
			db = dbHelper.getWritableDatabase();
			try {
				cursor = db.query("buy_book", new String[] { "book_id" }, "relation_type=?",
						new String[] { "2000" }, null, null, null);
				while (cursor != null && cursor.moveToNext()) {
					bookIds.add(cursor.getString(0));
				}
				return bookIds;
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			} finally {
				closeCursor(cursor);
				createTables(db);
			}
		}
		return null;
	}

	/**
	 * Expects a cursor on a full buy_book row, as from select *; getColumnIndex returns -1 for a
	 * column that isn't there.
	 */
	private Book3 toBook(Cursor cursor) {
		Book3 book = new Book3();
		book.setBookId(cursor.getString(cursor.getColumnIndex("book_id")));
		book.setBookName(cursor.getString(cursor.getColumnIndex("book_name")));
		book.setAuthor(cursor.getString(cursor.getColumnIndex("author")));
		book.setPublishDate(cursor.getString(cursor.getColumnIndex("publish_date")));
		book.setBookSize(cursor.getLong(cursor.getColumnIndex("book_size")));
		book.setCoverUrl(cursor.getString(cursor.getColumnIndex("cover_url")));
		book.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
		book.setUserName(cursor.getString(cursor.getColumnIndex("user_name")));
		book.setRelationType(cursor.getString(cursor.getColumnIndex("relation_type")));
		book.setLastReadTimeValue(cursor.getLong(cursor.getColumnIndex("last_time")));
		book.setDownloadStatus(cursor.getInt(cursor.getColumnIndex("is_down")));
		// A code that BookType.fromCode rejects with an exception falls back to the not-novel
		// type.
		try {
			BookType type = BookType.fromCode(cursor.getInt(cursor.getColumnIndex("expcolumn1")));
			book.setBookType(type);
		} catch (Exception e) {
			book.setBookType(BookType.BOOK_TYPE_NOT_NOVEL);
		}
		String content = cursor.getString(cursor.getColumnIndex("book_json"));
		// Bad or missing JSON only logs the error and leaves description and sale id unset.
		try {
			JSONObject obj = JSONObject.parseObject(content);
			book.setDesc(obj.getString("desc"));
			book.setSaleId(obj.getString("saleId"));
		} catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
		}
		BookExtInfo extInfo = new BookExtInfo();
		extInfo.setTypeId(cursor.getString(cursor.getColumnIndex("type_id")));
		book.setExtInfo(extInfo);
		// Content type rule: 1004 means GIFT_FULL; not-novel means FULL; a novel is FULL only with
		// type IS_FULL_YES and publish_date "1", otherwise TRY. For example, a novel saved with
		// publish_date "37" is TRY even when marked full.
		if ("1004".equals(book.getRelationType())) {
			book.setContentType(BookContentType.GIFT_FULL);
		} else if (book.getBookType() == BookType.BOOK_TYPE_NOT_NOVEL) {
			// 非小说当作全本书看待
			book.setContentType(BookContentType.FULL);
		} else {
			if (book.getBookType() == BookType.BOOK_TYPE_IS_FULL_YES
					&& "1".equals(book.getPublishDate())) {
				// 是全本
				book.setContentType(BookContentType.FULL);
			} else {
				// 不是全本
				book.setContentType(BookContentType.TRY);
			}
		}
		return book;
	}

	/**
	 * Empties all three tables without a transaction, so a failure part way can leave some tables
	 * cleared and others not.
	 */
	public void clearAll() {
		synchronized (this) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			try {
				db.delete("buy_book", null, null);
				db.delete("cloud_category", null, null);
				db.delete("cloud_type", null, null);
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			} finally {
				createTables(db);
			}
		}
	}

	/**
	 * Lists groups with a positive count, newest create_time first, each with the covers of up to
	 * four not-downloaded books of that relation type. On an exception the list gathered so far is
	 * returned.
	 */
	public List<CategoryWithBooks> getCloudCategories() {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		List<CategoryWithBooks> categories = new ArrayList<CategoryWithBooks>();
		synchronized (this) {
			db = dbHelper.getWritableDatabase();
			try {
				db.beginTransaction();
				cursor = db
						.rawQuery(
								"select * from cloud_category where book_num>0 order by create_time desc",
								null);
				while (cursor != null && cursor.moveToNext()) {
					categories.add(toCategory(cursor));
				}
				closeCursor(cursor);
				for (CategoryWithBooks category : categories) {
					// The group key from cloud_category is a relation type, so it is matched
					// against buy_book.relation_type here.
					cursor = db
							.rawQuery(
									"select cover_url from buy_book where relation_type=? and is_down=0 order by last_time desc limit 0,4",
									new String[] { category.info.getTypeId() });
					while (cursor != null && cursor.moveToNext()) {
						Book3 book = new Book3();
						book.setCoverUrl(cursor.getString(0));
						category.books.add(book);
					}
				}
				db.setTransactionSuccessful();
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			} finally {
				if (db != null) {
					db.endTransaction();
				}
				closeCursor(cursor);
				createTables(db);
			}
			return categories;
		}
	}

	/**
	 * Builds a group with an empty book list; getCloudCategories fills the covers in later.
	 */
	private CategoryWithBooks toCategory(Cursor cursor) {
		BookExtInfo extInfo = new BookExtInfo();
		extInfo.setCreateTime(cursor.getLong(cursor.getColumnIndex("create_time")));
		extInfo.setTypeId(cursor.getString(cursor.getColumnIndex("category")));
		extInfo.setBookNum(cursor.getInt(cursor.getColumnIndex("book_num")));
		List<Book3> books = new ArrayList<Book3>();
		return new CategoryWithBooks(extInfo, books);
	}

	/**
	 * Results follow the input order; null ids and ids with no row are skipped, and null is
	 * returned if anything throws. A null list throws at once inside the try and so also gives
	 * null.
	 */
	public List<Book3> getBooksByIds(List<String> bookIds) {
		List<Book3> books = new LinkedList<Book3>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		synchronized (this) {
			try {
				db = dbHelper.getWritableDatabase();
				db.beginTransaction();
				for (String bookId : bookIds) {
					if (bookId == null) {
						continue;
					}
					cursor = db.rawQuery("select * from buy_book where book_id=?",
							new String[] { bookId });
					if (cursor != null && cursor.moveToNext()) {
						books.add(toBook(cursor));
					}
					closeCursor(cursor);
				}
				db.setTransactionSuccessful();
				return books;
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			} finally {
				if (db != null) {
					db.endTransaction();
				}
				closeCursor(cursor);
				createTables(db);
			}
		}
		return null;
	}

	/**
	 * curCount is the number of rows to skip, so the page starts after the books already loaded.
	 */
	public List<Book3> getBooksPage(int curCount, int pageSize) {
		String sql = "select * from buy_book order by last_time desc limit " + curCount
				+ "," + pageSize;
		return queryBySql(sql);
	}

	/**
	 * Matches key anywhere in the name or author. startPage is used as a row offset, not a page
	 * number: 20 and 10 give rows 21 to 30. A null key becomes the text "null" in the pattern.
	 */
	public List<Book3> searchBooksPage(String key, int startPage, int pageSize) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		synchronized (this) {
			List<Book3> books = new LinkedList<Book3>();
			db = dbHelper.getWritableDatabase();
			try {
				String pattern = "%" + key + "%";
				cursor = db.rawQuery("select * from buy_book where book_name like ?"
						+ " or author like ? order by last_time desc limit "
						+ startPage + "," + pageSize, new String[] { pattern, pattern });
				if (cursor != null) {
					while (cursor.moveToNext()) {
						Book3 book = toBook(cursor);
						books.add(book);
					}
				}
				closeCursor(cursor);
				return books;
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			} finally {
				closeCursor(cursor);
				createTables(db);
			}
		}
		return null;
	}

	/**
	 * Same filters as getBuyBooks but with no ordering and no limit.
	 */
	public List<Book3> searchBooks(String key) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		synchronized (this) {
			List<Book3> books = new LinkedList<Book3>();
			db = dbHelper.getWritableDatabase();
			try {
				String pattern = "%" + key + "%";
				cursor = db
						.rawQuery(
								"select * from buy_book where relation_type<>'1004' and publish_date<>'2' and "
										+ "(book_name like ? or author like ? )",
								new String[] { pattern, pattern });
				if (cursor != null) {
					while (cursor.moveToNext()) {
						Book3 book = toBook(cursor);
						books.add(book);
					}
				}
				closeCursor(cursor);
				return books;
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			} finally {
				closeCursor(cursor);
				createTables(db);
			}
		}
		return null;
	}

	/**
	 * Searches every row, including 1004 and publish_date '2' rows, with no ordering.
	 */
	public List<Book3> searchAllBooks(String key) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		synchronized (this) {
			List<Book3> books = new LinkedList<Book3>();
			db = dbHelper.getWritableDatabase();
			try {
				String pattern = "%" + key + "%";
				cursor = db.rawQuery("select * from buy_book where book_name like ?"
						+ " or author like ?", new String[] { pattern, pattern });
				if (cursor != null) {
					while (cursor.moveToNext()) {
						Book3 book = toBook(cursor);
						books.add(book);
					}
				}
				closeCursor(cursor);
				return books;
			} catch (Exception e) {
				ThrowableExtension.printStackTrace(e);
			} finally {
				closeCursor(cursor);
				createTables(db);
			}
		}
		return null;
	}

	// 分类统计：书的数量增减与最新时间
	class BookStat {
		/**
		 * Sum of the count changes for one group; may be negative until it is clamped when saved.
		 */
		int count;
		/**
		 * Largest last_time among the group's counted books, used to move create_time forward.
		 */
		long lastTime;
	}

}
