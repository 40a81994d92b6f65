/*
 * Turns local files into shelf book records, stores them through a BookDao2 and announces changes
 * by broadcast. importFile wraps one path as a selected ImportItem and passes it to importBooks.
 * importBooks builds a Book3 for each selected item with buildBook, makes each reading-time value
 * unique, saves the batch and hands the list to the application object. deleteBook and canDelete
 * also go through the DAO and buildBook, and canDelete relies on the built id prefix and the file
 * suffix.
 */
package com.dangdang.reader.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dangdang.reader.DDApplication;
import com.dangdang.reader.buybook.BookDao2;
import com.dangdang.reader.bookshelf.domain.Book3;
import com.dangdang.reader.bookshelf.domain.BookExtInfo;
import com.dangdang.reader.bookshelf.domain.ImportItem;
import com.dangdang.zframework.util.HashUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class BookImporter {

	private Context context;
	private BookDao2 bookDao;
	private AppCacheStore storageHelper;

	public BookImporter(Context context, BookDao2 bookDao) {
		this.context = context;
		this.bookDao = bookDao;
		storageHelper = new AppCacheStore(context);
	}

	/**
	 * Wraps a single path as a selected item so it follows the same path as a batch import.
	 */
	public void importFile(String bookTmpFileStr) {
		List<ImportItem> ybaseFileItemList = new ArrayList<ImportItem>();
		ybaseFileItemList.add(new ImportItem(new File(bookTmpFileStr), true));
		importBooks(ybaseFileItemList);
	}
	
	/**
	 * 删除图书
	 * 
	 * @param bookPath
	 */
	public void deleteBook(String bookPath) {
		// The broadcast goes out only when the DAO reports that the book was deleted, and it
		// carries the path under "book_dir".
		if (bookDao.deleteBook(bookPath)) {
			Intent intent = new Intent("com.dangdang.reader.broadcast.delete.book");
			intent.putExtra("book_dir", bookPath);
			context.sendBroadcast(intent);
		}
	}

	/**
	 * 能否删除图书
	 * 
	 * @param bookPath
	 * @return
	 */
	public boolean canDelete(String bookPath) {
	    // buildBook is used here only for its id and path; the reading time and other fields it
	    // sets are ignored.
	    Book3 book = buildBook(bookPath);
	    if (!isSupportedFormat(book.getBookPath())) {
	        return false;
	    }

		// Ids with this prefix come from BookFileUtils.getIdPrefix, and such files are refused
		// when BookFileUtils.isProtectedFile reports them as protected.
		if (book.getBookId().startsWith("epub_third_id_")) {
			if (BookFileUtils.isProtectedFile(book.getBookPath())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 根据文件名判断是否为支持的格式
	 * 
	 * @param filename
	 * @return
	 */
    private boolean isSupportedFormat(String filename) {
        // Lower-cases with a fixed locale so the match does not depend on the device language;
        // only the first three entries of SUPPORTED_SUFFIXES are checked.
        if (filename.toLowerCase(Locale.CHINA).endsWith(BookFileUtils.SUPPORTED_SUFFIXES[0])
                || filename.toLowerCase(Locale.CHINA).endsWith(BookFileUtils.SUPPORTED_SUFFIXES[1])
                || filename.toLowerCase(Locale.CHINA).endsWith(BookFileUtils.SUPPORTED_SUFFIXES[2])) {
            return true;
        }

        return false;
    }
	
	/**
	 * 导入选中的文件
	 */
	public void importBooks(List<ImportItem> ybaseFileItemList) {
		// Holds the reading-time values already given out in this call, so books built within the
		// same millisecond still get distinct sort values.
		final Set<Long> readingOrderSet = new HashSet<Long>();
		if (ybaseFileItemList != null && ybaseFileItemList.size() > 0) {
			long readingOrder = 0;
			List<Book3> bookList = new ArrayList<Book3>();
			for (int i = 0; i < ybaseFileItemList.size(); i++) {
				ImportItem ybaseFileItem = ybaseFileItemList.get(i);
				if (!ybaseFileItem.selected) {
					continue;
				}
				File bookFile = ybaseFileItem.file;
				Book3 book = buildBook(bookFile.getAbsolutePath());
				// Example: three files all built at time 1000 end up with 1000, 1001 and 1002.
				readingOrder = book.getReadingTime();
				// 保证每本书的排序值不重复
				while (readingOrderSet.contains(readingOrder)) 
				{
					readingOrder++;
				}
				readingOrderSet.add(readingOrder);
				book.setReadingTime(readingOrder);
				bookList.add(book);
			}
			// saveBooks runs even when no item was selected, and then receives an empty list.
			bookDao.saveBooks(bookList);

			// The cast requires context to be an Activity whose application is a DDApplication;
			// otherwise a ClassCastException is thrown.
			if (!bookList.isEmpty()) {
				((DDApplication) ((Activity) context).getApplication())
						.setmImportBookList(bookList);
				context.sendBroadcast(new Intent("com.dangdang.reader.broadcast.refresh.booklist"));
			}
		}
	}

	/**
	 * 将文件转换为图书Book
	 * 
	 * @param bookPath
	 * @return
	 */
	private Book3 buildBook(String bookPath) {
		Book3 bookModel = new Book3();
		
		// The id is the format prefix plus a hash of the full path, so it depends only on the
		// path.
		String id = BookFileUtils.getIdPrefix(bookPath)
				+ HashUtils.hash(bookPath);
		bookModel.setLocalImport(true);
		bookModel.setBookId(id);
		bookModel.setBookName(BookFileUtils.getBookTitle(bookPath));
		bookModel.setBookType(Book3.BookType.BOOK_TYPE_NOT_NOVEL);
		bookModel.setBookPath(bookPath);
		bookModel.setSourceType(1);
		bookModel.setUserId("dangdang_default_user");
		bookModel.setUserName("dangdang_default_user");
		// The current time is the starting sort value, and importBooks may raise it to keep values
		// unique.
		bookModel.setReadingTime(System.currentTimeMillis());
		bookModel.setProgress(0);
		bookModel.setContentType(Book3.BookContentType.FULL);
		bookModel.setUpdated(false);
		BookExtInfo bookExt = new BookExtInfo();
        bookExt.setState(0);
        bookModel.setExtInfo(bookExt);
		return bookModel;
	}

	/**
	 * 返回默认存储位置
	 * 
	 * @return
	 */
	private String getStoragePath() {
		return storageHelper.getDefaultStoragePath();
	}
	
}
