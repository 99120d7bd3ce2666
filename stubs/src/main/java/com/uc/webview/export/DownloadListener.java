// Stand-in for the add-on web view core SDK: only the members this project calls; it draws with the system WebView.
package com.uc.webview.export;

/** Same callback as the system one: onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength). */
public interface DownloadListener extends android.webkit.DownloadListener {
}
