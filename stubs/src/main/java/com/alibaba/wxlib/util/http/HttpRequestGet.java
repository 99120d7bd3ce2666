// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.util.http;

import com.alibaba.mobileim.channel.event.IWxCallback;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/** GET request; with a file path the body is also saved to that file. */
public class HttpRequestGet extends HttpRequest {
    protected String filePath;

    public HttpRequestGet(String url) {
        this(url, null, null, null);
    }

    public HttpRequestGet(String url, IWxCallback callback) {
        this(url, null, null, callback);
    }

    public HttpRequestGet(String url, Map<String, String> params, IWxCallback callback) {
        this(url, null, params, callback);
    }

    public HttpRequestGet(String url, String filePath, Map<String, String> params, IWxCallback callback) {
        super(url, params, adapt(callback));
        this.filePath = filePath;
    }

    private String target() {
        String q = encode(params);
        if (q.isEmpty()) return url;
        return url + (url.contains("?") ? "&" : "?") + q;
    }

    @Override
    public byte[] execute() {
        byte[] data = send("GET", target(), null);
        if (data != null && filePath != null) {
            File f = new File(filePath);
            com.alibaba.wxlib.util.WXFileTools.writeFile(f.getParent() == null ? "." : f.getParent(), f.getName(), data);
        }
        return data;
    }

    public byte[] requestResource() {
        return execute();
    }

    /** Fetches a large body into the file path given; true when a body came back. */
    public boolean requestBigResource() {
        return execute() != null;
    }

    /** The body as UTF-8 text, or null when the request failed. */
    public String simpleHttpRequest() {
        byte[] data = execute();
        try {
            return data == null ? null : new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
