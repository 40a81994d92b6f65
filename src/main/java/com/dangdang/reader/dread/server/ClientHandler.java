/*
 * Answers one connection in a single pass. It reads and drops the request headers, then asks the
 * subclass for the source stream. It writes either an empty 404 or a 200 header followed by the
 * stream, copied in 8 KB blocks.
 */
package com.dangdang.reader.dread.server;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * One connection to the media server: reads the request and answers with the file's stream.
 */
public abstract class ClientHandler implements Runnable {
    protected final Socket socket;
    protected ServerConfig config;

    public ClientHandler(Socket socket) {
        this.socket = socket;
    }

    protected abstract InputStream openStream(ServerConfig config);

    /**
     * Must be called before the handler's thread starts, since run() reads config both to open the
     * stream and to set Content-Length.
     */
    void setConfig(ServerConfig config) {
        this.config = config;
    }

    @Override
    public void run() {
        // Closing the socket when run() ends marks the end of the response, so the client sees end
        // of stream after the last byte.
        try (Socket s = socket) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.US_ASCII));
            for (String line = reader.readLine(); line != null && !line.isEmpty(); line = reader.readLine()) {
                // the request line and headers; every request gets the whole file
            }
            OutputStream out = s.getOutputStream();
            InputStream in = openStream(config);
            if (in == null) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            try (InputStream source = in) {
                // Content-Length comes from the file's size, not from the stream, so the stream
                // must yield the whole file from its first byte.
                String head = "HTTP/1.1 200 OK\r\nContent-Length: " + config.file.length() + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.US_ASCII));
                byte[] buf = new byte[8192];
                for (int n; (n = source.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        }
    }
}
