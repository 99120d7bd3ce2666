// Stand-in for the remote-assistance SDK's HTTP request: one request on its own thread, the answer's body (status 200)
// or the error to the callback.
package com.zalnolio.smartsdk.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class HttpRequest {

    public interface Callback {
        void onHttpError(String error);

        void onHttpComplete(String data);
    }

    private final String method;
    private final String url;
    private final String body;
    private final Callback callback;

    public HttpRequest(String method, String url, String body, Callback callback) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.callback = callback;
    }

    public void send() {
        new Thread(this::execute, "SmartSdkHttp").start();
    }

    private void execute() {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(6000);
            conn.setReadTimeout(6000);
            conn.setRequestMethod(method);
            if (body != null) {
                conn.setDoOutput(true);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = conn.getResponseCode();
            if (code != 200) {
                callback.onHttpError("HTTP " + code);
                return;
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
                callback.onHttpComplete(buf.toString("UTF-8"));
            }
        } catch (Exception e) {
            callback.onHttpError(String.valueOf(e));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
