// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.webview;

import android.webkit.WebResourceResponse;

import java.io.InputStream;
import java.util.Map;

/** A response a filter serves in place of the network. */
public class WVWrapWebResourceResponse {
    public final String mMimeType;
    public final String mEncoding;
    public final InputStream mInputStream;
    public final Map<String, String> mHeaders;

    public WVWrapWebResourceResponse(String mimeType, String encoding, InputStream input, Map<String, String> headers) {
        mMimeType = mimeType;
        mEncoding = encoding;
        mInputStream = input;
        mHeaders = headers;
    }

    public WebResourceResponse toWebResourceResponse() {
        WebResourceResponse r = new WebResourceResponse(mMimeType, mEncoding, mInputStream);
        if (mHeaders != null) {
            r.setResponseHeaders(mHeaders);
        }
        return r;
    }
}
