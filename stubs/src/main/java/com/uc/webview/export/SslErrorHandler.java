// Stand-in for the add-on web view core SDK: only the members this project calls; it draws with the system WebView.
package com.uc.webview.export;

/** Decides on a page whose certificate failed: go on, or stop loading it. */
public class SslErrorHandler {
    private final android.webkit.SslErrorHandler handler;

    public SslErrorHandler(android.webkit.SslErrorHandler handler) {
        this.handler = handler;
    }

    public void proceed() {
        if (handler != null) {
            handler.proceed();
        }
    }

    public void cancel() {
        if (handler != null) {
            handler.cancel();
        }
    }
}
