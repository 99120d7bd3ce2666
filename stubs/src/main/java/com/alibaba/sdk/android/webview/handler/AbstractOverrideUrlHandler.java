// Stand-in for the account SDK's web view URL hook base: only the members this project calls.
package com.alibaba.sdk.android.webview.handler;

import android.webkit.WebView;

public abstract class AbstractOverrideUrlHandler implements OverrideURLHandler {

    public abstract boolean handleWithoutException(WebView view, String url);

    @Override
    public boolean handle(WebView view, String url) {
        try {
            return handleWithoutException(view, url);
        } catch (Exception e) {
            return false;
        }
    }
}
