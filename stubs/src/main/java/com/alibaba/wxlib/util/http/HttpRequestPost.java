// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.util.http;

import com.alibaba.wxlib.util.IWxCallback;
import java.util.HashMap;
import java.util.Map;

/** POST of form parameters; the extra parameters are sent along with them. */
public class HttpRequestPost extends HttpRequest {
    protected Map<String, String> extraParams;

    public HttpRequestPost(Map<String, String> params, String url) {
        this(params, null, null, url);
    }

    public HttpRequestPost(Map<String, String> params, Map<String, String> extraParams, IWxCallback callback, String url) {
        super(url, params, callback);
        this.extraParams = extraParams;
    }

    protected byte[] doUploadHttpPost() {
        Map<String, String> all = new HashMap<String, String>();
        if (params != null) all.putAll(params);
        if (extraParams != null) all.putAll(extraParams);
        return send("POST", url, encode(all));
    }

    @Override
    public byte[] execute() {
        return doUploadHttpPost();
    }
}
