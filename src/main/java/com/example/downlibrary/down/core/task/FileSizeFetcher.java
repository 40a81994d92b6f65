/*
 * Asks the server for the file with Range bytes=0- and reads only the status and the headers. The
 * content length becomes the size, and a 206 reply marks range support. On success the listener
 * gets onSizeReceived; any failure goes through fail, which marks the task as errored before
 * telling the responder and the listener.
 */
package com.example.downlibrary.down.core.task;

import com.example.downlibrary.down.core.DownloadResponse2;
import com.example.downlibrary.down.entity.DownloadInfo;
import com.example.downlibrary.down.exception.BaseDownloadException;
import com.example.downlibrary.down.exception.DownloadException;
import com.example.downlibrary.down.util.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 第一次下载前获取文件大小，并判断服务器是否支持分段下载
 * 请求 Range: bytes=0-，服务器回 206 即支持分段；只读响应头，不读内容
 */
public class FileSizeFetcher implements Runnable {
    private static final String TAG = "FileSizeFetcher";
    private static final int TIMEOUT = 10000;

    private final DownloadResponse2 responder;
    private final DownloadInfo info;
    private final Listener listener;

    public FileSizeFetcher(DownloadResponse2 responder, DownloadInfo info, Listener listener) {
        this.responder = responder;
        this.info = info;
        this.listener = listener;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestProperty("Range", "bytes=0-");
            // Reading the response code sends the request. A 200 means the server ignored the
            // range but still answered, and onSizeReceived then gets supportRange false.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw new DownloadException(code, "HTTP " + code + " for " + info.getUrl());
            }
            // For bytes=0- the length of a 206 reply is the whole file, the same as for a 200. An
            // unknown length, -1, fails with CODE_IO.
            long size = connection.getContentLengthLong();
            if (size < 0) {
                throw new DownloadException(BaseDownloadException.CODE_IO, "no file size for " + info.getUrl());
            }
            Logger.debug(TAG, "size " + size + " of " + info.getUrl());
            // The listener runs on this thread while the connection is still open; the finally
            // block closes it afterwards.
            listener.onSizeReceived(size, code == HttpURLConnection.HTTP_PARTIAL);
        } catch (IOException e) {
            fail(new DownloadException(BaseDownloadException.CODE_IO, e));
        } catch (BaseDownloadException e) {
            fail(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(BaseDownloadException e) {
        // 出错
        info.setException(e);
        // The exception and status are set before dispatch, so the dispatched info already carries
        // the error.
        info.setStatus(6);
        responder.onError(e);
        responder.dispatch(info);
        listener.onError(e);
    }

    public interface Listener {
        /**
         * @param size         文件大小
         * @param supportRange 服务器是否支持分段下载
         */
        void onSizeReceived(long size, boolean supportRange);

        void onError(BaseDownloadException exception);
    }
}
