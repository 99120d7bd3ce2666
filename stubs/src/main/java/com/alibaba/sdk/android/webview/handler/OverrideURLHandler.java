// Stand-in for the account SDK's web view URL hook: only the members this project calls.
package com.alibaba.sdk.android.webview.handler;

import android.webkit.WebView;

public interface OverrideURLHandler {
    boolean isURLSupported(String url);

    /** True when the URL was taken over and the web view must not load it. */
    boolean handle(WebView view, String url);
}
