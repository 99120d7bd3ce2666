package com.aliyun.alink.page.main.welcome.agreement;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one agreement page: the address comes in the extra "URL_KYE", the window title in
 * "TITLE_KEY". Links stay inside the page; back goes back in its history first.
 */
public class AgreementWebView extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent() == null ? null : getIntent().getStringExtra("URL_KYE");
        String title = getIntent() == null ? null : getIntent().getStringExtra("TITLE_KEY");
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
