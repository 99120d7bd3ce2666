/*
 * Downloads text from a URL on a new background thread and hands the outcome to a callback through
 * a Handler. loadBizScript stores the callback, then the worker opens the connection, reads the
 * whole body on a 200 response and packs either an exception or the body into a Message. The
 * Handler then calls callback.done on the looper of the thread that built the loader. Each path
 * through the worker posts one result in which only one of error and data is non-null.
 */
package com.aliyun.alink.business.bluetooth.service;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ScriptLoader {

    /**
     * The callback goes into a field because the Handler, not this method, invokes it once the
     * worker posts its result.
     */
    public void loadBizScript(final String url, final ScriptLoadCallback callback) {
        this.callback = callback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = openConnection(url);
                if (conn == null) {
                    postResult(new Exception("请求失败,url参数非法"), null);
                } else {
                    try {
                        // Only the connect phase is bounded by this 6000 ms value; reading the
                        // response has no timeout set here.
                        conn.setConnectTimeout(6000); //连接超时 single unit:ms
                        conn.connect();
                        int code = conn.getResponseCode();
                        // Only exactly 200 counts as success, so any other status, such as 204 or
                        // 301, takes the error branch.
                        if (code == 200) {//网络连接成功
                            InputStream in = conn.getInputStream();
                            String data = readStream(in);
                            postResult(null, data);
                        } else {//网络连接失败
                            postResult(new Exception("请求失败,responseCode:" + conn.getResponseCode()), null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        postResult(e, null);
                    } finally {
                        // This runs after success, HTTP error and exception alike, so the
                        // connection is released on every path.
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    private void postResult(Exception e, String data) {
        Message msg = new Message();
        msg.what = 1;
        // Index 0 carries the error and index 1 the data, matching the positions handleMessage
        // reads back.
        msg.obj = new Object[]{e, data};
        handler.sendMessage(msg);
    }

    /**
     * Returns null when the URL string is malformed or when its connection is not an
     * HttpURLConnection, for example a file: URL, whose cast throws and is swallowed.
     */
    private HttpURLConnection openConnection(String url) {
        HttpURLConnection conn = null;
        try {
            URL mURL = new URL(url);
            conn = (HttpURLConnection) mURL.openConnection();
        } catch (Exception e) {
        }
        return conn;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then decodes the bytes with the
     * platform default charset.
     */
    private String readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
        }
        inputStream.close();
        String result = outputStream.toString();
        outputStream.close();
        return result;
    }

    public interface ScriptLoadCallback {
        void done(Exception e, String data);
    }

    private ScriptLoadCallback callback;

    /**
     * A no-argument Handler binds to the Looper of the thread constructing the ScriptLoader, so
     * that thread needs a looper and receives every callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Object[] res = (Object[]) msg.obj;
            Exception e = (Exception) res[0];
            String data = (String) res[1];
            callback.done(e, data);
        }
    };
}
