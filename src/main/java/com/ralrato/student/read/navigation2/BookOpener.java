/*
 * Opens a book in the reader. openBook hands the work to AsyncTask's shared background executor,
 * where decryptAndOpen picks the file to read and, for purchased books, decrypts the download once
 * into a per-user path. It then posts to the main thread to build ReaderOptions, launch the
 * reader, close the LoadingDialog and post a MessageEvent on EventBus. The static filePath carries
 * the chosen path from the background step to the main-thread step.
 */
package com.ralrato.student.read.navigation2;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dangdang.reader.dread.ReaderConfig;
import com.dangdang.reader.dread.util.ReaderGlobals;
import com.ralrato.reader.base.logger.AppLog;
import com.ralrato.reader.base.app.App;
import com.ralrato.reader.base.bean.Book;
import com.ralrato.reader.base.event.MessageEvent;
import com.ralrato.reader.base.util.AesZipCrypto;
import com.ralrato.reader.base.util.MainHandler;
import com.ralrato.student.base.util.FileUtils2;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 *
 * 打开阅读器
 *
 */

public class BookOpener {
    /**
     * Written on the background thread and read later by the posted main-thread runnable; it holds
     * whichever path the last decryptAndOpen chose.
     */
    private static String filePath;
    public static void openBook(Book book, Context context,  boolean isTemp, int position) {
        AsyncTask.execute(new Runnable() {
            @Override
            public void run() {
                decryptAndOpen(book, context, isTemp, position);
            }
        });
    }

    private static void decryptAndOpen(Book book, Context context,  boolean isTemp, int position) {
        //解密前路径
        String bookFilePath = book.getBookpath();
        //解压后路径
        filePath = FileUtils2.buildBookFilePath(context, App.getmUserId(),
                book.getBookid(), book.getBookname(),book.getBookUrl(),"lemon_download");
        AppLog.info("BookShelfFragment", "\u5f00\u59cb\u9605\u8bfb\u6d41\u7a0b-\u89e3\u538b\u524d");
        ReaderGlobals.enabled=true;
        boolean isNeedDecrypt = false;
        // Any value other than 1 takes this branch: the downloaded file is opened as it is and the
        // reader is told it is encrypted.
        if (book.getIsHaveBuy()!=1) {
            //未购买的书直接打开原文件
            filePath = bookFilePath;
            isNeedDecrypt = true;
        } else {
            //若已解压直接打开
            if (!new File(filePath).exists()) {
                //先用当前用户id解密，失败再用书籍所属用户id解密
                boolean isDecrypt = AesZipCrypto.decryptZip(bookFilePath, filePath, book.getSecretKey(), App.getmUserId(), String.valueOf(book.getBookid()));
                if (!isDecrypt) {
                    AesZipCrypto.decryptZip(bookFilePath, filePath, book.getSecretKey(), "" + book.getUserid(), String.valueOf(book.getBookid()));
                }

                Log.e("BookShelfFragment", "\u89e3\u5bc6\u5b8c\u6210");
            }
        }

        final boolean finalIsNeedDecrypt = isNeedDecrypt;
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ReaderConfig.ReaderOptions options = new ReaderConfig.ReaderOptions();
                options.setReadType(1);
                options.setAuthor(book.getBookAuthor());

                options.setUserId("" + book.getUserid());
                options.setCacheDir(context.getCacheDir().getAbsolutePath());

                options.setFilePath(filePath);
                options.setBookId("" + book.getBookid());
                options.setBookName(book.getBookname());
                options.setCoverUrl(book.getCoverurl());
                options.setKey("xxx");
                options.setEncrypted(true);
                options.setPosition("" + position);//书籍开始的位置
                options.setMode(1);//目前设置默认的阅读模式
                // Encrypted was set to true above; this later call overrides it, so the
                // purchase-based flag is the value the reader receives.
                options.setEncrypted(finalIsNeedDecrypt);

                new ReaderConfig().open(context, options);
                ReaderGlobals.enabled=true;
                LoadingDialog.dismiss();
                EventBus.getDefault().post(new MessageEvent("21"));
            }
        });

    }

}
