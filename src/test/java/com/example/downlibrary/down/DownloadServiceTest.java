package com.example.downlibrary.down;

import android.app.Application;
import android.os.Looper;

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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Downloads through the app's download manager from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadServiceTest {

    /** Records what the download reports to the screen. */
    private static class Recorder implements DownloadCallback {
        final List<String> events = new ArrayList<>();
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

    private DownloadInfo download(String url, String id, Recorder recorder) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "books/" + id + ".bin");
        DownloadManager manager = DownloadService.getDownloadManager(RuntimeEnvironment.getApplication());
        DownloadInfo info = new DownloadInfo.Builder().setUrl(url, id).setFilePath(file.getPath()).build();
        info.setDownloadCallback(recorder);
        manager.addDownload(info);
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && !recorder.events.contains("complete") && !recorder.events.contains("error")) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return info;
    }

    @Test
    public void downloadCompletesAndFileIsWhole() throws Exception {
        String url = Backend.start().baseUrl() + "/download/book_101.epub";
        Recorder recorder = new Recorder();
        DownloadInfo info = download(url, "sample", recorder);

        assertEquals("complete", recorder.events.get(recorder.events.size() - 1));
        byte[] whole;
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            whole = out.toByteArray();
        }
        assertArrayEquals(whole, Files.readAllBytes(new File(info.getFilePath()).toPath()));
        assertEquals(3, info.getThreadInfos().size());
        DownloadManager manager = DownloadService.getDownloadManager(RuntimeEnvironment.getApplication());
        // the screen may hear of the end before the last thread has stored it
        TestSupport.waitUntil(() -> manager.getDatabase().findDownloadInfo("sample").getStatus() == 5);
        assertEquals(whole.length, manager.getDatabase().findDownloadInfo("sample").getProgress());
    }

    @Test
    public void brokenConnectionReportsError() throws Exception {
        // A server that announces 1000 bytes and hangs up after 100.
        ServerSocket server = new ServerSocket(0);
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    for (int state = 0; state < 4; ) {
                        int c = in.read();
                        state = (c == '\r' || c == '\n') ? state + 1 : 0;
                    }
                    OutputStream out = socket.getOutputStream();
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
            assertEquals(BaseDownloadException.CODE_IO, recorder.error.getErrCode());
            assertEquals(6, info.getStatus());
            assertTrue(info.getCurrentSize() < info.getTotalSize());
        } finally {
            server.close();
        }
    }
}
