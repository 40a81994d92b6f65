/*
 * Serves config.file where it lies: there is nothing to prepare, and each connection opens its own
 * stream on the file.
 */
package com.dangdang.reader.dread.server;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * Serves a video file from the device's storage, as it is.
 */
public class VideoServer extends BaseServer {
    public VideoServer(ServerConfig config, String name) throws IOException {
        super(config, name);
    }

    @Override
    public void prepareSource(ServerConfig config) {
    }

    @Override
    protected ClientHandler createHandler(Socket socket, ServerConfig config) {
        return new ClientHandler(socket) {
            @Override
            protected InputStream openStream(ServerConfig config) {
                // An IOException, such as a missing file, is logged and turned into null. The
                // handler answers null with a 404 and an empty body.
                try {
                    return new VideoFileStream(config.file);
                } catch (IOException e) {
                    logException(e.toString());
                    return null;
                }
            }
        };
    }
}
