/*
 * Performs a GET on a new thread per call and delivers the result through HttpCallBackListener on
 * the main looper, so listeners may touch views. The whole body is buffered in memory and decoded
 * as UTF-8. Any exception, including a timeout or an error status that makes getInputStream throw,
 * goes to onError instead.
 */
package com.lorranor.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A plain GET off the main thread; the listener gets the body or the error on the main thread.
 */
public class HttpUtil {

    public static void sendHttpRequest(String address, HttpCallBackListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(address).openConnection();
                // Both limits are 8000 ms, so a silent server fails after about 8 seconds per
                // phase.
                connection.setConnectTimeout(8000);
                connection.setReadTimeout(8000);
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    // Copies chunk by chunk until read reports the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
                String response = body.toString("UTF-8");
                main.post(() -> listener.onFinish(response));
            } catch (Exception e) {
                main.post(() -> listener.onError(e));
            } finally {
                // The connection is released whether the request succeeded or failed.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }).start();
    }
}
