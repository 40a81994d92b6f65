package com.dangdang.reader.dread.server;

import com.dangdang.zframework.log.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A small HTTP server on this device (127.0.0.1:11112) that serves one file of the open book to
 * a player: each connection gets a handler that streams the file.
 */
public abstract class BaseServer {
    public static final int PORT = 11112;

    /** Told when the server is ready (true) or could not open (false). */
    public interface OpenCallback {
        void onOpen(boolean success);
    }

    protected final ServerConfig config;
    protected final String name;
    private ServerSocket serverSocket;
    private Thread acceptThread;
    private OpenCallback openCallback;

    public BaseServer(ServerConfig config, String name) throws IOException {
        this.config = config;
        this.name = name;
    }

    public void setOpenCallback(OpenCallback openCallback) {
        this.openCallback = openCallback;
    }

    /** Gets the file ready (a file inside the book is taken out first) and starts serving it. */
    public void start() throws IOException {
        prepareSource(config);
        serverSocket = new ServerSocket(PORT, 8, InetAddress.getByName("127.0.0.1"));
        acceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (openCallback != null) {
                    openCallback.onOpen(true);
                }
                while (!serverSocket.isClosed()) {
                    try {
                        ClientHandler handler = createHandler(serverSocket.accept(), config);
                        handler.setConfig(config);
                        new Thread(handler).start();
                    } catch (IOException e) {
                        logException(e.toString());
                    }
                }
            }
        }, "reader-media-server");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public void stop() {
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
            if (acceptThread != null) {
                // the port is free only once the thread has left accept()
                acceptThread.join();
            }
        } catch (IOException | InterruptedException e) {
            logException(e.toString());
        }
    }

    public abstract void prepareSource(ServerConfig config);

    protected abstract ClientHandler createHandler(Socket socket, ServerConfig config);

    protected void logError(String msg) {
        Logger.e(getClass().getSimpleName(), msg);
    }

    protected void logException(String msg) {
        Logger.e(getClass().getSimpleName(), msg);
    }
}
