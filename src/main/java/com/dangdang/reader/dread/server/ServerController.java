/*
 * Keeps one local book server at a time. openServer builds a ServerConfig, stops any previous
 * server, then starts a VideoServer or an EpubServer. A repeated call for the same path while a
 * server exists reuses it and reports onOpen(false). getBookUrl builds a loopback URL from the
 * current path's file name. The progress listener is only stored here.
 */
package com.dangdang.reader.dread.server;

import com.dangdang.reader.dread.format.BookFormat;
import com.dangdang.zframework.log.Logger;

import java.io.File;
import java.io.IOException;

/**
 * @Description 本地书服务控制
 */
public class ServerController {

    public interface ProgressListener {
        void onProgress(int progress);
    }

    private BaseServer server;
    protected String bookPath;
    private final String baseUrl = "http://127.0.0.1:11112";
    private ProgressListener progressListener;

    public void openServer(String description, String bookPath, BookFormat.Kind bookFormat, ServerConfig.SourceType sourceType, int localBookMode, BaseServer.OpenCallback openCallback) throws IOException {
        // A new server is built when the path changes or after closeServer has cleared the field,
        // even for the same path.
        if (!bookPath.equals(this.bookPath) || this.server == null) {
            this.bookPath = bookPath;
            // The old server is stopped before the field is replaced, so the earlier instance is
            // not left running.
            closeServer();
            ServerConfig config = new ServerConfig();
            config.file = new File(this.bookPath);
            config.format = bookFormat.getFormat();
            config.setInnerPath(description);
            config.setType(sourceType);
            config.setMode(localBookMode);
            // A video format with mode 1 falls through to EpubServer, whose handler then opens a
            // VideoFileStream.
            if (config.format.equals(BookFormat.Kind.Video.getFormat()) && localBookMode != 1) {
                server = new VideoServer(config, null);
            } else {
                server = new EpubServer(config, null);
            }
            server.start();
        } else {
            logInfo(" openServer: already open ");
            if (openCallback != null) {
                openCallback.onOpen(false);
            }
        }
        // This runs in both branches, so on reuse the callback is registered after onOpen(false)
        // has already fired.
        server.setOpenCallback(openCallback);
    }


    public void closeServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    public String getBookPath() {
        return this.bookPath;
    }

    public String getBookUrl() {
        return baseUrl + File.separator + new File(this.bookPath).getName();
    }

    public ProgressListener getProgressListener() {
        return progressListener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    protected void logInfo(String msg) {
        Logger.i(getClass().getSimpleName(), msg);
    }

    protected void logError(String msg) {
        Logger.e(getClass().getSimpleName(), msg);
    }
}
