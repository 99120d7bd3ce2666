// Stand-in for the Alipay SDK: only the members this project calls.
package com.alipay.sdk.auth;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import unnamed.AuthWebViewClient;

/**
 * The Alipay authorisation page (a plain stand-in): a web view on the authorisation URL (extra
 * "params"); its result goes to the caller's redirect URI (extra "redirectUri").
 */
public class AuthActivity extends Activity {
    private String redirectUri;
    private boolean sslProceeded;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        redirectUri = getIntent().getStringExtra("redirectUri");
        webView = new WebView(this);
        webView.setWebViewClient(new AuthWebViewClient(this));
        setContentView(webView);
        String url = getIntent().getStringExtra("params");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    /** Whether the user let the page go on past a certificate it does not trust. */
    public static void a(AuthActivity activity, boolean proceeded) {
        activity.sslProceeded = proceeded;
    }

    public static boolean b(AuthActivity activity) {
        return activity.sslProceeded;
    }

    /** The redirect URI the result goes to. */
    public static String c(AuthActivity activity) {
        return activity.redirectUri;
    }

    /** Closes the page. */
    public static void g(AuthActivity activity) {
        activity.finish();
    }

    /** The page's web view. */
    public static WebView h(AuthActivity activity) {
        return activity.webView;
    }
}
