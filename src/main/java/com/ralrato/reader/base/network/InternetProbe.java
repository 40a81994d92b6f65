/*
 * Checks real internet reachability by opening a TCP socket to a host and port within a timeout,
 * on an AsyncTask background thread. The constructor sets the defaults, and configure can replace
 * them. The background task reads the fields only when it runs.
 */
package com.ralrato.reader.base.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * 测试是否真正可上网
 */
public class InternetProbe {
    private static final String DEFAULT_HOST = "www.google.com";
    /**
     * Connect timeout in milliseconds, as Socket.connect expects.
     */
    private static final int DEFAULT_TIMEOUT = 2000;
    private static final int DEFAULT_PORT = 80;
    private final Context context;
    private String host;
    private int port;
    private int timeout;

    public InternetProbe(Context context) {
        this.context = context;

        this.host = DEFAULT_HOST;
        this.port = DEFAULT_PORT;
        this.timeout = DEFAULT_TIMEOUT;
    }

    @SuppressLint("StaticFieldLeak")
    public void probeInternet() {
        // Each call starts a separate task, and with execute() these run one after another on
        // AsyncTask's serial executor.
        new AsyncTask<Void, Integer, Void>() {
            @Override
            protected Void doInBackground(Void... params) {  //在后台异步线程中执行
                probe(params);
                return null;
            }

            /**
             * probe whether the network is really connected to the internet
             */
            protected Void probe(Void... params) {
                Socket socket = null;
                try {
                    socket = new Socket();
                    // connect throws an IOException, including a timeout after the configured
                    // milliseconds, when the host cannot be reached.
                    socket.connect(new InetSocketAddress(host, port), timeout);
                    socket.isConnected();
                } catch (IOException e) {
                    // not reachable
                }
                return null;
            }

        }.execute();
    }


    public void configure(String host, int port, int timeout) {
        this.host = host;
        this.port = port;
        this.timeout = timeout;
    }
}
