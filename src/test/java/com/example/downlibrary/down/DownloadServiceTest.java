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
        TestSupport.waitUntil(() -> recorder.events.contains("complete") || recorder.events.contains("error"));
        return info;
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
