/*
 * Turns a content Uri into a file path by reading the MediaStore DATA column. getPath picks a
 * strategy by SDK level and by whether the Uri is a document Uri; getDataPath is a separate direct
 * query with a fallback to the Uri's own path. Each helper returns null when the query yields no
 * row or no usable column, and each closes the cursor it gets.
 */
package com.ralrato.student.base.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.CursorLoader;

public class UriPathUtils {
    
    /**
     * Falls back to the raw URI path when the query returns no cursor; with a cursor but no rows
     * or no data column, the result is null.
     */
    public static String getDataPath(Context context, Uri uri) {
        String res = null;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
        if(null == cursor)
        {
            res = uri.getPath();
        }
        else
        {
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (cursor.moveToFirst() && column_index >= 0) {
                res = cursor.getString(column_index);
            }
            cursor.close();
        }

        return res;
    }

    // 根据不同版本的API 获取返回文件的真正路径
    public static String getPath(Context context, Uri uri) {
        final int apiVersion = Build.VERSION.SDK_INT;
        String path = null;
        // Below API 19 the URI is queried directly; from API 19 document URIs are resolved by ID.
        if (apiVersion < Build.VERSION_CODES.HONEYCOMB) {
            // Below HONEYCOMB the Uri is queried through the content resolver.
            path = getPathFromContentUri(context, uri);
        } else if (apiVersion < Build.VERSION_CODES.KITKAT) {
            path = getPathFromCursorLoader(context, uri);
        } else if (DocumentsContract.isDocumentUri(context, uri)) {
            // A document Uri does not answer the DATA query itself, so its ID is looked up in the
            // images table instead.
            path = getPathFromDocumentUri(context, uri);
        } else {
            path = getPathFromCursorLoader(context, uri);
        }
        return path;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static String getPathFromDocumentUri(Context context, Uri uri) {

        // Expects an ID like "type:number"; an ID with no colon gives null.
        String wholeID = DocumentsContract.getDocumentId(uri);

        // Split at colon, use second item in the array
        String[] parts = wholeID.split(":");
        if (parts.length < 2) {
            return null;
        }
        // For "image:42" the split gives ["image", "42"] and row _ID 42 is looked up; the type
        // part is ignored, so every ID is searched for in the external images table.
        String id = parts[1];

        String[] column = {MediaStore.Images.Media.DATA};

        // where id is equal to
        String sel = MediaStore.Images.Media._ID + "=?";

        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, column, sel,
                new String[]{id}, null);

        // 先获取数据表记录行的index，然后根据columnIndex直接获取filePath
        int columnIndex = cursor.getColumnIndex(column[0]);

        String path = null;
        // When no image has that ID, moveToFirst is false and null is returned.
        if (cursor.moveToFirst()) {
            path = cursor.getString(columnIndex);
        }

        cursor.close();

        return path;
    }

    private static String getPathFromCursorLoader(Context context, Uri uri) {

        String[] proj = {MediaStore.Images.Media.DATA};
        String path = null;

        CursorLoader loader = new CursorLoader(context, uri, proj, null, null,
                null);
        // Called directly, loadInBackground runs the query on the calling thread.
        Cursor cursor = loader.loadInBackground();

        if (cursor != null) {
            int column_index = cursor.getColumnIndex(proj[0]);
            if (cursor.moveToFirst() && column_index >= 0) {
                path = cursor.getString(column_index);
            }
            cursor.close();
        }
        return path;

    }

    private static String getPathFromContentUri(Context context, Uri uri) {
        String path = null;

        String[] proj = {MediaStore.Images.Media.DATA};

        Cursor cursor = context.getContentResolver().query(uri, proj, null,
                null, null);
        if (cursor != null) {
            // The path is read from whatever row this leaves the cursor on.
            cursor.moveToFirst();
            int column_index = cursor.getColumnIndex(proj[0]);

            path = cursor.getString(column_index);
            cursor.close();
        }

        return path;

    }
}
