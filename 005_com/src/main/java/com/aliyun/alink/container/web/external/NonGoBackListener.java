/*
 * Single-method callback that takes an IWebView and returns a boolean from goBack.
 */
package com.aliyun.alink.container.web.external;

import com.uc.webview.export.internal.interfaces.IWebView;

public interface NonGoBackListener {
    boolean goBack(IWebView view);
}
