// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.webview;

import android.content.Context;
import android.widget.LinearLayout;

/** Hosts one {@link WVWebView} on the system core, built on the first use. */
public class WVViewController extends LinearLayout {
    private WVWebView webView;

    public WVViewController(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public void init(ParamsParcelable params) {
        if (webView == null) {
            webView = new WVWebView(getContext());
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
            if (params != null && params.isShowLoading()) {
                webView.getWvUIModel().enableShowLoading();
            }
        }
    }

    public WVWebView getWebview() {
        init(null);
        return webView;
    }

    public void destroy() {
        if (webView != null) {
            removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
