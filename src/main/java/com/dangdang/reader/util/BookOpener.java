/*
 * Opens a bookshelf book in the reader: open picks an openType/openMode pair from the book id
 * prefix, or else from its content and book type, and passes it to openWith. openWith checks the
 * local file unless the mode is 4. It then copies the book's fields into ReaderParams and hands
 * them to ReaderConfig.openReader. Both steps use the context and book given to the constructor,
 * and tracker logs an event when a borrowed full book is opened.
 */
package com.dangdang.reader.util;

import android.content.Context;
import android.widget.Toast;

import com.dangdang.reader.R;
import com.dangdang.reader.bookshelf.domain.Book3;
import com.dangdang.reader.bookshelf.domain.Book3.BookContentType;
import com.dangdang.reader.bookshelf.domain.Book3.BookType;
import com.dangdang.reader.buybook.BookPresenter;
import com.dangdang.reader.dread.ReaderConfig;
import com.dangdang.reader.dread.ReaderConfig.ReaderParams;
import com.dangdang.reader.dread.util.PathHelper;
import com.dangdang.zframework.util.DensityUtils;

import java.io.File;
import java.util.Date;

/**
 * Book opener
 */
public class BookOpener {
    private Context     context;
    private Book3       book;
    private OpenListener listener;
    private BookPresenter tracker;

    public BookOpener(Context context, Book3 book) {
        this.context = context;
        this.book = book;
        // Obtained once per opener; open uses it only for the borrow-click event.
        this.tracker = BookPresenter.getInstance(context);
    }

    /**
     * 打开书籍
     * @param logicPath 
     */
    public void open(String logicPath){
    	// Id prefixes win over content and book type: txt_id_ gives (3, 2), pdf_id_ gives (4, 3)
    	// and epub_third_id_ gives (1, 1). Otherwise non-novel books get (2, 1) and all the rest
    	// get (5, 4).
    	if(book.getBookId().startsWith("txt_id_")){
    		 openWith(book, 3, 2);
    	}else if(book.getBookId().startsWith("pdf_id_")){
    		 openWith(book, 4, 3);
    	}else if(book.getBookId().startsWith("epub_third_id_")){
    		 openWith(book, 1, 1);
    	}else{
	        if (book.getContentType() == BookContentType.BORROW_FULL) {
	            // The event timestamp is the current time in epoch milliseconds, sent as a string.
	            tracker.trackEvent("borrowBookClick", "productId", book.getBookId(), "operateTime", String.valueOf(new Date().getTime()));
	        }
	        
	        if (book.getBookType() == BookType.BOOK_TYPE_NOT_NOVEL) {
	            String filePath = book.getBookPath().trim();
	
	            // 如果文件不存在, 则不能打开书
	            if (!BookFileUtils.isFilePresent(filePath) || !BookFileUtils.isFileValid(filePath)) {
	                DensityUtils.showToast(context, R.string.file_not_exist_with_error);
	            } else {
	                openWith(book, 2, 1);
	            }
	        } else {
	            // Mode 4 makes openWith skip the file-presence check.
	            openWith(book, 5, 4);
	        }
    	}
    }

    /**
     * 打开书籍
     * @param book
     * @param openType 不同类型的书籍，打开时传递的参数不同
     * @param openMode 为4时不检查文件是否存在
     */
    private void openWith(Book3 book, int openType, int openMode) {
        // Every mode except 4 needs the file to exist; a missing file shows a toast and the reader
        // is not opened.
        if (openMode != 4&&!BookFileUtils.isFilePresent(book.getBookPath())) {
            DensityUtils.showToast(context, R.string.file_not_exist_with_error);
        } else {
            
            // 打开阅读界面
            ReaderConfig config = new ReaderConfig();
            ReaderParams params = new ReaderParams();
            
            String filePath = book.getBookPath();
            // Only openType 2 remaps the path: a path that does not end in .epub is resolved
            // through BookFileUtils.getBookFile as a non-novel file, while setOriginalPath below
            // still receives the path as stored on the book.
            if (openType == 2 && !filePath.endsWith(".epub")) {
                File file = BookFileUtils.getBookFile(filePath, book.getBookId(), BookType.BOOK_TYPE_NOT_NOVEL);
                filePath = file.getAbsolutePath();
            }
             
            params.setBookPath(filePath);
            params.setOriginalPath(book.getBookPath());
            params.setProductId(book.getBookId());
            params.setEditionId(book.getEditionId());
            params.setTry(!(BookContentType.TRY == book.getContentType()));
            params.setOpenType(openType);
            params.setFullBook((book.getBookType() == BookType.BOOK_TYPE_IS_FULL_YES));
            params.setOpenMode(openMode);
            params.setCoverPath(book.getCoverUrl());
            params.setPageMode(book.getPageMode());
            params.setReadStyle(book.getReadStyle());
            params.setLastPosition(book.getLastPosition());
            // getPriceInfo() must not return null here, or opening throws.
            params.setPrice(book.getPriceInfo().getValue());
            params.setExtra(book.getExtra());
            params.setAuthor(book.getAuthor());
            params.setPublisher(book.getPublisher());
            params.setFormat(book.getFormat());
            params.setSource(book.getSource());
            config.openReader(context, params);
        }
    }

    private void showOpenFailed() {
        DensityUtils.showToast(context, R.string.open_book_failed, Toast.LENGTH_LONG);
    }

    /**
     * 是否是支持的书籍
     */
    private boolean canOpen(Book3 book) {
        return true;
    }

    private boolean isSupportedVersion(String logicPath) {
        // If logicPath exists on disk, a separator is appended before its path detail is read;
        // otherwise the detail is read for logicPath plus .epub, with the second argument shown.
        PathHelper pathHelper = new PathHelper();
        boolean isAtLeast = false;
        if (new File(logicPath).exists()) {
            logicPath += File.separator;
            isAtLeast = versionAtLeast(pathHelper.getPathDetail(logicPath));
        } else {
            isAtLeast = versionAtLeast(pathHelper.getPathDetail(logicPath + ".epub", "dangdang"));
        }
        return isAtLeast;
    }

    private boolean versionAtLeast(String version) {
        // Expects text of the form key=value. For x=1.2 or x=1.5 it returns true, and for x=1.1 or
        // text with no '=' it returns false. A non-numeric value makes parseFloat throw
        // NumberFormatException.
        String[] arr = version.split("=");
        if (arr.length > 1) {
            if (!(Float.parseFloat(arr[1]) < 1.2F)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Callback type stored by setListener; implementations receive the book and a context.
     */
    public interface OpenListener {
        public void onOpen(Book3 book, Context context);
    }

    public void setListener(OpenListener listener) {
        this.listener = listener;
    }


}
