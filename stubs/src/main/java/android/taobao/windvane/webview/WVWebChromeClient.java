// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.webview;

import android.content.Context;
import android.webkit.WebChromeClient;

/** The container's chrome client of a {@link WVWebView}; pages override what they show. */
public class WVWebChromeClient extends WebChromeClient {
    protected Context mContext;

    public WVWebChromeClient() {
    }

    public WVWebChromeClient(Context context) {
        mContext = context;
    }
}
