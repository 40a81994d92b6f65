/*
 * Serves a book file to socket clients on top of BaseServer. When the source type is FileInner,
 * prepareSource first extracts the inner resource through EpubWrap to the path held in
 * config.file, which is the same file the handlers later open. Each accepted socket gets a
 * RandomAccessHandler that opens config.file as a VideoFileStream or a RandomAccessFileStream.
 */
package com.dangdang.reader.dread.server;

import com.dangdang.reader.dread.format.BookFormat;
import com.dangdang.reader.dread.jni.EpubWrap;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public class EpubServer extends BaseServer {

    public EpubServer(ServerConfig config, String name) throws IOException {
        super(config, name);
    }

    @Override
    public void prepareSource(ServerConfig config) {
        //对内部文件 提取到指定路径， config.file就是该路径文件
        if (config.getType() == ServerConfig.SourceType.FileInner) {
            new EpubWrap().saveFileToDisk(config.getInnerPath(), config.file.getAbsolutePath());
        }
    }

    @Override
    protected ClientHandler createHandler(Socket s, ServerConfig config) {
        return new RandomAccessHandler(s, config.getMode());
    }

    protected class RandomAccessHandler extends ClientHandler {
        RandomAccessHandler(Socket socket) {
            super(socket);
        }

        /**
         * mode comes from ServerConfig.getMode(); the one-argument constructor leaves it at 0.
         */
        RandomAccessHandler(Socket socket, int mode) {
            super(socket);
            this.mode = mode;
        }

        private int mode;

        @Override
        protected InputStream openStream(ServerConfig config) {
            InputStream ins = null;
            try {
                EpubServer.this.logError(" openRandomAccessInputStream " + config.file);
                // Mode 1 forces the video stream for any format; for example, mode 0 with an epub
                // format takes the RandomAccessFileStream branch.
                if (mode == 1 || config.format.equals(BookFormat.Kind.Video.getFormat())) {
                    ins = new VideoFileStream(config.file);
                } else {
                    ins = new RandomAccessFileStream(config.file);
                }
            } catch (Exception e) {
                // Failures are only logged, so the method returns null to its caller when the
                // stream cannot be opened.
                EpubServer.this.logException(e.toString());
            }
            return ins;
        }
    }
}
