// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.extra.uc;

import android.content.Context;

import com.uc.webview.export.WebChromeClient;

/** The container's chrome client of a {@link WVUCWebView}; pages override what they show. */
public class WVUCWebChromeClient extends WebChromeClient {
    protected Context mContext;

    public WVUCWebChromeClient() {
    }

    public WVUCWebChromeClient(Context context) {
        mContext = context;
    }
}
