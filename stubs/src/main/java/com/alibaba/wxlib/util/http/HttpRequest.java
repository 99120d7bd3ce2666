// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.util.http;

import com.alibaba.wxlib.util.IWxCallback;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * One HTTP request of the IM library. Running it executes it and reports the body to the callback
 * (onSuccess with the bytes, or onError with the HTTP code or -1).
 */
public abstract class HttpRequest implements Runnable {
    private static volatile String userAgent = "wxlib";
    private static volatile int appType;

    protected String url;
    protected Map<String, String> params;
    protected IWxCallback jsonInterpret;

    protected HttpRequest(String url, Map<String, String> params, IWxCallback callback) {
        this.url = url;
        this.params = params;
        this.jsonInterpret = callback;
    }

    public static void prepareHttpRequest(String agent, int type) {
        userAgent = agent;
        appType = type;
    }

    public static int getAppType() {
        return appType;
    }

    /** Runs the request and returns the body, or null when it failed. */
    public abstract byte[] execute();

    @Override
    public void run() {
        execute();
    }

    protected static String encode(Map<String, String> map) {
        StringBuilder sb = new StringBuilder();
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                try {
                    sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
                } catch (IOException ignored) {
                }
            }
        }
        return sb.toString();
    }

    /** Sends the request; a non-null body is written as a form. Reports to the callback. */
    protected byte[] send(String method, String target, String body) {
        // the IM server's services that run in this process
        byte[] local = com.alibaba.mobileim.channel.service.LocalAppRules.answer(target);
        if (local == null && "GET".equals(method)) {
            local = com.alibaba.mobileim.channel.service.LocalFileServer.download(target);
        }
        if (local != null) {
            if (jsonInterpret != null) jsonInterpret.onSuccess(local);
            return local;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("User-Agent", userAgent);
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                if (jsonInterpret != null) jsonInterpret.onError(code, "http " + code);
                return null;
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
            }
            byte[] data = bos.toByteArray();
            if (jsonInterpret != null) jsonInterpret.onSuccess(data);
            return data;
        } catch (IOException e) {
            if (jsonInterpret != null) jsonInterpret.onError(-1, String.valueOf(e.getMessage()));
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    /** Wraps the IM channel's callback as this library's callback. */
    protected static IWxCallback adapt(final com.alibaba.mobileim.channel.event.IWxCallback cb) {
        if (cb == null) return null;
        return new IWxCallback() {
            @Override
            public void onSuccess(Object... result) {
                cb.onSuccess(result);
            }

            @Override
            public void onError(int code, String info) {
                cb.onError(code, info);
            }

            @Override
            public void onProgress(int progress) {
                cb.onProgress(progress);
            }
        };
    }
}
