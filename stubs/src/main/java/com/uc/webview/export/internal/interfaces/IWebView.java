// Stand-in for the add-on web view core SDK: only the members this project calls.
package com.uc.webview.export.internal.interfaces;

/** The core's own view of a web view, handed to back-navigation hooks. */
public interface IWebView {
}
