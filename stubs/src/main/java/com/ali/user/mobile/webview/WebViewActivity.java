// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.webview;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows a page of the account centre (the URL under "UrlKey") in a web view. */
public class WebViewActivity extends Activity {
    protected WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWebView = new WebView(this);
        setContentView(mWebView);
        String url = getIntent().getStringExtra("UrlKey");
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }
}
