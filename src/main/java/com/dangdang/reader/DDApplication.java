/*
 * Gives reader code a typed handle on the process application. It holds two pieces of reader
 * state: the books of the last import and the loading of the reader's typeface.
 */
package com.dangdang.reader;

import com.dangdang.reader.bookshelf.domain.Book3;
import com.dangdang.reader.util.BookFileUtils;
import com.dangdang.zframework.plugin.PluginManager;
import com.ralrato.reader.base.app.App;

import java.io.File;
import java.util.List;

/**
 * The process Application as the e-book reader sees it; it is the app's App as well.
 */
public class DDApplication extends App {

    /** The books that the last import added to the shelf. */
    private List<Book3> mImportBookList;

    public static DDApplication getApplication() {
        // The cast holds only when the instance App keeps is a DDApplication.
        return (DDApplication) App.getInstance();
    }

    /** Loads the reader's typeface once its font file has been copied. */
    public void setTTF() {
        String path = BookFileUtils.getTypefacePath();
        // A null path or a missing file is skipped silently.
        if (path != null && new File(path).exists()) {
            PluginManager.getInstance(this).loadTypeface(path);
        }
    }

    public void setmImportBookList(List<Book3> importBookList) {
        mImportBookList = importBookList;
    }
}
