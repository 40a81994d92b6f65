/*
 * An Android service that returns no binder to clients, passes each start request on to the base
 * class, and keeps a private helper that deletes the file at a given path.
 */
package com.dangdang.reader.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dangdang.reader.util.BookFileUtils;

import java.io.File;

public class DeleteLocalFileService extends Service {
    public static final String ACTION_DELETE_LOCAL_FILES = "delete_local_files";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    /**
     * Wraps the path in a File and leaves the deletion itself to BookFileUtils.
     */
    private void deleteLocalFile(String path) {
        BookFileUtils.deleteFile(new File(path));
    }
}
