/*
 * Drives the download manager returned by DownloadService against a local socket server on a free
 * port. A server thread reads each request head up to the blank line and then answers with a
 * hand-written HTTP response. A Recorder collects callback events and the last error, and the
 * tests poll it through TestSupport.waitUntil until a complete or error event arrives. The first
 * test sends a short body and expects an IO error. The second fills every download slot with
 * requests that never get an answer, then checks that cancelling a running download starts the
 * queued one. Each test closes the server socket in finally, which makes accept throw and ends the
 * server thread.
 */
package com.example.downlibrary.down;

import android.app.Application;

import com.example.downlibrary.down.api.DownloadCallback;
import com.example.downlibrary.down.api.DownloadManager;
import com.example.downlibrary.down.entity.DownloadInfo;
import com.example.downlibrary.down.exception.BaseDownloadException;
import com.ralrato.student.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A download through the app's download manager whose connection breaks off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadServiceTest {

    /** Records what the download reports to the screen. */
    private static class Recorder implements DownloadCallback {
        /**
         * Event names in the order the callbacks arrive; the tests read the last element and poll
         * this list while waiting.
         */
        final List<String> events = new ArrayList<>();
        /**
         * Holds only the exception from the latest onError call, and stays null if no error was
         * reported.
         */
        BaseDownloadException error;

        public void onStart() { events.add("start"); }
        public void onProgress(long current, long total) { events.add("progress"); }
        public void onError(BaseDownloadException ex) { events.add("error"); error = ex; }
        public void onWaiting() { events.add("waiting"); }
        public void onDelete() { events.add("delete"); }
        public void onComplete() { events.add("complete"); }
        public void onRestart() { events.add("restart"); }
        public void onPause() { events.add("pause"); }
    }

    /**
     * Stores the file at books/<id>.bin under the app's files directory, attaches the recorder,
     * queues the download and blocks until the recorder sees complete or error, so the returned
     * info already shows the final status and sizes.
     */
    private DownloadInfo download(String url, String id, Recorder recorder) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "books/" + id + ".bin");
        DownloadManager manager = DownloadService.getDownloadManager(RuntimeEnvironment.getApplication());
        DownloadInfo info = new DownloadInfo.Builder().setUrl(url, id).setFilePath(file.getPath()).build();
        info.setDownloadCallback(recorder);
        manager.addDownload(info);
        TestSupport.waitUntil(() -> recorder.events.contains("complete") || recorder.events.contains("error"));
        return info;
    }

    /**
     * Builds the same info as download but neither attaches a callback nor queues it, so the
     * caller decides when it enters the manager.
     */
    private static DownloadInfo info(String url, String id) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "books/" + id + ".bin");
        return new DownloadInfo.Builder().setUrl(url, id).setFilePath(file.getPath()).build();
    }

    @Test
    public void brokenConnectionReportsError() throws Exception {
        // A server that announces 1000 bytes and hangs up after 100.
        ServerSocket server = new ServerSocket(0);
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    // Counts consecutive CR or LF characters, and any other character resets the
                    // count; four in a row is the \r\n\r\n that ends the request head, e.g. "Host:
                    // x\r\n\r\n" takes state 1, 2, 3, 4 after the x.
                    for (int state = 0; state < 4; ) {
                        int c = in.read();
                        state = (c == '\r' || c == '\n') ? state + 1 : 0;
                    }
                    OutputStream out = socket.getOutputStream();
                    // The head promises 1000 bytes but only 100 follow, and try-with-resources
                    // then closes the socket, so the client reaches end of stream 900 bytes short.
                    out.write("HTTP/1.1 206 Partial Content\r\nContent-Length: 1000\r\n\r\n".getBytes());
                    out.write(new byte[100]);
                    out.flush();
                } catch (Exception closed) {
                    return;
                }
            }
        });
        thread.start();
        try {
            Recorder recorder = new Recorder();
            DownloadInfo info = download("http://127.0.0.1:" + server.getLocalPort() + "/book.bin", "broken", recorder);

            assertEquals("error", recorder.events.get(recorder.events.size() - 1));
            // The truncated body must surface as the IO error code, not as a completed download.
            assertEquals(BaseDownloadException.CODE_IO, recorder.error.getErrCode());
            assertEquals(6, info.getStatus());
            // With 100 of the announced 1000 bytes received, the stored size stays below the
            // total.
            assertTrue(info.getCurrentSize() < info.getTotalSize());
        } finally {
            server.close();
        }
    }

    @Test
    public void cancellingARunningDownload_startsTheWaitingOne() throws Exception {
        // A server that never answers "/slow" and sends 100 bytes for anything else.
        ServerSocket server = new ServerSocket(0);
        // Copy-on-write because the server thread adds sockets while the test thread iterates them
        // in finally.
        List<Socket> held = new CopyOnWriteArrayList<>();
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    InputStream in = socket.getInputStream();
                    StringBuilder head = new StringBuilder();
                    for (int state = 0; state < 4; ) {
                        int c = in.read();
                        head.append((char) c);
                        state = (c == '\r' || c == '\n') ? state + 1 : 0;
                    }
                    // Requests for /slow0, /slow1 and so on get no reply, and their sockets stay
                    // open in held, so those downloads keep running and occupy a slot.
                    if (head.toString().startsWith("GET /slow")) {
                        held.add(socket);
                        continue;
                    }
                    // Every other path gets exactly the 100 bytes that its Content-Length
                    // announces, and the socket is then closed.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n".getBytes());
                    socket.getOutputStream().write(new byte[100]);
                    socket.close();
                } catch (Exception closed) {
                    return;
                }
            }
        });
        thread.start();
        DownloadManager manager = DownloadService.getDownloadManager(RuntimeEnvironment.getApplication());
        String url = "http://127.0.0.1:" + server.getLocalPort();
        List<DownloadInfo> slow = new ArrayList<>();
        try {
            // Slow downloads fill every slot; the first one that has to wait is taken back.
            do {
                // The slot count is found rather than assumed: with two slots, slow0 and slow1 run
                // and slow2 comes back with status 3, which ends the loop.
                slow.add(info(url + "/slow" + slow.size(), "slow" + slow.size()));
                manager.addDownload(slow.get(slow.size() - 1));
            } while (slow.get(slow.size() - 1).getStatus() != 3);
            // The queued slow download is cancelled so that the next one added is the only one
            // waiting.
            manager.cancelDownload(slow.remove(slow.size() - 1));
            Recorder recorder = new Recorder();
            DownloadInfo info = info(url + "/book.bin", "waiting");
            info.setDownloadCallback(recorder);
            manager.addDownload(info);
            // All slots are still held by slow downloads, so this one must also get status 3.
            assertEquals(3, info.getStatus());

            // Freeing one slot should let the waiting download start and finish from the 100-byte
            // reply.
            manager.cancelDownload(slow.get(0));
            TestSupport.waitUntil(() -> recorder.events.contains("complete") || recorder.events.contains("error"));
            assertEquals("complete", recorder.events.get(recorder.events.size() - 1));
            assertEquals(5, info.getStatus());
        } finally {
            for (DownloadInfo info : slow) {
                manager.cancelDownload(info);
            }
            server.close();
            // Closing the held sockets ends the slow connections that the server never answered.
            for (Socket socket : held) {
                socket.close();
            }
        }
    }
}
